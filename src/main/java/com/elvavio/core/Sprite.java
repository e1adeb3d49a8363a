package com.elvavio.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region drawn at a fixed place of a Scene.
 */
public final class Sprite {
    final TextureRegion region;
    final float x;
    final float y;

    public Sprite(TextureRegion region, float x, float y) {
        this.region = region;
        this.x = x;
        this.y = y;
    }
}
