/*
 * Drives the game's lifecycle. create loads assets and shows the splash state. render feeds asset
 * loading and, after a short hold, switches to the menu. Pause, resume and back events are passed
 * on to the ScreenManager and the platform, and the static instance set in create backs the static
 * getters.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.elvavio.core.Assets;
import com.elvavio.base.GameConfig;
import com.elvavio.core.Platform;
import com.elvavio.core.SoundFx;

public final class GameApplication extends ApplicationAdapter {
	public static GameApplication instance = null;
	public static String language = "CN";
	/**
	 * Valid only after create has run; before that, instance is null.
	 */
	public static ScreenManager getScreenManager(){
		return instance.screenManager;
	}
	public static Platform getPlatform(){
		return instance.platform;
	}
	public Platform platform = null;
	public boolean introDone = false;
	public float elapsed = 0;
	public ScreenManager screenManager = null;

	public GameApplication(){
		
	}
	
	public GameApplication(Platform platform){
		super();
		this.platform = platform;
	}

	public void onBack() {
		if(screenManager != null){
			screenManager.resetCurrent();
		}
		platform.handleBack();
	}
	
	@Override
	public void create () {
		instance = this;
		GameConfig.channel = platform.getChannel();
		Assets.loadAssets();
		SoundFx.load();
		screenManager = new ScreenManager();
		screenManager.setState(0);
	}
	
	@Override
	public void dispose() {
		Assets.dispose();
		super.dispose();
	}
	
	@Override
	public void pause() {
		if(screenManager != null){
			screenManager.pause();
		}
		super.pause();
	}
	
	@Override
	public void render () {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// While Assets.update() returns false, loading is still running and the splash shows its
		// progress. Once it returns true, elapsed accumulates and the full splash is held for 2
		// seconds, about 120 frames at 1/60 s each, before the stages are created.
		if(introDone || !Assets.update()){
			if(!introDone){
				float progress = Assets.getLoadProgress();
				screenManager.render(progress);
			}
			if(introDone){
				screenManager.render(1);
			}
		}else{
			elapsed += Gdx.graphics.getDeltaTime();
			if(elapsed < 2){
				screenManager.render(1);
			}else{
				// Once introDone is set, Assets.update() is no longer called, because the ||
				// short-circuits.
				introDone = true;
				Assets.loadRegions();
				screenManager.createStages();
				screenManager.setState(1);
				// The splash is disposed only after state 1 is set, so it is not rendered again.
				screenManager.splashScreen.dispose();
			}
		}
	}
	
	@Override
	public void resume() {
		if(screenManager != null){
			screenManager.resume();
		}
		super.resume();
	}
}
