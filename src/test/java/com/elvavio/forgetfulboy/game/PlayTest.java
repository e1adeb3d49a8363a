/*
 * Plays games in the window through the Playing helper, which supplies the launcher, the game, the
 * preferences and steps that tap board cells or end the timer. controller() gives the running
 * PlayController. Its state reads 1 while playing, 2 when paused and 3 when ended, and the tests
 * check score, rounds, pause, the result screen and the stored best.
 */
package com.elvavio.forgetfulboy.game;

import static com.elvavio.forgetfulboy.game.Playing.controller;
import static com.elvavio.forgetfulboy.game.Playing.endTimer;
import static com.elvavio.forgetfulboy.game.Playing.tapCell;
import static host.GameWindow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.elvavio.forgetfulboy.GameApplication;

import host.GameWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game played in the window from the menu's start button. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private final Playing playing = new Playing();
	private final GameApplication game = playing.game;

	@Test
	public void theBoyFetchesThePasserbysNumberAndScores() {
		playing.play(() -> {
			int wanted = controller().passerby.getNumber();
			// Taps every one of the 25 cells holding the passerby's number; the next step waits
			// until the score counts it.
			for (int cell = 1; cell <= 25; cell++) {
				if (controller().cardValues[cell - 1] == wanted) {
					tapCell(cell);
				}
			}
			return true;
		}, () -> controller().getScore() > 0);
		// One fetch scores 10, and the passerby's number becomes -1 once served.
		assertEquals(10, controller().getScore());
		assertEquals(-1, controller().passerby.getNumber());
	}

	@Test
	public void timerEndShowsTheResultAndStoresABeatenBest() {
		// A stored best of 5 is below the final score of 12, so it is replaced.
		playing.prefs.edit().putInt("best", 5).commit();
		playing.play(() -> endTimer(12), () -> controller().state == 3);
		assertEquals(12, playing.prefs.getInt("best", 0));
		// (409, 68) is the result screen's button, which the stage hits only after the game ends.
		assertNotNull(game.screenManager.gameStage.hit(409, 68, true));
	}

	@Test
	public void metGoalStartsTheNextRoundWithTwoMore() {
		boolean[] reached = new boolean[2];
		playing.play(() -> {
			GameBoard board = new GameBoardAdapter(controller());
			// Three advances meet round 1's goal, so the next step waits for round 2.
			board.advance();
			board.advance();
			board.advance();
			return true;
		}, () -> controller().round == 2, () -> {
			// In round 2 the goal is met on the fifth increment and not the fourth, two more than
			// round 1's three.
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
	public void theGameStageDrawsItsHintBeforeAGameStarts() {
		// Only waits for the intro, then draws the game stage before any game starts; the test
		// passes if draw does not throw.
		GameWindow.show(playing.launcher, true, () -> game.introDone, () -> {
			game.screenManager.gameStage.draw();
			return true;
		});
	}

	@Test
	public void pauseButtonAndBackOpenThePauseDialog() {
		int[] states = new int[4];
		playing.play(() -> {
			// (758, 438) is the pause button. Cancel at (470, 168) resumes, Back reopens the
			// dialog, and confirm at (323, 168) ends the game.
			tap(758, 438);
			states[0] = controller().state;
			tap(470, 168);
			states[1] = controller().state;
			playing.back();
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
		// After the result button returns to the menu, a new start resets state, score and round.
		playing.play(() -> endTimer(8), () -> controller().state == 3, () -> {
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
