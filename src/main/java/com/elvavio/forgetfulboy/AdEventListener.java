/*
 * Reacts to interstitial events: a dismissed ad triggers loading the next one, and a finished load
 * shows the ad once if a show was requested, then clears that request.
 */
package com.elvavio.forgetfulboy;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class AdEventListener implements InterstitialAdListener {

	final InterstitialController controller;

	AdEventListener(InterstitialController controller){
		this.controller = controller;
	}

	@Override
	public void onAdClick(InterstitialAd ad) {}

	@Override
	public void onAdDismissed() {
		controller.interstitial.loadAd();
	}

	@Override
	public void onAdFailed(String reason) {}

	@Override
	public void onAdPresent() {}

	@Override
	public void onAdReady() {
		if(controller.showWhenReady){
			controller.interstitial.showAd(AndroidLauncher.getInstance());
			controller.showWhenReady = false;
		}
	}
	
}
