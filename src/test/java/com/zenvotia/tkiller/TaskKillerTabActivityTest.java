/*
 * Tests the two-tab launcher screen: tab labels and highlight, the interstitial ad, the rate
 * dialog shown on Back, and the end of the process on destroy. JUnit makes a new instance for
 * every test, so the field initialisers launch a fresh Mail-and-Phone device each time.
 */
package com.zenvotia.tkiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceTabHost.class)
public class TaskKillerTabActivityTest {

	/**
	 * Built in the initialiser, so the activity is already resumed when each test method starts.
	 */
	private final ActivityController<TaskKillerTabActivity> controller = new Device()
			.run("Mail", false).run("Phone", true).launch();
	private final TaskKillerTabActivity tabs = controller.get();

	@Test
	public void launchShowsTwoTabsAndChoosingOneMovesTheHighlight() {
		assertNotNull(tabs.header.getTypeface());
		TabWidget widget = tabs.getTabWidget();
		assertEquals(2, widget.getChildCount());
		assertEquals("Application Processes", ((TextView) widget.getChildAt(0)).getText());
		assertEquals("System Processes", ((TextView) widget.getChildAt(1)).getText());
		assertHighlight(widget, 0);
		assertTrue(tabs.getCurrentActivity() instanceof ApplicationProcessActivity);

		tabs.getTabHost().setCurrentTab(1);

		assertHighlight(widget, 1);
		assertTrue(tabs.getCurrentActivity() instanceof SystemProcessActivity);
	}

	private static void assertHighlight(TabWidget widget, int current) {
		// The current tab's indicator holds a flat colour, while the other keeps a bitmap
		// background; with two tabs, 1 - current picks the other one.
		assertEquals(Color.parseColor("#8dafd5"),
				((ColorDrawable) widget.getChildAt(current).getBackground()).getColor());
		assertTrue(widget.getChildAt(1 - current).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void interstitialShowsOnceLoadedAndBackDoesNotShowItUsedUp() {
		// The stub logs once per show() and show() clears loaded, so one entry with isLoaded false
		// means the ad was shown once during launch.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertFalse(tabs.interstitial.isLoaded());

		// The ad is used up, so Back shows nothing more and the screen goes straight to finishing.
		tabs.onBackPressed();

		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void backShowsTheRateDialogWhoseRateButtonOpensTheStorePageAndNoThanksGoesBack() {
		ApplicationProcessActivity apps = (ApplicationProcessActivity) tabs.getCurrentActivity();
		AlertDialog dialog = back(apps);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's work on the main thread finish before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent store = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zenvotia.tkiller", store.getDataString());

		// Here the dialog is opened from the tab screen itself, and No Thanks ends with that
		// screen finishing.
		back(tabs).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
	}

	private static AlertDialog back(Activity screen) {
		// Sends both down and up because Activity handles Back on key up; afterwards the dialog
		// must be showing and the screen not finishing.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());
		return dialog;
	}

	@Test
	public void leavingTheTabScreenEndsTheProcess() {
		// ShadowProcess records the pid passed to Process.killProcess, so this checks that the
		// teardown killed the app's own process.
		controller.pause().stop().destroy();

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
