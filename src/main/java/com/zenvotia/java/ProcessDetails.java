/*
 * Plain mutable holder with no checks: label and icon stay null until set, and selected starts
 * false, which is the unticked state a new row shows.
 */
package com.zenvotia.java;

import android.graphics.drawable.Drawable;

/**
 * One row of a process list: the app's label, its icon and whether its tick box is ticked.
 */
public class ProcessDetails {

	private String process;
	private Drawable icon;
	private boolean selected;

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
