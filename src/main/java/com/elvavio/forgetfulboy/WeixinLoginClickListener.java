/*
 * On click, shows whatever WeChatSignIn.signIn() returns as a short toast over the login activity.
 */
package com.elvavio.forgetfulboy;

import android.view.View;
import android.widget.Toast;

import wechat.WeChatSignIn;

final class WeixinLoginClickListener implements View.OnClickListener {
	final Login login;

	WeixinLoginClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(login, WeChatSignIn.signIn(), Toast.LENGTH_SHORT).show();
	}
}
