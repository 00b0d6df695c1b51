/*
 * Logs ad callbacks for Hadits4mActivity. When the ad passed to the single-argument a callback is
 * the activity's interstitialAd, that ad's a method is called; the error callback logs the error
 * code, and the others do nothing.
 */
package id.web.mige.hadits4m.muslim;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class HaditsAdListener implements AdListener {

	final Hadits4mActivity activity;
	
	HaditsAdListener(Hadits4mActivity act) {
		activity = act;
	}
	
	@Override
	public void a(Ad arg0) {
		Log.d("Hadits4mActivity", "Received ad");
	    // Compared by reference, so other ads only produce the log line.
	    if (arg0 == activity.interstitialAd) {
	      activity.interstitialAd.a();
	    }

	}

	@Override
	public void a(Ad arg0, ErrorCode arg1) {
		Log.d("Hadits4mActivity", "failed to receive ad (" + arg1 + ")");

	}

	@Override
	public void b(Ad arg0) {

	}

	@Override
	public void c(Ad arg0) {

	}

	@Override
	public void d(Ad arg0) {

	}
}
