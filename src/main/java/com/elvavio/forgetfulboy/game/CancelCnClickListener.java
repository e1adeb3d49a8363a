package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;

/**
 * Button handler for a ChoiceDialog. On release it runs the cancel listener, if one is set.
 */
final class ContinueClickListener extends ClickListener {
    final ChoiceDialog overlay;

    ContinueClickListener(ChoiceDialog game) {
        this.overlay = game;
    }

    @Override
    public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        SoundFx.play(SoundFx.clickSound);
        return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }

    @Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        if (overlay.cancelListener != null) {
            overlay.cancelListener.onAction();
        }
        // The buttons are hidden on every release, even when no cancel listener is set.
        overlay.setButtonsVisible(false);
        super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1,
                paramInt2);
    }
}
