/*
 * Launches a four-app device and prints the header, each tab label with the current tab marked,
 * the application rows and the button text. It then switches to tab 1 and prints the system rows.
 * It asserts nothing, so it passes whatever the screens hold.
 */
package com.zenvotia.tkiller;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: two user apps and two system apps running on the simulated device, the launcher
 * started, each tab shown, and what the screen holds printed. The suite leaves it out; the README
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceTabHost.class)
public class TaskKillerStart {

	@Test
	public void start() {
		TaskKillerTabActivity tabs = new Device().run("Mail", false).run("Maps", false)
				.run("Phone", true).run("Settings", true).launch().get();
		System.out.println("Header: " + tabs.header.getText());
		TabWidget widget = tabs.getTabWidget();
		for (int i = 0; i < widget.getChildCount(); i++) {
			System.out.println("Tab: " + ((TextView) widget.getChildAt(i)).getText()
					+ (i == tabs.getTabHost().getCurrentTab() ? " (current)" : ""));
		}
		ApplicationProcessActivity apps = (ApplicationProcessActivity) tabs.getCurrentActivity();
		System.out.println("Application Processes: " + Device.rows(apps.applicationProcessList));
		System.out.println("Button: " + apps.find.getText());
		// Selecting tab 1 starts the system activity on first use, so getCurrentActivity is read
		// only after this call.
		tabs.getTabHost().setCurrentTab(1);
		SystemProcessActivity system = (SystemProcessActivity) tabs.getCurrentActivity();
		System.out.println("System Processes: " + Device.rows(system.systemProcessList));
	}
}
