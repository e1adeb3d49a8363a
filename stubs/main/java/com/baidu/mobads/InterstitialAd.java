// Stand-in for the ad service SDK (not available here): says what it is asked, is ready after
// loadAd and is used up by showAd.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private final String slot;
	private InterstitialAdListener listener;
	private boolean ready = false;

	public InterstitialAd(Context context, String slot) {
		this.slot = slot;
		Log.i("mobads", "interstitial slot " + slot);
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("mobads", "load " + slot);
		ready = true;
		listener.onAdReady();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		Log.i("mobads", "show " + slot);
		ready = false;
		listener.onAdPresent();
	}
}
