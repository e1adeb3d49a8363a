/*
 * Sound toggle drawn at (5, 415) with no pressed image; soundOn tracks which icon is shown and
 * starts true.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.core.ClickableActor;

final class SoundButton extends ClickableActor {
	
	final MainScreen screen;
	boolean soundOn = true;

	public SoundButton(MainScreen screen,TextureRegion region) {
		
		super(5, 415, region, null);
		this.screen = screen;
		addListener(new SoundClickListener(this));

	}

}
