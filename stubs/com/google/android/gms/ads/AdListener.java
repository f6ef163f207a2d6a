/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry reached here serves: an
 * ad service is not rebuilt. It only lets the app's code build and run.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}
}
