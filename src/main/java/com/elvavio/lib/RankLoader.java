package com.elvavio.lib;

import android.content.Context;
import android.os.Handler;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.elvavio.bmob.DgUser;
import com.elvavio.forgetfulboy.Rank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the players' records off the UI thread and posts to Rank.updateHandler the stored best
 * (arg1), its rank among the records (arg2) and the records, highest score first (obj); once the
 * rank screen is destroyed they are dropped.
 */
public final class RankLoader {
	private final Context context;

	public RankLoader(Context context) {
		this.context = context;
	}

	public void load() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new BmobQuery<DgUser>().findObjects(context, new FindListener<DgUser>() {
					@Override
					public void onSuccess(List<DgUser> list) {
						post(list);
					}

					@Override
					public void onError(int code, String message) {
						post(new ArrayList<DgUser>());
					}
				});
			}
		}).start();
	}

	private void post(List<DgUser> users) {
		Collections.sort(users, new Comparator<DgUser>() {
			@Override
			public int compare(DgUser a, DgUser b) {
				return b.getScore1().compareTo(a.getScore1());
			}
		});
		int best = Prefs.getInt("best", 0);
		int rank = 1;
		for (DgUser user : users) {
			if (user.getScore1() > best) {
				rank++;
			}
		}
		Handler handler = Rank.updateHandler;
		if (handler != null) {
			handler.obtainMessage(0, best, rank, users).sendToTarget();
		}
	}
}
