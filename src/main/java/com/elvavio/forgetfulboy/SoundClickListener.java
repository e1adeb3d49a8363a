/*
 * Toggles game sound: a press plays the click sound, and a release swaps the button between on and
 * off icons, flips its soundOn flag and calls SoundFx.toggleMute.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.Assets;
import com.elvavio.core.SoundFx;

final class SoundClickListener extends ClickListener {
	final SoundButton button;
	
	SoundClickListener(final SoundButton button) {
		this.button = button;
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int b) {
		SoundFx.play(SoundFx.clickSound);
		return super.touchDown(event, x, y, pointer, b);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
		if(button.soundOn){
			button.setRegion(Assets.soundOffIcon);
		}
		else{
			button.setRegion(Assets.soundOnIcon);
		}
		// The icon is chosen from the old flag before flipping, so icon and flag stay in step.
		button.soundOn = !button.soundOn;
		
		SoundFx.toggleMute();
		super.touchUp(event, x, y, pointer, b);
	}
};
