/*
 * Marks the man avatar as chosen on the Login activity and shows only the man button selected,
 * keeping the two flags exclusive.
 */
package com.elvavio.forgetfulboy;

import android.view.View;
import android.widget.Button;

final class ManSelectListener implements View.OnClickListener {
	final Login login;
	private final Button btnMan;
	private final Button btnWoman;

	ManSelectListener(Login login, Button btnMan, Button btnWoman) {
		this.login = login;
		this.btnMan = btnMan;
		this.btnWoman = btnWoman;
	}

	@Override
	public void onClick(View v) {
		login.manSelected = true;
		login.womanSelected = false;
		btnMan.setSelected(true);
		btnWoman.setSelected(false);
	}
}
