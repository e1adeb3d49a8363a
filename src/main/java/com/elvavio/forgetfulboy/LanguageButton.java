/*
 * Language toggle icon drawn at (717, 6) on the main screen with no pressed image; its listener
 * swaps the start buttons.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.core.ClickableActor;

final class LanguageButton extends ClickableActor {
	
	final MainScreen screen;

	public LanguageButton(MainScreen screen,TextureRegion region) {
		
		super(717, 6, region, null);
		this.screen = screen;
		addListener(new LanguageClickListener(this));

	}

}
