/*
 * Drives the game in GameWindow from a launched AndroidLauncher. Steps go to GameWindow.show in
 * order, each a condition or an action that returns true once done. play puts a wait for
 * game.introDone in front of the caller's steps, so those steps act on the menu. Results are read
 * from which stage is the input processor and from static state such as SoundFx.muted and
 * GameApplication.language.
 */
package com.elvavio.forgetfulboy;

import static host.GameWindow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.elvavio.core.Assets;
import com.elvavio.core.SoundFx;
import com.elvavio.forgetfulboy.game.PlayController;

import host.GameWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The loading screen and the menu, in the window, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	private final GameApplication game = (GameApplication) launcher.getApplicationListener();

	private void play(BooleanSupplier... steps) {
		// One extra slot at the front for the intro wait.
		BooleanSupplier[] all = new BooleanSupplier[steps.length + 1];
		all[0] = () -> game.introDone;
		System.arraycopy(steps, 0, all, 1, steps.length);
		GameWindow.show(launcher, true, all);
	}

	@Test
	public void loadingShowsProgressThenTheMenu() {
		float[] progress = {-1};
		GameWindow.show(launcher, true,
				() -> {
					// Sampled while the splash screen is still the input processor, so it is below
					// 1 there and reaches 1 once the menu is up.
					progress[0] = Assets.getLoadProgress();
					return Gdx.input.getInputProcessor() == game.screenManager.splashScreen;
				},
				() -> Gdx.input.getInputProcessor() == game.screenManager.menuStage);
		assertTrue(progress[0] < 1);
		assertEquals(1, Assets.getLoadProgress(), 0);
		assertNotNull(Assets.font);
	}

	@Test
	public void startButtonOpensTheGame() {
		play(() -> {
			tap(400, 150);
			return true;
		});
		assertTrue(Gdx.input.getInputProcessor() == game.screenManager.gameStage);
		// State 1 is a running game; PlayTest shows 2 for paused and 3 for ended.
		assertEquals(1, PlayController.getInstance().state);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		boolean[] muted = new boolean[2];
		play(() -> {
			// Both taps hit the same spot, so the second undoes the first.
			tap(30, 440);
			muted[0] = SoundFx.muted;
			return true;
		}, () -> {
			tap(30, 440);
			muted[1] = SoundFx.muted;
			return true;
		});
		assertTrue(muted[0]);
		assertFalse(muted[1]);
	}

	@Test
	public void languageButtonSwapsTheStartButtons() {
		String[] language = new String[2];
		boolean[] enShown = new boolean[2];
		play(() -> {
			tap(750, 25);
			language[0] = GameApplication.language;
			enShown[0] = game.screenManager.menuStage.enButton.isVisible() && !game.screenManager.menuStage.cnButton.isVisible();
			return true;
		}, () -> {
			tap(750, 25);
			language[1] = GameApplication.language;
			// True if either button is in the wrong state, so asserting false checks that both
			// were swapped back.
			enShown[1] = game.screenManager.menuStage.enButton.isVisible() || !game.screenManager.menuStage.cnButton.isVisible();
			return true;
		});
		assertEquals("EN", language[0]);
		assertTrue(enShown[0]);
		assertEquals("CN", language[1]);
		assertFalse(enShown[1]);
	}

	@Test
	public void backShowsTheExitDialogWhoseCancelHidesAndConfirmExits() {
		boolean[] shown = new boolean[3];
		play(() -> {
			launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// A hit at (100, 300) on the menu stage finds an actor only while the exit dialog is
			// up.
			shown[0] = game.screenManager.menuStage.hit(100, 300, true) != null;
			// (470, 168) is the dialog's cancel button and (323, 168) its confirm, which exits and
			// finishes the launcher.
			tap(470, 168);
			shown[1] = game.screenManager.menuStage.hit(100, 300, true) != null;
			launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			shown[2] = game.screenManager.menuStage.hit(100, 300, true) != null;
			tap(323, 168);
			return true;
		}, launcher::isFinishing);
		assertTrue(shown[0]);
		assertFalse(shown[1]);
		assertTrue(shown[2]);
		assertTrue(launcher.isFinishing());
	}
}
