/*
 * Android entry activity. It loads the native library, and onCreate builds the handler, the
 * backend client and the ad controller in that order, since each later one reads the earlier
 * static instances. It then starts the game with the controller as its platform. It also routes
 * the back key to the game and reports pause and resume to the analytics agent.
 */
package com.elvavio.forgetfulboy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elvavio.bmob.DgBmob;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class AndroidLauncher extends AndroidApplication {
	public native void init();
	public static native String getValue(int index);
	static {
		System.loadLibrary("ForgetfulBoy");
	}
	private static AndroidLauncher instance = null;
	
	public static AndroidLauncher getInstance(){
		return instance;
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// This is set before DgBmob and InterstitialController are built, because both call
		// getInstance().
		instance = this;
		try{
			// Any failure of the update check is swallowed, so it cannot stop startup.
			UmengUpdateAgent.silentUpdate(this); 
		}catch(Exception e){}
		new ToastHandler(this);
		new DgBmob(this);
		controller = new InterstitialController(this, getValue(0));
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		gameApp = new GameApplication(controller);
		initialize(gameApp, cfg);
	}
	
	public void Exit(){
		// Posts ExitRunnable to the application's handler, so it runs on that handler's thread
		// rather than the caller's.
		handler.post(new ExitRunnable(this));
	}
	
	public String getChannel(){
	    return ChannelUtils.readChannel(this.getPackageManager(),
	    		this.getPackageName());
	}
	/**
	 * Returns the first signing certificate of this package as a character string, or null if the
	 * package isn't among the installed packages.
	 */
	public String getSign() {
		String sign = null;
	    PackageManager pm = getPackageManager();
	    String pkgname = getPackageName();
	    List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
	    for (PackageInfo pinfo : apps) {
	        if (pinfo.packageName.equals(pkgname)) {
	        	sign = pinfo.signatures[0].toCharsString();
	        	break;
	        }
	    }
	    return sign;
	}

    private GameApplication gameApp = null;
    InterstitialController controller = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(gameApp != null){
	    		gameApp.onBack();
	    	}
	    	// The back key is always consumed here, so the system never closes the activity on
	    	// back; leaving goes through Exit instead.
	    	return true;
	    }else{
	    	return super.onKeyDown(keyCode, event);
	    }
	}	
	
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
