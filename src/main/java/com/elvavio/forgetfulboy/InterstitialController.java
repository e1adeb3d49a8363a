/*
 * Implements the game's platform calls on Android: integers in private preferences, the channel,
 * exit, and the back key turned into message code 4. The constructor starts the ad query.
 * AdSearchListener then sets adBoy and calls loadInterstitial, which enables ads only when the
 * record is open and uses its app id and slot in place of the native defaults.
 */
package com.elvavio.forgetfulboy;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.elvavio.core.Platform;
import com.elvavio.bmob.DgAdBoy;
import com.elvavio.bmob.DgBmob;

public final class InterstitialController implements Platform {

	private static InterstitialController instance = null;
	/**
	 * Defaults from native code, kept unless the ad record supplies non-empty values.
	 */
	private String appId = AndroidLauncher.getValue(1);
	private String adSlot = AndroidLauncher.getValue(2);
	private String channel;
	DgAdBoy adBoy;
	InterstitialAd interstitial;
	private final String prefsName = "forgetfulboy";
	private SharedPreferences prefs = null; 
	private Context context;
	boolean showWhenReady = false;
	boolean adOpen = false;

	public InterstitialController(Context context, String channel){
		instance = this;
		this.context = context;
		this.channel = channel;
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// This needs DgBmob and ToastHandler to exist already, and AndroidLauncher builds both
		// before this controller.
		DgBmob.getInstance().queryAd(AndroidLauncher.getInstance().getChannel(), new AdSearchListener(this));
		ToastHandler.getInstance().setListener(new AdTriggerListener(this));
	}

	@Override
	public int readInt(String key) {
		// Missing keys read as 0.
		return prefs.getInt(key, 0);
	}

	public void loadInterstitial(){
		// Nothing here resets adOpen, so once enabled it stays true for later calls.
		if(adBoy != null && adBoy.isOpen()){
			adOpen = true;
		}
		if(adOpen){
			if(adBoy.getAppid() != null && !adBoy.getAppid().equals("")){
				appId = adBoy.getAppid();
			}
			if(adBoy.getAttribute1() != null && !adBoy.getAttribute1().equals("")){
				adSlot = adBoy.getAttribute1();
			}
			AdView.setAppSid(context, appId);
			interstitial = new InterstitialAd(context, adSlot);
			interstitial.setListener(new AdEventListener(this));
			interstitial.loadAd();
		}
	}
	
	@Override
	public void writeInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}

	@Override
	public boolean handleBack() {
		// Back handling continues asynchronously through ToastHandler and AdTriggerListener.
		ToastHandler.getInstance().sendCode(4);
		return true;
	}

	@Override
	public String getChannel() {
		return channel;
	}

	@Override
	public void exit() {
		AndroidLauncher.getInstance().Exit();
	}
}
