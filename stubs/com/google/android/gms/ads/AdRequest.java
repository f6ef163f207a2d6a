/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry reached here serves: an ad
 * service is not rebuilt. It only lets the app's code build and run.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
