/*
 * On click, shows whatever WeChatSignIn.signIn() returns as a short toast over the rank activity.
 */
package com.elvavio.forgetfulboy;

import android.view.View;
import android.widget.Toast;

import wechat.WeChatSignIn;

final class RankWeixinClickListener implements View.OnClickListener {
	final Rank rank;

	RankWeixinClickListener(Rank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(rank, WeChatSignIn.signIn(), Toast.LENGTH_SHORT).show();
	}
}
