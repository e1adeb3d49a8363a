package com.elvavio.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws a whole number with one region per digit. align 0 starts the number at x, align 1
 * centres it on x.
 */
public final class Label {
    private final TextureRegion[] digits;
    public int align = 0;

    public Label(TextureRegion[] digits) {
        this.digits = digits;
    }

    public void draw(Batch batch, int value, float x, float y) {
        String text = Integer.toString(value);
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += digits[text.charAt(i) - '0'].getRegionWidth();
        }
        float left = align == 1 ? x - width / 2 : x;
        for (int i = 0; i < text.length(); i++) {
            TextureRegion digit = digits[text.charAt(i) - '0'];
            batch.draw(digit, left, y);
            left += digit.getRegionWidth();
        }
    }
}
