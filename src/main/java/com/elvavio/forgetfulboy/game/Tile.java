/*
 * Holder for one grid tile's texture, fixed number and shuffled number.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Tile {
    public TextureRegion texture;
    public int number;
    public int shuffledNumber;
}
