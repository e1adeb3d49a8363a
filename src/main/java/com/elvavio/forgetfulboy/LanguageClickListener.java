/*
 * Toggles the menu language between CN and EN: each release swaps this button's icon, shows the
 * matching start button, hides the other, and updates the shared GameApplication.language.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.Assets;
import com.elvavio.core.SoundFx;

final class LanguageClickListener extends ClickListener {
	final LanguageButton button;
	
	LanguageClickListener(final LanguageButton button) {
		this.button = button;
	}
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int b) {
		// The click sound plays on press, before the language changes on release.
		SoundFx.play(SoundFx.clickSound);
		return super.touchDown(event, x, y, pointer, b);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
		// Any value other than "CN" counts as English, so the release switches to CN.
		if(GameApplication.language.equals("CN")){
			button.setRegion(Assets.languageIconEn);
			button.screen.enButton.setVisible(true);
			button.screen.cnButton.setVisible(false);
			GameApplication.language = "EN";
		}
		else{
			button.setRegion(Assets.languageIconCn);
			button.screen.enButton.setVisible(false);
			button.screen.cnButton.setVisible(true);
			GameApplication.language = "CN";
		}

		super.touchUp(event, x, y, pointer, b);
	}
};
