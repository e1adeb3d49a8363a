/*
 * On the handler's looper, writes arg1 and arg2 into the two text views and fills the rank list
 * with one line per DgUser in obj.
 */
package com.elvavio.forgetfulboy;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvavio.bmob.DgUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows what RankLoader posts: best, rank and the list of players.
 */
final class RankUpdateHandler extends Handler {
	final Rank rank;
	private final TextView txtBest;
	private final TextView txtRank;

	RankUpdateHandler(Rank rank, TextView txtBest, TextView txtRank) {
		this.rank = rank;
		this.txtBest = txtBest;
		this.txtRank = txtRank;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		txtBest.setText(String.valueOf(msg.arg1));
		txtRank.setText(String.valueOf(msg.arg2));
		List<String> lines = new ArrayList<String>();
		for (DgUser user : (List<DgUser>) msg.obj) {
			// Lines are numbered by position, so the order of obj sets the numbers: a list sorted
			// with Ann at 64 first gives "1. Ann  64".
			lines.add((lines.size() + 1) + ". " + user.getName() + "  " + user.getScore1());
		}
		rank.rankList.setAdapter(new ArrayAdapter<String>(rank, android.R.layout.simple_list_item_1, lines));
	}
}
