/*
 * Fixture that describes a simulated device step by step. run installs an app in the package
 * manager shadow and queues its process, and process queues a bare process name. launch hands the
 * queue to the ActivityManager shadow, clears the activity's static lists and starts the tab
 * screen, so every run and process call must come before launch.
 */
package com.zenvotia.tkiller;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The simulated device for the start and the tests: apps installed, their processes running, and
 * the launcher started.
 */
class Device {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<RunningAppProcessInfo> processes = new ArrayList<>();

	/** Installs an app, named com.example. and its label, with an icon, and runs its process. */
	Device run(String label, boolean system) {
		PackageInfo info = new PackageInfo();
		// For example, run("Maps", false) gives package com.example.maps, label Maps, flags 0 and
		// a green icon; the stop test expects exactly that package name.
		info.packageName = "com.example." + label.toLowerCase();
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		// This is the only flag set; the tests expect true to land in the system tab and false in
		// the application tab.
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(context.getPackageManager()).installPackage(info);
		shadowOf(context.getPackageManager()).setApplicationIcon(info.packageName,
				new ColorDrawable(system ? Color.GRAY : Color.GREEN));
		return process(info.packageName);
	}

	/** Runs a process of this name. */
	Device process(String name) {
		// Pids count up from 100 by queue position, so the third process gets 102; the package
		// list argument is null.
		processes.add(new RunningAppProcessInfo(name, 100 + processes.size(), null));
		return this;
	}

	ActivityController<TaskKillerTabActivity> launch() {
		shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(processes);
		// A new process starts with these empty; the test JVM keeps them from the test before.
		ApplicationProcessActivity.runningSystemProcess.clear();
		ApplicationProcessActivity.runningSystemDrawable.clear();
		// setup() takes the activity through create, start and resume, so the tabs and lists exist
		// when this returns.
		return Robolectric.buildActivity(TaskKillerTabActivity.class).setup();
	}

	/** The labels that a list's rows show. */
	static List<String> rows(ListView list) {
		List<String> labels = new ArrayList<>();
		// Reads only the rows the ListView has laid out as children, so it gives the rows on
		// screen, not every item of the adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			labels.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		return labels;
	}
}
