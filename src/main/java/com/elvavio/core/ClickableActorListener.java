/*
 * Touch listener that switches its owner ClickableActor between its normal and pressed region and
 * label, then passes each event to ClickListener so the usual click tracking still runs.
 */
package com.elvavio.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickableActorListener extends ClickListener {
    final ClickableActor owner;

    ClickableActorListener(ClickableActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Without a pressed region a press changes nothing visible, not even the label.
        if (owner.pressedRegion != null) {
            owner.currentRegion = owner.pressedRegion;
            owner.activeLabel = owner.pressedLabel;
        }
        // ClickListener decides whether to claim the touch; only a claimed touch later reaches
        // touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Runs whether or not the release lands on the actor; keepPressed keeps the pressed image,
        // but the label is reset either way.
        if (!owner.keepPressed) owner.currentRegion = owner.region;
        owner.activeLabel = owner.label;
        super.touchUp(event, x, y, pointer, button);
    }
}
