package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.forgetfulboy.GameApplication;
import com.elvavio.core.SoundFx;

/**
 * Button handler for a ChoiceDialog. It plays the click sound on press and acts on release.
 */
final class RetryClickListener extends ClickListener {
    final ChoiceDialog overlay;

    RetryClickListener(ChoiceDialog game) {
        this.overlay = game;
    }

    @Override
    public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        SoundFx.play(SoundFx.clickSound);
        return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }

    @Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // If a confirm listener is set, it runs and the dialog buttons are hidden. Otherwise the
        // platform exits and the buttons stay visible.
        if (overlay.confirmListener != null) {
            overlay.confirmListener.onAction();
            overlay.setButtonsVisible(false);
        }
        else {
            GameApplication.getPlatform().exit();
        }
        super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1,
                paramInt2);
    }
}
