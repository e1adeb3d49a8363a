/*
 * Keeps a list of sprites and draws them all with its own SpriteBatch on each render, until the
 * summed delta reaches the duration. The frame that crosses the duration is still drawn and sets
 * finished. After that, render draws nothing until start() resets the clock and the flag.
 */
package com.elvavio.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

/**
 * Sprites shown together for a fixed number of seconds; the time runs from construction and
 * start() runs it again.
 */
public final class Scene {
    private final float duration;
    private final List<Sprite> sprites = new ArrayList<Sprite>();
    private final SpriteBatch batch = new SpriteBatch();
    private float elapsed = 0;
    public boolean finished = false;

    public Scene(float seconds) {
        duration = seconds;
    }

    public void add(Sprite sprite) {
        sprites.add(sprite);
    }

    public void clear() {
        sprites.clear();
    }

    public void start() {
        elapsed = 0;
        finished = false;
    }

    public void render(float delta, Matrix4 coord) {
        if (finished) {
            return;
        }
        elapsed += delta;
        // With a duration of 2 and deltas of 0.5, the fourth call reaches 2.0, sets finished and
        // still draws that frame.
        if (elapsed >= duration) {
            finished = true;
        }
        batch.setProjectionMatrix(coord);
        batch.begin();
        for (Sprite sprite : sprites) {
            batch.draw(sprite.region, sprite.x, sprite.y);
        }
        batch.end();
    }
}
