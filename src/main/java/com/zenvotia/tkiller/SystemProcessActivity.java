/*
 * Shows the system processes gathered by ApplicationProcessActivity by reading its static
 * detailsSys, so that activity's onCreate must have run first. Tapping any row warns against
 * closing system processes and opens the settings screen listing all applications instead of
 * stopping anything.
 */
package com.zenvotia.tkiller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvotia.adapter.SystemProcessViewAdapter;
import com.zenvotia.java.MyAlertDialogs;

public class SystemProcessActivity extends Activity {

	ListView systemProcessList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemprocesstab);
		systemProcessList = (ListView) findViewById(R.id.system);

		Log.i("before the adpter", "might be null"
				);
		systemProcessList.setAdapter(new SystemProcessViewAdapter(
				ApplicationProcessActivity.detailsSys, this.getBaseContext(),
				TaskKillerTabActivity.myTypeface));
		systemProcessList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Toast.makeText(getApplicationContext(),
								"It is not recommanded to close System Process",
								Toast.LENGTH_LONG).show();
						Intent s = new Intent(
								android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
						startActivity(s);
					}
				});
		// Once detailsSys is built these lists are no longer needed, and clearing them keeps the
		// next RunningProcess call from appending duplicates.
		ApplicationProcessActivity.runningSystemDrawable.clear();
		ApplicationProcessActivity.runningSystemProcess.clear();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Back opens the rate dialog and is consumed; other keys keep default handling.
		if (keycode == KeyEvent.KEYCODE_BACK) {
			MyAlertDialogs dialogs = new MyAlertDialogs(this);
			dialogs.getRateMyAppDialog();
			return true;
		}
		return super.onKeyDown(keycode, event);
	}
}
