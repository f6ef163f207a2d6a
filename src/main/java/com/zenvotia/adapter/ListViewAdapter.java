/*
 * Binds each ProcessDetails in the shared list to a process_row view, filling icon, label,
 * typeface and tick from the item on every call. Tick-box changes are written straight into the
 * item's selected flag, so any code holding the same list reads the user's choices from it without
 * asking the adapter.
 */
package com.zenvotia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.java.ProcessDetails;
import com.zenvotia.tkiller.R;

import java.util.ArrayList;

/**
 * Rows of the application processes: icon, label and a tick box that marks the row's process
 * selected.
 */
public class ListViewAdapter extends BaseAdapter {

	/** The list this adapter shows; removals from it show after notifyDataSetChanged. */
	public ArrayList<ProcessDetails> _data;
	/**
	 * Used only to get a LayoutInflater when a row has to be inflated.
	 */
	Context context;
	/**
	 * Applied to every row's label; a null typeface leaves the label in the default font.
	 */
	Typeface typeface;

	public ListViewAdapter(ArrayList<ProcessDetails> data, Context context,
			Typeface typeface) {
		this._data = data;
		this.context = context;
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so after a removal from _data the later rows' ids shift
		// down by one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is given; a reused row still shows the previous
		// item's icon, text and tick, which is why every field below is set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.process_row, parent, false);
		}
		// Final so the listener below can capture this row's own item; each bind makes a new
		// listener tied to the item now shown.
		final ProcessDetails details = _data.get(position);
		((ImageView) convertView.findViewById(R.id.icon))
				.setImageDrawable(details.getIcon());
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(details.getProcess());
		name.setTypeface(typeface);
		name.setTextColor(Color.WHITE);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		// A recycled row keeps the old listener, so it goes before the tick is restored.
		check.setOnCheckedChangeListener(null);
		check.setChecked(details.isSelected());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Writing into the item keeps the tick across recycling, since the next bind
				// restores it from isSelected.
				details.setSelected(isChecked);
			}
		});
		return convertView;
	}
}
