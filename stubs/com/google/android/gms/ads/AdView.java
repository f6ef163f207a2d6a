/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which no registry reached here serves: an
 * ad service is not rebuilt. It is an empty view that the layout inflates; loadAd fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty in this stub; the SDK's view requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
