/*
 * Checks the result of the package lookup started by DgBmob.queryApp; when no record matches, it
 * only logs an error, and query errors are ignored.
 */
package com.elvavio.bmob;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import java.util.List;

final class AppCheckListener extends FindListener<DgApp> {
	final DgBmob bmob;

	AppCheckListener(DgBmob bmob) {
		this.bmob = bmob;
	}

	@Override
	public void onError(int code, String message) {}

	@Override
	public void onSuccess(List<DgApp> list) {
		if(list == null || list.size() == 0){
			Log.e("DW", "This game is piracy!");
		}
	}

}
