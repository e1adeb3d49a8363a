/*
 * Marks the woman avatar as chosen on the Login activity and shows only the woman button selected,
 * keeping the two flags exclusive.
 */
package com.elvavio.forgetfulboy;

import android.view.View;
import android.widget.Button;

final class WomanSelectListener implements View.OnClickListener {
	final Login login;
	private final Button btnWoman;
	private final Button btnMan;

	WomanSelectListener(Login login, Button btnWoman, Button btnMan) {
		this.login = login;
		this.btnWoman = btnWoman;
		this.btnMan = btnMan;
	}

	@Override
	public void onClick(View v) {
		login.womanSelected = true;
		login.manSelected = false;
		btnWoman.setSelected(true);
		btnMan.setSelected(false);
	}
}
