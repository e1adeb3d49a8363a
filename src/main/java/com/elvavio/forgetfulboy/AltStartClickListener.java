/*
 * Starts the game from the English start button: a press plays the start sound and a release
 * switches the screen manager to state 2, with ClickListener's own handling kept in both.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;

final class AltStartClickListener extends ClickListener {
	final MainScreen screen;
	
	AltStartClickListener(final MainScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		SoundFx.play(SoundFx.startSound);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		GameApplication.getScreenManager().setState(2);
		super.touchUp(event, x, y, pointer, button);
	}
};
