/*
 * Switches among splash (0), menu (1) and play (2). setState routes input and music to the chosen
 * screen, render draws only the current one, and resetCurrent forwards the back key to it. The
 * menu and play stages exist only after createStages.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.Gdx;
import com.elvavio.core.GameScreen;
import com.elvavio.core.SoundFx;

public final class ScreenManager extends GameScreen {

	public LoadingScreen splashScreen = null;
	public GameStage gameStage = null;
	public MainScreen menuStage = null;
	private int state = -1;
	
	public ScreenManager(){
		splashScreen = new LoadingScreen();
	}

	/**
	 * Must run before setState(1) or setState(2), since both use these stages.
	 */
	public void createStages(){
		gameStage = new GameStage();
		menuStage = new MainScreen();
	}
	public void setState(int state){
		this.state = state;
		switch(this.state){
		case 0:
			Gdx.input.setInputProcessor(splashScreen);
			break;
		case 1:
			Gdx.input.setInputProcessor(menuStage);
			SoundFx.stop(SoundFx.gameMusic);
			SoundFx.play(SoundFx.menuMusic);
			break;
		case 2:
			Gdx.input.setInputProcessor(gameStage);
			// Menu music is only paused here, whereas entering the menu stops the game music.
			SoundFx.pause(SoundFx.menuMusic);
			SoundFx.play(SoundFx.gameMusic);
			gameStage.startGame();
			break;
		}
	}
	
	public void resetCurrent(){
		switch(state){
		case 1:
			menuStage.update();
			break;
		case 2:
			gameStage.update();
			break;
		}
	}
	
	@Override
	public void render(float delta){
		switch(state){
		case 0:
			splashScreen.render(delta);
			break;
		case 1:
			menuStage.draw();
			break;
		case 2:
			gameStage.draw();
			break;
		}
		super.render(delta);
	}
}
