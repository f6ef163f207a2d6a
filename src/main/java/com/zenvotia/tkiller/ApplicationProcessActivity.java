/*
 * Lists running processes split into system and user applications, and stops the user ones that
 * are ticked. RunningProcess queries ActivityManager and fills static label and icon lists, plus
 * maps from label to pid and to process name. onCreate then pairs each label with its icon in
 * ProcessDetails objects: detailsApp for the list shown here, and detailsSys for
 * SystemProcessActivity to read. The Find button walks detailsApp, kills each selected entry's
 * package by looking its label up in the process-name map, and removes it from the list. The
 * static lists are shared across activities, so each side clears its own lists once they are
 * consumed.
 */
package com.zenvotia.tkiller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.adapter.ListViewAdapter;
import com.zenvotia.java.MyAlertDialogs;
import com.zenvotia.java.ProcessDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ApplicationProcessActivity extends Activity {

	ListView applicationProcessList;
	ListView systemProcessList;
	ListView icon;
	Button find;
	/**
	 * Set to the adapter's data on each Find click; the kill loop itself walks detailsApp.
	 */
	ArrayList<ProcessDetails> processList;
	int count = 0;

	/** Applicaton running process information */
	static ArrayList<ProcessDetails> detailsApp;
	/**
	 * Maps label to pid for user processes; keys are display labels, so two processes with the
	 * same label keep only the last pid seen.
	 */
	static HashMap<String, Integer> appPidRecord = new HashMap<String, Integer>();
	/**
	 * Maps label to process name for user processes, read by getSelectedPackage to turn a list row
	 * back into the name passed to killBackgroundProcesses.
	 */
	static HashMap<String, String> appProcessRecord = new HashMap<String, String>();

	/** System running process information */
	static ArrayList<ProcessDetails> detailsSys;
	/**
	 * Filled by RunningProcess in step with runningSystemDrawable, index for index;
	 * SystemProcessActivity clears both once its list is built.
	 */
	static ArrayList<String> runningSystemProcess = new ArrayList<String>();
	static ArrayList<String> runningApplicationProcess = new ArrayList<String>();

	/** This ArrayList is for icons */
	static ArrayList<Drawable> runningSystemDrawable = new ArrayList<Drawable>();
	static ArrayList<Drawable> runningApplicationDrawable = new ArrayList<Drawable>();

	/**
	 * Static because RunningProcess sets it and the Find click handler reuses it to kill
	 * processes.
	 */
	static ActivityManager am;
	List<ActivityManager.RunningAppProcessInfo> rapInfoList;
	String[] processNames = null;
	Drawable drawable;
	PackageManager pm;
	ApplicationInfo ai;
	Intent fireForceClose;
	Context c = this.getBaseContext();
	ListViewAdapter myAdapter;
	Iterator<String> appProcessIt;
	Iterator<Drawable> appDrawbleIt;
	TextView header;
	int[] pid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		applicationProcessList = (ListView) findViewById(R.id.application);
		find = (Button) findViewById(R.id.findselected);
		find.setTypeface(TaskKillerTabActivity.myTypeface);
		find.setTextColor(Color.parseColor("#ffffff"));
		// Must run before the two loops below, since they only read what RunningProcess appended.
		RunningProcess();
		detailsSys = new ArrayList<ProcessDetails>();

		Iterator<String> processlistIt = runningSystemProcess.iterator();
		Iterator<Drawable> processiconIt = runningSystemDrawable.iterator();
		// Walks the label and icon lists together, pairing the n-th label with the n-th icon, so
		// both lists must have grown in the same order.
		while (processlistIt.hasNext() || processiconIt.hasNext()) {
			ProcessDetails detailsSetterSystem = new ProcessDetails();
			detailsSetterSystem.setProcess(processlistIt.next());
			detailsSetterSystem.setIcon(processiconIt.next());
			detailsSys.add(detailsSetterSystem);
		}

		detailsApp = new ArrayList<ProcessDetails>();
		appProcessIt = runningApplicationProcess.iterator();
		appDrawbleIt = runningApplicationDrawable.iterator();

		// Same pairing for user processes; detailsApp becomes the data of the list shown in this
		// tab.
		while (appProcessIt.hasNext() || appDrawbleIt.hasNext()) {
			ProcessDetails detailsSetterApplication = new ProcessDetails();
			detailsSetterApplication.setProcess(appProcessIt.next());
			detailsSetterApplication.setIcon(appDrawbleIt.next());
			detailsApp.add(detailsSetterApplication);
		}

		myAdapter = new ListViewAdapter(detailsApp,
				getApplicationContext(), TaskKillerTabActivity.myTypeface);
		applicationProcessList.setAdapter(myAdapter);
		applicationProcessList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Row clicks do nothing here; the Find handler reads selection state from each
					// ProcessDetails through isSelected.
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					}
				});

		find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.toaster,
						(ViewGroup) findViewById(R.id.head));
				TextView title = (TextView) layout
						.findViewById(R.id.tvTextToast);
				title.setTypeface(TaskKillerTabActivity.myTypeface);
				title.setTextColor(Color.parseColor("#ffffff"));
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER, 12, 40);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);

				processList = myAdapter._data;
				Log.i("Size is", "" + processList.size());
				int counter=0;
				// The Iterator's remove lets entries be dropped while walking detailsApp. For
				// example, three rows with the second ticked leave two rows and counter 1.
				Iterator<ProcessDetails> it = detailsApp.iterator(); 
				while(it.hasNext()){
					ProcessDetails pdtemp=it.next();
					if(pdtemp.isSelected()){
						// The label maps back to the process name recorded by RunningProcess,
						// which killBackgroundProcesses takes as a package name.
						am.killBackgroundProcesses(getSelectedPackage(pdtemp.getProcess()));
						it.remove();
						counter++;
					}
				}
				if(counter <= 0){
					title.setText("Select at least one Process");
					toast.setView(layout);
					toast.show();
				}else if(counter > 0){
					// Redraws the list without the removed rows.
					myAdapter.notifyDataSetChanged();
					title.setText("Successfully Stoped");
					toast.setView(layout);
					toast.show();
				}
			}
		});
		// RunningProcess appends to these static lists, so clearing them stops a later onCreate
		// from listing each process twice; the system lists are left for SystemProcessActivity to
		// clear.
		runningApplicationDrawable.clear();
		runningApplicationProcess.clear();
	}

	/**
	 * Looks each running process name up as a package. The FLAG_SYSTEM bit decides which pair of
	 * label and icon lists it joins, and only user processes get entries in the pid and
	 * process-name maps.
	 */
	public void RunningProcess() {
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
				.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> processIterator = runningProcesses
				.iterator();
		PackageManager pm = this.getPackageManager();
		ActivityManager.RunningAppProcessInfo info;

		while (processIterator.hasNext()) {
			info = processIterator.next();
			try {
				// Throws when the process name is not an installed package name, such as a name
				// with a ':' suffix; the catch below then skips the rest of that process.
				PackageInfo pkginfo = pm.getPackageInfo(info.processName,
						PackageManager.GET_ACTIVITIES);

				CharSequence appLabel;
				if (isSystemPackage(pkginfo)) {

					appLabel = pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));

					runningSystemProcess.add(appLabel.toString());
					runningSystemDrawable
							.add(pm.getApplicationIcon(info.processName));
					Log.w("Wats up", " " + appLabel.toString());
					Log.w("Size of the list", "" + runningSystemProcess.size());

				} else if (!isSystemPackage(pkginfo)) {

					appLabel = pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					runningApplicationProcess.add(appLabel.toString());
					runningApplicationDrawable.add(pm
							.getApplicationIcon(info.processName));
					appPidRecord.put(appLabel.toString(), info.pid);
					appProcessRecord.put(appLabel.toString(),
							info.processName);
					Log.w("Size of the list", "" + runningSystemProcess.size());
				}
				drawable = pm.getApplicationIcon(pm.getApplicationInfo(
						info.processName, PackageManager.GET_META_DATA));

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Scans every key and returns the pid stored under proName, or 0 when no key matches.
	 */
	protected int getSelectedPid(String proName) {
		int pid = 0;
		Set<String> keys = appPidRecord.keySet();

		for (String _name : keys) {
			if (_name.equals(proName)) {
				pid = appPidRecord.get(_name);
			}
		}
		return pid;
	}

	/**
	 * Same scan over appProcessRecord; returns null when the label was never recorded.
	 */
	protected String getSelectedPackage(String proName) {
		String packageName = null;
		Log.i("coming in selected package", "" + proName);
		Set<String> keys = appProcessRecord.keySet();
		for (String _name : keys) {
			if (_name.equals(proName)) {
				packageName = appProcessRecord.get(_name);

			}
		}
		return packageName;
	}

	private boolean isSystemPackage(PackageInfo pkginfo) {
		// True when the FLAG_SYSTEM bit is set in the package's application flags.
		return ((pkginfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}

	/**
	 * Shows the rate dialog and keeps the key, so the dialog stays; its No Thanks goes on with Back.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			MyAlertDialogs dialogs = new MyAlertDialogs(this);
			dialogs.getRateMyAppDialog();
			return true;
		}
		return super.onKeyDown(keycode, event);
	}

}
