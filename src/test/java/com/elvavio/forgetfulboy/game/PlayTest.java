package com.elvavio.forgetfulboy.game;

import static host.GameWindow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.elvavio.forgetfulboy.AndroidLauncher;
import com.elvavio.forgetfulboy.GameApplication;

import host.GameWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A game played in the window from the menu's start button. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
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
		all[2] = () -> controller().sequence.getNumber() > 0;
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

	@Test
	public void theBoyFetchesThePasserbysNumberAndScores() {
		play(() -> {
			int wanted = controller().sequence.getNumber();
			for (int cell = 1; cell <= 25; cell++) {
				if (controller().cardValues[cell - 1] == wanted) {
					tapCell(cell);
				}
			}
			return true;
		}, () -> controller().getScore() > 0);
		assertEquals(10, controller().getScore());
		assertEquals(-1, controller().sequence.getNumber());
	}

	@Test
	public void timerEndShowsTheResultAndStoresABeatenBest() {
		prefs.edit().putInt("best", 5).commit();
		play(() -> endTimer(12), () -> controller().state == 3);
		assertEquals(12, prefs.getInt("best", 0));
		assertNotNull(game.screenManager.gameStage.hit(409, 68, true));
	}

	@Test
	public void metGoalStartsTheNextRoundWithTwoMore() {
		boolean[] reached = new boolean[2];
		play(() -> {
			GameBoard board = new GameBoardAdapter(controller());
			board.advance();
			board.advance();
			board.advance();
			return true;
		}, () -> controller().round == 2, () -> {
			for (int i = 0; i < 4; i++) {
				controller().scoreBoard.increment();
			}
			reached[0] = controller().scoreBoard.isGoalReached();
			controller().scoreBoard.increment();
			reached[1] = controller().scoreBoard.isGoalReached();
			return true;
		});
		assertFalse(reached[0]);
		assertTrue(reached[1]);
	}

	@Test
	public void pauseButtonAndBackOpenThePauseDialog() {
		int[] states = new int[4];
		play(() -> {
			tap(758, 438);
			states[0] = controller().state;
			tap(470, 168);
			states[1] = controller().state;
			back();
			states[2] = controller().state;
			tap(323, 168);
			states[3] = controller().state;
			return true;
		});
		assertEquals(2, states[0]);
		assertEquals(1, states[1]);
		assertEquals(2, states[2]);
		assertEquals(3, states[3]);
	}

	@Test
	public void resultButtonReturnsToTheMenuAndANewGameStartsFresh() {
		play(() -> endTimer(8), () -> controller().state == 3, () -> {
			tap(409, 68);
			return Gdx.input.getInputProcessor() == game.screenManager.menuStage;
		}, () -> {
			tap(400, 150);
			return true;
		});
		assertSame(game.screenManager.gameStage, Gdx.input.getInputProcessor());
		assertEquals(1, controller().state);
		assertEquals(0, controller().getScore());
		assertEquals(1, controller().round);
	}
}
