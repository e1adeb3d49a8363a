/*
 * Main menu stage that draws background, scrolling clouds, foreground, title and its buttons each
 * frame. Two start buttons share one spot and only the one for the current language is visible;
 * the language button's listener swaps them. The sound and language buttons carry their own
 * listeners, and the cloud positions live in a BackgroundScroller that this screen advances.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.elvavio.core.Assets;
import com.elvavio.core.ClickableActor;
import com.elvavio.core.SceneStage;
import com.elvavio.forgetfulboy.game.ChoiceDialog;

public final class MainScreen extends SceneStage {
	
	private static MainScreen instance = null;
	private BackgroundScroller scroller;
	ClickableActor cnButton;
	ClickableActor enButton;
	private Batch batch;
	
	private ClickableActor soundButton;
	private ClickableActor languageButton;
	
	private ChoiceDialog exitDialog;


	public MainScreen () {
		// Static reference kept to the most recently constructed screen.
		instance = this;
		scroller = new BackgroundScroller(this);
		batch = getBatch();
		
		cnButton = new ClickableActor(325,110,Assets.startCnUp,Assets.startCnDown);
		cnButton.addListener(new StartClickListener(this));
		
		enButton = new ClickableActor(325,110,Assets.startEnUp,Assets.startEnDown);
		enButton.addListener(new AltStartClickListener(this));
		
		soundButton = new SoundButton(this,Assets.soundOnIcon);
		
		if(GameApplication.language.equals("CN")){
			languageButton = new LanguageButton(this,Assets.languageIconCn);
			enButton.setVisible(false);
		}
		else{
			languageButton = new LanguageButton(this,Assets.languageIconEn);
			cnButton.setVisible(false);
		}
	

		addActor(cnButton);
		addActor(enButton);
		addActor(soundButton);
		addActor(languageButton);
		
		exitDialog = new ChoiceDialog(this);
	}
	
	
	@Override
	public void update () {
		exitDialog.show();
	}

	@Override
	public void draw () {
		super.draw();
		batch.begin();
		batch.draw(Assets.menuBackground,0,0);

		// move both cloud layers one pixel left every 0.05s and wrap them around
		scroller.elapsed += Gdx.graphics.getDeltaTime();
		// Each step moves both layers one pixel and drops any time past 0.05s; layer 1, starting
		// at -140, reaches -500 after 360 steps (at least 18 seconds), then jumps to 800.
		if(scroller.elapsed >= 0.05f){
			scroller.elapsed = 0;
			scroller.layerX1--;
			scroller.layerX2--;
			if(scroller.layerX1 <= -500)
				scroller.layerX1 = 800;
			if(scroller.layerX2 <= -500)
				scroller.layerX2 = 800;
		}
		scroller.screen.batch.draw(Assets.cloud, scroller.layerX1, scroller.layerY1);
		scroller.screen.batch.draw(Assets.cloud, scroller.layerX2, scroller.layerY2);

		batch.draw(Assets.menuForeground, 0, 0);
		if(GameApplication.language.equals("CN"))
			batch.draw(Assets.titleCn,258,252);
		else
			batch.draw(Assets.titleEn,258,252);
		// The actor tree is drawn last inside this batch, so the buttons lie over background,
		// clouds and title.
		getRoot().draw(getBatch() , 1);
		batch.end();
	}
	
}
