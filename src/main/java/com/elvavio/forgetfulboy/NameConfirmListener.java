package com.elvavio.forgetfulboy;

import android.view.View;
import android.widget.EditText;

import com.elvavio.lib.Prefs;

/**
 * Stores the nickname and the avatar ("sex": 1 for the man, 10 for the woman), then closes.
 */
final class NameConfirmListener implements View.OnClickListener {
	final Login login;
	private final EditText edtName;

	NameConfirmListener(Login login, EditText edtName) {
		this.login = login;
		this.edtName = edtName;
	}

	@Override
	public void onClick(View v) {
		Prefs.putString("nickname", edtName.getText().toString());
		Prefs.putInt("sex", login.manSelected ? 1 : 10);
		login.finish();
	}
}
