/*
 * Hosts the two process lists as tabs and shows ads around them. onCreate loads a banner and an
 * interstitial, sets the shared typeface, then builds tabs that start ApplicationProcessActivity
 * and SystemProcessActivity. The typeface is assigned before the tabs are added because both
 * activities read myTypeface in their onCreate. setSelectedTabColor repaints the tab strip at
 * creation and on each tab change.
 */
package com.zenvotia.tkiller;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.zenvotia.java.MyAlertDialogs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TaskKillerTabActivity extends TabActivity {

	TabHost tabHost;
	TextView txtTab, txtTab2;
	Intent appIntent, sysIntent;
	/**
	 * Static so the tab activities and their adapters can read it without a reference to this
	 * activity.
	 */
	static Typeface myTypeface;
	TextView header;
	Intent fireWeb;
	Button hit;
	public InterstitialAd interstitial;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabactivityview);

		AdView adView = (AdView) findViewById(R.id.adView);

		// One request is built and reused for both the banner and the interstitial.
		AdRequest request = new AdRequest.Builder().build();

		adView.loadAd(request);
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId(getResources().getString(
				R.string.admob_id_inter));
		interstitial.loadAd(request);
		// Shows the interstitial as soon as it finishes loading, so it appears at start without
		// waiting for Back.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});

		myTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/Sansation_Bold.ttf");

		header = (TextView) findViewById(R.id.header);
		header.setTypeface(myTypeface);

		tabHost = getTabHost();

		// creating custom tab for first tab
		txtTab = new TextView(this);
		txtTab.setText("Application Processes");
		txtTab.setPadding(8, 9, 8, 9); // 8 left, 9 top, 8 right, 9 bottom
		txtTab.setTextColor(Color.WHITE);
		txtTab.setTextSize(20);
		txtTab.setTypeface(myTypeface);

		// creating custom tab for second tab
		txtTab2 = new TextView(this);
		txtTab2.setText("System Processes");
		txtTab2.setPadding(8, 9, 8, 9); // 8 left, 9 top, 8 right, 9 bottom
		txtTab2.setTextColor(Color.WHITE);
		txtTab2.setTextSize(20);
		txtTab2.setTypeface(myTypeface);

		TabSpec applicationProcessTab = tabHost.newTabSpec("Task Killer");
		applicationProcessTab.setIndicator(txtTab);
		appIntent = new Intent(this, ApplicationProcessActivity.class);
		applicationProcessTab.setContent(appIntent);

		TabSpec systemProcessTab = tabHost.newTabSpec("System Process");
		systemProcessTab.setIndicator(txtTab2);
		sysIntent = new Intent(this, SystemProcessActivity.class);
		systemProcessTab.setContent(sysIntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(applicationProcessTab);
		tabHost.addTab(systemProcessTab);

		setSelectedTabColor();

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				setSelectedTabColor();
			}
		});

	}

	private void setSelectedTabColor() {
		// Every tab first gets the gradient background, which removes the highlight from the tab
		// just left; then only the current tab is painted the solid highlight colour.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget()
					.getChildAt(i)
					.setBackgroundDrawable(
							getResources().getDrawable(
									R.drawable.header_gradient));
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#8dafd5"));
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			MyAlertDialogs dialogs = new MyAlertDialogs(this);
			dialogs.getRateMyAppDialog();
			return true;
		}
		return super.onKeyDown(keycode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole app process after the tab host is destroyed, which also discards the
		// static lists held by ApplicationProcessActivity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// Shows the interstitial only if one finished loading, then lets the default Back handling
		// close the activity.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		super.onBackPressed();
	}

}
