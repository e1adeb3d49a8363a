/*
 * Wraps the cloud backend. The constructor initializes it, registers itself as the static instance
 * and starts a check of the app package. queryAd fills adList asynchronously through
 * AdQueryListener, and getAdManager then searches that list by name.
 */
package com.elvavio.bmob;

import android.content.Context;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;

import com.elvavio.forgetfulboy.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

public class DgBmob {
	private Context context;
	private static DgBmob instance = null;
	
	public static DgBmob getInstance(){
		return instance;
	}
	
	/**
	 * Filled only by AdQueryListener.onSuccess, so it stays empty until an ad query succeeds.
	 */
	List<DgAdBoy> adList = new ArrayList<DgAdBoy>();
	
	public DgBmob(Context context){
		instance = this;
		Bmob.initialize(context, "YOUR_BMOB_APP_ID");
		this.context = context;
		// AndroidLauncher sets its instance before building this object, so getInstance() is
		// available here.
		queryApp(AndroidLauncher.getInstance().getPackageName());
	}

	/**
	 * Returns the first entry whose name matches, or null when none does or the list is still
	 * empty.
	 */
	public DgAdBoy getAdManager(String name){
		for(int i = 0; i < adList.size(); i++){
			if(adList.get(i).getName().equals(name)){
				return adList.get(i);
			}
		}
		return null;
	}
	
	public void queryAd(final String channel, final SearchListener listener){
		BmobQuery<DgAdBoy> query = new BmobQuery<DgAdBoy>();
		String theChannel = channel;
		// An empty channel queries "test" instead, while a null channel is passed on unchanged.
		if(theChannel != null && theChannel.equals("")){
			theChannel = "test";
		}
		query.addWhereEqualTo("channel", theChannel);
		query.findObjects(context, new AdQueryListener(this, listener));
	}

	public void queryApp(final String pkg){
		BmobQuery<DgApp> query = new BmobQuery<DgApp>();
		query.addWhereEqualTo("pkg", pkg);
		query.findObjects(context, new AppCheckListener(this));
	}
}
