// Stand-in for the ad service SDK (not available here): events of an interstitial ad.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdReady();
}
