package com.elvavio.core;

/**
 * Base of the screen switcher; the subclass does the drawing and the switching.
 */
public class GameScreen {
    public void render(float delta) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
