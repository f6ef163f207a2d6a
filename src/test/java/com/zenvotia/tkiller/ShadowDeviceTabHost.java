/*
 * Replaces TabHost under Robolectric for test classes that name it in @Config. It keeps its own
 * tab list, current index and started activities. addTab and setCurrentTab work together: the
 * first addTab selects tab 0, and every selection makes that tab's activity the ActivityGroup's
 * current one before it notifies the listener.
 */
package com.zenvotia.tkiller;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of the tabs under Robolectric, whose own TabHost shadow runs no tab as a device
 * does: each indicator goes into the TabWidget, the first added tab becomes current, and a tab's
 * activity starts from its Intent the first time the tab is shown, then becomes the group's
 * current activity.
 */
@Implements(TabHost.class)
public class ShadowDeviceTabHost extends ShadowTabHost {

	private final List<TabHost.TabSpec> specs = new ArrayList<>();
	/**
	 * Keyed by tab index; an activity is started once and then reused, so going back to a tab
	 * gives the same instance with no second onCreate.
	 */
	private final Map<Integer, Activity> started = new HashMap<>();
	private TabHost.OnTabChangeListener changeListener;
	private int current = -1;

	@Implementation
	protected void addTab(TabHost.TabSpec spec) {
		specs.add(spec);
		getTabWidget().addView(Shadows.shadowOf(spec).getIndicatorAsView());
		// Only the first added tab selects itself, so tab 0 is current before any later tab
		// exists.
		if (current == -1) {
			setCurrentTab(0);
		}
	}

	@Implementation
	protected void setCurrentTab(int index) {
		// An index out of range is ignored: the current tab, activity and listener call all stay
		// as they were.
		if (index < 0 || index >= specs.size()) {
			return;
		}
		current = index;
		Intent intent = Shadows.shadowOf(specs.get(index)).getContentAsIntent();
		Activity activity = started.computeIfAbsent(index, i -> start(intent));
		// The host view's context must be the ActivityGroup that owns it, or the cast throws
		// ClassCastException.
		Shadows.shadowOf((ActivityGroup) realView.getContext()).setCurrentActivity(activity);
		// Fires on every selection, even of the tab already current; a listener set after the
		// first addTab misses tab 0's call.
		if (changeListener != null) {
			changeListener.onTabChanged(specs.get(index).getTag());
		}
	}

	@Implementation
	protected int getCurrentTab() {
		return current;
	}

	@Implementation
	protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
		changeListener = listener;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		try {
			// The Intent must name an explicit component, since its class name picks the activity;
			// a class that can't be found becomes IllegalStateException.
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
