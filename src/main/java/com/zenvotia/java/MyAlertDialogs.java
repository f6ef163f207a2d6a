/*
 * Builds and shows the rate-this-app dialog against the Context given at construction. That
 * Context must be an Activity, because the No Thanks button casts it to one.
 */
package com.zenvotia.java;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialogs the screens show on Back.
 */
public class MyAlertDialogs {

	Context context;

	public MyAlertDialogs(Context context) {
		this.context = context;
	}

	/**
	 * Asks the user to rate the app; the rate button opens the app's store page, and No Thanks goes
	 * on with Back on the screen that showed it.
	 */
	public void getRateMyAppDialog() {
		// show() displays the dialog at once; nothing is returned, so a caller can't dismiss it
		// later.
		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you like this app, please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ context.getPackageName())));
					}
				})
				.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).onBackPressed();
					}
				})
				.show();
	}
}
