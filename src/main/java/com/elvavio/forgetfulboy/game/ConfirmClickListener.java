package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.forgetfulboy.GameApplication;
import com.elvavio.core.SoundFx;

/**
 * Button handler for a ChoiceDialog. It plays the click sound on press and acts on release.
 */
final class ConfirmClickListener extends ClickListener {
    final ChoiceDialog overlay;

    ConfirmClickListener(ChoiceDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundFx.play(SoundFx.clickSound);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // If a confirm listener is set, it runs and the dialog buttons are hidden. Otherwise the
        // platform exits and the buttons stay visible.
        if (overlay.confirmListener != null) {
            overlay.confirmListener.onAction();
            overlay.setButtonsVisible(false);
        }
        else {
            GameApplication.getPlatform().exit();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
