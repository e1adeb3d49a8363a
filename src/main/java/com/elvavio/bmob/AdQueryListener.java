/*
 * Receives the result of the ad-settings query: on success it replaces DgBmob's shared ad list
 * with the returned records, and on error it reports -1 to the SearchListener.
 */
package com.elvavio.bmob;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import java.util.List;

final class AdQueryListener extends FindListener<DgAdBoy> {
	final DgBmob bmob;
	private final SearchListener listener;

	AdQueryListener(DgBmob bmob, SearchListener listener) {
		this.bmob = bmob;
		this.listener = listener;
	}

	@Override
	public void onError(int code, String message) {
		Log.e("DW", "DW queryAd error:" + message);
		listener.searchEnd(-1);
	}

	@Override
	public void onSuccess(List<DgAdBoy> list) {
		// The list is cleared first, so records from an earlier query never linger.
		bmob.adList.clear();
		for (int i = 0; i < list.size(); i++) {
			bmob.adList.add(list.get(i));
		}
		// An empty result also reports -1, so callers fall back exactly as they do on a query
		// error.
		if (bmob.adList.size() > 0) {
			listener.searchEnd(0);
		} else {
			listener.searchEnd(-1);
		}
	}
}
