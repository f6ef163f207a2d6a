/*
 * Checks the system tab. After switching to tab 1, it lists only the system-flagged apps, in
 * install order and without tick boxes. Tapping a row gives a warning toast and starts the
 * all-applications settings screen.
 */
package com.zenvotia.tkiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceTabHost.class)
public class SystemProcessActivityTest {

	@Test
	public void listsTheRunningSystemAppsAndATapOpensTheAppSettings() {
		TaskKillerTabActivity tabs = new Device().run("Phone", true).run("Mail", false)
				.run("Settings", true).launch().get();

		tabs.getTabHost().setCurrentTab(1);
		SystemProcessActivity system = (SystemProcessActivity) tabs.getCurrentActivity();

		// Mail is a user app, so it is absent between Phone and Settings.
		assertEquals(Arrays.asList("Phone", "Settings"), Device.rows(system.systemProcessList));
		View row = system.systemProcessList.getChildAt(1);
		assertEquals(View.GONE, row.findViewById(R.id.check).getVisibility());
		// Position 1 and id 1 agree because the adapter's getItemId returns the position.
		system.systemProcessList.performItemClick(row, 1, 1);
		assertEquals("It is not recommanded to close System Process",
				ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS,
				shadowOf(system).getNextStartedActivity().getAction());
	}
}
