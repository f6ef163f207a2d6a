/*
 * Shows the same rows as ListViewAdapter, using its binding unchanged, but hides the tick box on
 * every row it returns, so the user can't tick anything here.
 */
package com.zenvotia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotia.java.ProcessDetails;
import com.zenvotia.tkiller.R;

import java.util.ArrayList;

/**
 * Rows of the system processes: the application rows without the tick box, since this tab stops
 * nothing.
 */
public class SystemProcessViewAdapter extends ListViewAdapter {

	public SystemProcessViewAdapter(ArrayList<ProcessDetails> data,
			Context context, Typeface typeface) {
		super(data, context, typeface);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Runs on every bind because newly inflated rows show the box; GONE, unlike INVISIBLE,
		// also gives up the box's space in the row.
		row.findViewById(R.id.check).setVisibility(View.GONE);
		return row;
	}
}
