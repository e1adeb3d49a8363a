/*
 * Drives the launcher's real game to check its rules: taps outside the board are ignored, the boy
 * walks and delivers, the stored best score and pausing behave at the end, and the timer HUD
 * counts rounds. Steps run inside the window's frame loop, so each test writes what it sees into
 * arrays and asserts only after play returns. The boy test renders its own BoyActor against the
 * Board below rather than the game's board.
 */
package com.elvavio.forgetfulboy.game;

import static com.elvavio.forgetfulboy.game.Playing.controller;
import static com.elvavio.forgetfulboy.game.Playing.tapCell;
import static host.GameWindow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The rules the game rests on, checked in the window's GL context. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own launcher and game.
	 */
	private final Playing playing = new Playing();
	private final Matrix4 view = new Matrix4().setToOrtho2D(0, 0, 800, 480);

	/** A board whose cell n hides n, looking for a given number; counts deliveries. */
	static final class Board implements GameBoard {
		int wanted;
		int delivered;

		public int targetNumber() {
			return wanted;
		}

		/**
		 * Cell n holds n, so the boy delivers only on the cell equal to wanted.
		 */
		public int valueAt(int cell) {
			return cell;
		}

		public void advance() {
			delivered++;
		}
	}

	/** Renders the boy frame by frame (0.02 s each) until the condition holds, at most 3000 frames. */
	private boolean walk(BoyActor boy, BooleanSupplier until) {
		// 3000 frames of 0.02 s is 60 s of game time; the condition is checked again after the
		// loop so one met on the last frame still counts.
		for (int i = 0; i < 3000 && !until.getAsBoolean(); i++) {
			boy.render(0.02f, view);
		}
		return until.getAsBoolean();
	}

	private static BoyActor boyOf(PlayController controller) {
		try {
			// The private field boy is read by reflection; renaming it makes each caller fail with
			// an AssertionError.
			Field boy = PlayController.class.getDeclaredField("boy");
			boy.setAccessible(true);
			return (BoyActor) boy.get(controller);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void touchesPickACellOnlyOnTheBoard() {
		int[] frames = {0};
		int[] cells = new int[2];
		playing.play(() -> {
			// All three points lie outside the board, whose cells span x 279..709 and y 70..385 by
			// tapCell's sums.
			tap(150, 100);
			tap(760, 100);
			tap(400, 20);
			return true;
		}, () -> {
			// The reading taken on the 60th frame must still be cell 1.
			cells[0] = boyOf(controller()).getCurrentCell();
			return ++frames[0] == 60;
		}, () -> {
			// tapCell(14) lands at (494, 290): column 13/5 = 2, row 13%5 = 3.
			tapCell(14);
			return true;
		}, () -> (cells[1] = boyOf(controller()).getCurrentCell()) == 14);
		assertEquals(1, cells[0]);
		assertEquals(14, cells[1]);
	}

	@Test
	public void theBoyWalksThePathAndDeliversOnlyAMatch() {
		boolean[] checks = new boolean[6];
		Board board = new Board();
		playing.play(() -> {
			BoyActor boy = new BoyActor();
			boy.setCallback(board);
			board.wanted = 13;
			boy.moveTo(14);
			checks[0] = walk(boy, () -> boy.getCurrentCell() == 14);
			// Runs all 3000 frames: the boy must stay on cell 14, which hides 14, not the wanted
			// 13.
			walk(boy, () -> false);
			checks[1] = boy.getCurrentCell() == 14 && board.delivered == 0;
			boy.moveTo(13);
			checks[2] = walk(boy, () -> boy.getCurrentCell() == 13);
			boy.moveTo(5);
			// After standing on cell 13, the boy must deliver once even though he was sent to cell
			// 5, and end at cell 1.
			checks[3] = walk(boy, () -> board.delivered == 1);
			checks[4] = boy.getCurrentCell() == 1;
			boy.restart();
			board.wanted = 22;
			boy.moveTo(22);
			checks[5] = walk(boy, () -> board.delivered == 2);
			return true;
		});
		assertTrue("walks to a cell in another column", checks[0]);
		assertTrue("stays on a wrong cell", checks[1]);
		assertTrue("climbs within a column", checks[2]);
		assertTrue("a match is brought home and thrown", checks[3]);
		assertTrue("home is cell 1", checks[4]);
		assertTrue("a fresh boy delivers again", checks[5]);
	}

	@Test
	public void bestIsKeptUnlessBeatenAndPauseEndsWithTheGame() {
		// The stored best of 50 beats the score of 12, so finish must leave it unchanged.
		playing.prefs.edit().putInt("best", 50).commit();
		int[] state = new int[1];
		playing.play(() -> {
			controller().scoreBoard.setTarget(12);
			controller().finish();
			controller().togglePause();
			state[0] = controller().state;
			return true;
		});
		assertEquals(50, playing.prefs.getInt("best", 0));
		assertEquals(3, state[0]);
	}

	@Test
	public void theFirstRoundKeepsItsCountLaterRoundsClearIt() {
		TimerHud hud = new TimerHud();
		hud.increment();
		hud.increment();
		// The count of 2 carries into round 1, so one more increment reaches the goal; round 2
		// starts from zero, so three increments do not.
		hud.nextRound(1);
		hud.increment();
		assertTrue(hud.isGoalReached());
		hud.nextRound(2);
		hud.increment();
		hud.increment();
		hud.increment();
		assertFalse(hud.isGoalReached());
	}
}
