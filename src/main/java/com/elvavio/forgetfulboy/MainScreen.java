package com.elvavio.forgetfulboy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.elvavio.core.Assets;
import com.elvavio.core.ClickableActor;
import com.elvavio.core.SceneStage;
import com.elvavio.forgetfulboy.game.ChoiceDialog;

/**
 * Menu stage. Exactly one of the two start buttons is visible at a time, matching
 * GameApplication.language. The language button swaps them.
 */
public final class MainScreen extends SceneStage {
	
	private static MainScreen instance = null;
	private BackgroundScroller scroller;
	ClickableActor cnButton;
	ClickableActor enButton;
	private Batch batch;
	
	private ClickableActor soundButton;
	private ClickableActor languageButton;
	
	private ChoiceDialog game;


	public MainScreen () {
		instance = this;
		scroller = new BackgroundScroller(this);
		batch = getBatch();
		
		cnButton = new ClickableActor(325,110,Assets.plateWide,Assets.plateWide2);
		cnButton.addListener(new StartClickListener(this));
		
		enButton = new ClickableActor(325,110,Assets.plateWide3,Assets.plateWide4);
		enButton.addListener(new AltStartClickListener(this));
		
		soundButton = new SoundButton(this,Assets.iconSquare1);
		
		// Any value other than "CN" is treated as English.
		if(GameApplication.language.equals("CN")){
			languageButton = new LanguageButton(this,Assets.iconWideSmall1);
			enButton.setVisible(false);
		}
		else{
			languageButton = new LanguageButton(this,Assets.iconWideSmall2);
			cnButton.setVisible(false);
		}
	

		addActor(cnButton);
		addActor(enButton);
		addActor(soundButton);
		addActor(languageButton);
		
		game = new ChoiceDialog(this);
	}
	
	
	@Override
	public void update () {
		game.show();
	}

	@Override
	public void draw () {
		super.draw();
		batch.begin();
		batch.draw(Assets.backgroundMain,0,0);

		// move both cloud layers one pixel left every 0.05s and wrap them around
		scroller.elapsed += Gdx.graphics.getDeltaTime();
		// Elapsed is reset to zero instead of having the step subtracted, so a layer moves at most
		// one pixel per frame. A layer reaching -500 jumps to 800, which makes a 1300-pixel cycle.
		if(scroller.elapsed >= 0.05f){
			scroller.elapsed = 0;
			scroller.layerX1--;
			scroller.layerX2--;
			if(scroller.layerX1 <= -500)
				scroller.layerX1 = 800;
			if(scroller.layerX2 <= -500)
				scroller.layerX2 = 800;
		}
		scroller.screen.batch.draw(Assets.panelHuge3, scroller.layerX1, scroller.layerY1);
		scroller.screen.batch.draw(Assets.panelHuge3, scroller.layerX2, scroller.layerY2);

		batch.draw(Assets.backgroundAlt, 0, 0);
		if(GameApplication.language.equals("CN"))
			batch.draw(Assets.panelMedium1,258,252);
		else
			batch.draw(Assets.panelMedium2,258,252);
		// Actors are drawn in the same batch pass after the title, so the buttons sit on top of
		// the background art.
		getRoot().draw(getBatch() , 1);
		batch.end();
	}
	
}
