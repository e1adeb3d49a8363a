/*
 * Scene2d actor that draws a texture region at its position and switches to a pressed region while
 * touched. Its size comes from the normal region at construction; the ClickableActorListener
 * attached in the constructor flips currentRegion and activeLabel on touch down and up, and hit
 * decides which touches reach the actor, optionally widened by hit padding.
 */
package com.elvavio.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Fields are protected, which also grants package access, so ClickableActorListener can change the
 * visual state directly.
 */
public class ClickableActor extends Actor {


    /**
     * region must not be null, since its width and height set the actor's size; pressedRegion may
     * be null, in which case touches leave the image unchanged.
     */
    public ClickableActor(final float x, final float y, TextureRegion region, TextureRegion pressedRegion) {
        setX(x);
        setY(y);
        this.region = region;
        this.pressedRegion = pressedRegion;
        hitPaddingX = 0;
        hitPaddingY = 0;
        currentRegion = this.region;
        // Size is fixed here from the normal region; setRegion does not resize, so a replacement
        // of a different size keeps the old hit area.
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
        // The listener keeps this actor as its owner and writes its fields on each touch.
        clickListener = new ClickableActorListener(this);
        addListener(clickListener);
    }
    protected TextureRegion region = null;
    protected TextureRegion pressedRegion = null;
    protected String label = "";
    protected String pressedLabel = "";
    protected String activeLabel = "";
    protected TextureRegion currentRegion = null;
    protected ClickListener clickListener = null;
    protected float hitPaddingX = 0.0f;
    protected float hitPaddingY = 0.0f;
    protected String tag = "";
    protected ActionCallback callback = null;
    /**
     * When true, touchUp leaves the pressed region showing; false by default.
     */
    protected boolean keepPressed = false;

    /**
     * Replaces the normal image and shows it at once, even while the actor is pressed; width and
     * height stay as set in the constructor.
     */
    public final void setRegion(TextureRegion region) {
        this.region = region;
        this.currentRegion = this.region;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if (!activeLabel.equals("")) {
            batch.draw(Assets.getPlaceholder(), getX(), getY());
        } else if (currentRegion != null) {
            // Drawn at the region's own pixel size at the actor's position, so alpha, scale and
            // rotation have no effect here.
            batch.draw(currentRegion, getX(), getY());
        }
    }

    @Override
    public Actor hit (float x, float y, boolean touchable) {
        // libGDX 1.11's Group leaves the visibility and touchable tests to each actor's hit:
        // hidden or untouchable buttons must not take touches.
        if (!isVisible()) return null;
        // x and y are in the actor's local coordinates, and the tests below use strict
        // inequalities, so a point exactly on an edge, such as x = 0, misses.
        if (touchable && getTouchable() != Touchable.enabled) return null;
        // Padding widens the area on both sides: with hitPaddingX 5 and width 98, x must lie
        // strictly between -5 and 103.
        if (hitPaddingX > 0 || hitPaddingY > 0) {
            return x > -hitPaddingX && x < getWidth() + hitPaddingX &&
                    y > -hitPaddingY && y < getHeight() + hitPaddingY ? this : null;
        } else {
            return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
        }
    }
}
