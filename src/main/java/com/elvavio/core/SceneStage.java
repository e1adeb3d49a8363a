package com.elvavio.core;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A stage on the game's 800x480 view; update() is the Back-key hook of each screen.
 */
public class SceneStage extends Stage {
    protected final float viewWidth = 800;
    protected final float viewHeight = 480;

    public SceneStage() {
        super(new StretchViewport(800, 480));
    }

    public void update() {
    }
}
