/*
 * Chooses the ad settings once the ad query ends: the entry named "BD" on success, otherwise a
 * fresh default DgAdBoy, then starts loading the interstitial.
 */
package com.elvavio.forgetfulboy;

import com.elvavio.bmob.DgAdBoy;
import com.elvavio.bmob.DgBmob;
import com.elvavio.bmob.SearchListener;

final class AdSearchListener implements SearchListener {

	final InterstitialController controller;
	
	AdSearchListener(InterstitialController controller){
		this.controller = controller;
	}
	
	@Override
	public void searchEnd(int code) {
		if(code == 0){
			// This can be null if no entry has that name; loadInterstitial then leaves ads off.
			controller.adBoy = DgBmob.getInstance().getAdManager("BD");
		}else{
			controller.adBoy = new DgAdBoy();
		}
		controller.loadInterstitial();
	}

}
