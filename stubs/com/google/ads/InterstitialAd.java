// Stand-in for the ad SDK's interstitial: loadAd reports "received" on the main thread, and
// showing it only writes a log line.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	/**
	 * The request is ignored; unlike the SDK, whose loads can fail, every load is reported as
	 * received.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(InterstitialAd.this);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void a() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
