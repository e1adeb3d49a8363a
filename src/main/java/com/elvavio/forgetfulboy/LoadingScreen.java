/*
 * Loading display drawn with render(progress). While its Scene is unfinished it shows a
 * full-screen spinner plus the centered panel; after that it shows a logo that fills up with
 * progress. All images are cut from one texture sheet, which dispose releases.
 */
package com.elvavio.forgetfulboy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.core.Scene;
import com.elvavio.core.SceneStage;
import com.elvavio.core.Sprite;

public final class LoadingScreen extends SceneStage {

	private TextureRegion[] frames = new TextureRegion[10];
	private TextureRegion logo; 
	private TextureRegion caption;
	private TextureRegion panel;
	private TextureRegion spinner;

	private boolean firstFrame = true;
	private Texture sheet = null;
	private Scene progressBar = null;
	private Batch batch = getBatch();
	
	public LoadingScreen() {
		firstFrame = true;
		sheet = new Texture(Gdx.files.internal("load.so"));
		// Frame i is the bottom strip of the 200x202 image, 20 pixels taller per frame: i=0 takes
		// y 182 with height 20, i=8 takes y 22 with height 180; the last frame is the whole image.
		for(int i = 0; i<frames.length-1; i++) {
			frames[i] = new TextureRegion(sheet, 0, 202-(i+1)*20, 200,(i+1)*20);
		}
		frames[frames.length-1] = new TextureRegion(sheet, 0, 0, 200,202);
		logo = new TextureRegion(sheet, 200,0,200,202);
		caption = new TextureRegion(sheet,0,202,247,32);
		panel = new TextureRegion(sheet,0,234,300,149);
		spinner = new TextureRegion(sheet,412,0,100,100);
		progressBar = new Scene(2.0f);
		progressBar.add(new Sprite(panel,
				(int) ((viewWidth - 300f)/2f),
				(int) ((viewHeight - 149f)/2f + 25f)));
	}

	@Override
	public void dispose() {
		super.dispose();
		sheet.dispose();
	}

	public void render(float progress) {
		super.draw();
		if(!progressBar.finished) {

			// draw spinner
			batch.begin();
			batch.draw(spinner, 0, 0, viewWidth, viewHeight);
			batch.end();

			// draw progress bar
			progressBar.render(Gdx.graphics.getDeltaTime(),getCamera().combined);

			if(firstFrame) {
				firstFrame = false;
			}
		}
		else {
			// draw UI
			batch.begin();
			batch.draw(logo,(viewWidth-200f)/2f,200);

			// Progress maps to a frame by tenths minus one, clamped to 0..9: 0.35 gives 2, 0 gives
			// 0, 1.0 gives 9.
			int index = (int) (progress * 10.0f) - 1;
			if(index < 0) {
				index = 0;
			}
			if(index >= 10) {
				index = 9;
			}
			batch.draw(frames[index],(viewWidth-200f)/2f,200);

			batch.draw(caption,(viewWidth-247f)/2f,80);
			batch.end();
		}
	}
}
