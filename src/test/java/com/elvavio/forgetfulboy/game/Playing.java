package com.elvavio.forgetfulboy.game;

import static host.GameWindow.tap;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.elvavio.forgetfulboy.AndroidLauncher;
import com.elvavio.forgetfulboy.GameApplication;

import host.GameWindow;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The launcher's game in the window, started from the menu's start button. */
final class Playing {
	final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	final GameApplication game = (GameApplication) launcher.getApplicationListener();
	final SharedPreferences prefs = launcher.getSharedPreferences("forgetfulboy", Context.MODE_PRIVATE);

	/** Waits for the menu, starts a game and waits for the first passerby, then runs the steps. */
	void play(BooleanSupplier... steps) {
		BooleanSupplier[] all = new BooleanSupplier[steps.length + 3];
		all[0] = () -> game.introDone;
		all[1] = () -> {
			tap(400, 150);
			return true;
		};
		all[2] = () -> controller().passerby.getNumber() > 0;
		System.arraycopy(steps, 0, all, 3, steps.length);
		GameWindow.show(launcher, true, all);
	}

	static PlayController controller() {
		return PlayController.getInstance();
	}

	/** Taps the centre of board cell 1..25 (column-major from the bottom left). */
	static void tapCell(int cell) {
		tap(279 + 86 * ((cell - 1) / 5) + 43, 70 + 63 * ((cell - 1) % 5) + 31);
	}

	static boolean endTimer(int score) {
		controller().scoreBoard.setTarget(score);
		controller().scoreBoard.render(null, 125);
		return true;
	}

	void back() {
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

}
