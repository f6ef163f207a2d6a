/*
 * Robolectric tests of the application tab. Each test builds a simulated device with Device and
 * launches the tab screen through ShadowDeviceTabHost. It then reads the first tab's rows and tick
 * boxes, clicks the stop button, and checks the killed package recorded by the ActivityManager
 * shadow and the latest toast.
 */
package com.zenvotia.tkiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceTabHost.class)
public class ApplicationProcessActivityTest {

	private ApplicationProcessActivity launch(Device device) {
		// The controller's activity is the tab screen; its current activity is the first tab,
		// which the shadow selects on the first addTab.
		return (ApplicationProcessActivity) device.launch().get().getCurrentActivity();
	}

	private ShadowActivityManager activityManager(ApplicationProcessActivity apps) {
		// The shadow records the package passed to killBackgroundProcesses, which the asserts read
		// back.
		return shadowOf(apps.getSystemService(ActivityManager.class));
	}

	@Test
	public void listsTheRunningUserAppsWithIconLabelAndTickBox() {
		// Phone is installed as a system app, so it is left off this list although its process
		// runs.
		ApplicationProcessActivity apps = launch(new Device().run("Mail", false)
				.run("Maps", false).run("Phone", true));

		assertEquals(Arrays.asList("Mail", "Maps"), Device.rows(apps.applicationProcessList));
		View row = apps.applicationProcessList.getChildAt(0);
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		assertEquals(View.VISIBLE, row.findViewById(R.id.check).getVisibility());
	}

	@Test
	public void stopKillsTheTickedAppAndDropsItFromTheList() {
		ApplicationProcessActivity apps = launch(new Device().run("Mail", false)
				.run("Maps", false));

		// Ticks the second row, Maps; the click goes through the adapter's listener into that
		// item's selected flag.
		apps.applicationProcessList.getChildAt(1).findViewById(R.id.check).performClick();
		apps.find.performClick();
		// Runs the main thread's pending work, so the list lays out again before its rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("com.example.maps", activityManager(apps).getBackgroundPackage());
		assertEquals(Arrays.asList("Mail"), Device.rows(apps.applicationProcessList));
		assertTrue(ShadowToast.showedCustomToast("Successfully Stoped", R.id.tvTextToast));
	}

	@Test
	public void stopWithNothingTickedKillsNothing() {
		ApplicationProcessActivity apps = launch(new Device().run("Mail", false));

		apps.find.performClick();

		// Null means killBackgroundProcesses was never called.
		assertNull(activityManager(apps).getBackgroundPackage());
		assertTrue(ShadowToast.showedCustomToast("Select at least one Process", R.id.tvTextToast));
	}

	@Test
	public void aProcessWhoseNameIsNoPackageLandsInNeitherList() {
		// No installed package has the exact name com.example.mail:remote, so that process appears
		// in neither tab while Mail itself still does.
		TaskKillerTabActivity tabs = new Device().run("Mail", false)
				.process("com.example.mail:remote").run("Phone", true).launch().get();

		assertEquals(Arrays.asList("Mail"), Device.rows(
				((ApplicationProcessActivity) tabs.getCurrentActivity()).applicationProcessList));
		// Index 1 is the system tab; the shadow starts its activity the first time it is selected.
		tabs.getTabHost().setCurrentTab(1);
		assertEquals(Arrays.asList("Phone"), Device.rows(
				((SystemProcessActivity) tabs.getCurrentActivity()).systemProcessList));
	}
}
