/*
 * Closes the login activity when its view is clicked, storing nothing.
 */
package com.elvavio.forgetfulboy;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
	final Login login;

	LoginBackListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.finish();
	}
}
