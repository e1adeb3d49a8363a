/*
 * Play stage. Every frame it draws the background, and in state 0 a language-specific hint and
 * panel; once the loader toggle is off it moves to state 1. In state 1 the PlayController draws
 * the game and gets touches converted to stage coordinates, and root actors are drawn last, over
 * everything.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.elvavio.core.Assets;
import com.elvavio.core.SceneStage;
import com.elvavio.forgetfulboy.game.PlayController;
import com.elvavio.forgetfulboy.game.Toggle;

public final class GameStage extends SceneStage {
	private int state;
	private PlayController controller = null;
	private Toggle loader = new Toggle();
	private Vector2 touchPoint = new Vector2();
	private Batch batch;

	public GameStage() {
		controller = new PlayController(this);
		batch = getBatch();
	}
	private void handleTouch(int x, int y, int pointer, int type){
		// Touches are ignored outside state 1; type 1 is a press and type 2 a release.
		if(state == 1){
			// Screen y grows downward, and the conversion maps it into stage units before the
			// controller sees it.
			touchPoint = screenToStageCoordinates(new Vector2(x, y));
			controller.onTouch((int)touchPoint.x, (int)touchPoint.y, pointer, type);
		}
	}
	@Override
	public void update(){
		if(state == 1){
			// Reached through ScreenManager.resetCurrent on the back key, so back toggles pause
			// during play.
			controller.togglePause();
		}
	}
	public void startGame(){
		// This sets state 1 directly, so the state 0 hint is skipped when play starts this way.
		state = 1;
		controller.reset();
	}
	@Override
	public void draw() {
		super.draw();
		float delta = Gdx.graphics.getDeltaTime();
		batch.begin();
		batch.draw(Assets.backgroundWide1, 0, 0);
		batch.end();
		switch(state){
		case 0:
			batch.begin();
			// hint image depends on the language
			if(GameApplication.language.equals("CN")){
				batch.draw(Assets.hintCn, 168, 62);
			}else{
				batch.draw(Assets.hintEn, 168, 62);
			}
			batch.draw(Assets.panelTall, 583, 0);
			batch.end();
			if(!loader.enabled){
				state = 1;
			}
			break;
		case 1:
			controller.render(batch, delta, this.getCamera().combined);
			break;
		}
		batch.begin();
		getRoot().draw(batch, delta);
		batch.end();
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		handleTouch(x, y, pointer, 1);
		// Super still runs, so stage actors receive the touch too.
		return super.touchDown(x, y, pointer, button);
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		handleTouch(x, y, pointer, 2);
		return super.touchUp(x, y, pointer, button);
	}	
}
