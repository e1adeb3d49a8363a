/*
 * Shows an interstitial on message code 4, which InterstitialController.handleBack sends, but only
 * if ads are enabled; when no ad is ready it loads one and flags it to show on arrival.
 */
package com.elvavio.forgetfulboy;

final class AdTriggerListener implements MessageListener {

	final InterstitialController controller;
	
	AdTriggerListener(InterstitialController controller){
		this.controller = controller;
	}
	
	@Override
	public void onMessage(int what) {
		if(what == 4){
			if(controller.adOpen){
				if(controller.interstitial.isAdReady()){
					controller.interstitial.showAd(AndroidLauncher.getInstance());
				}else{
					controller.showWhenReady = true;
					controller.interstitial.loadAd();
				}
			}
		}
	}

}
