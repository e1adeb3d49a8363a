/*
 * Closes the rank activity when its view is clicked.
 */
package com.elvavio.forgetfulboy;

import android.view.View;

final class RankBackListener implements View.OnClickListener {
	final Rank rank;

	RankBackListener(Rank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		rank.finish();
	}
}
