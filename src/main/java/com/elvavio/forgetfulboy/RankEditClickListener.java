package com.elvavio.forgetfulboy;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login screen, where the nickname and avatar are edited.
 */
final class RankEditClickListener implements View.OnClickListener {
	final Rank rank;

	RankEditClickListener(Rank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		rank.startActivity(new Intent(rank, Login.class));
	}
}
