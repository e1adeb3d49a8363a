/*
 * Listener for a ChoiceDialog's cancel button. It plays a click on press, and on release runs the
 * dialog's cancel callback, if one is set, before hiding the dialog buttons.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;

final class CancelClickListener extends ClickListener {
    final ChoiceDialog overlay;

    CancelClickListener(ChoiceDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundFx.play(SoundFx.clickSound);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (overlay.cancelListener != null) {
            overlay.cancelListener.onAction();
        }
        // The buttons are hidden whether or not a callback was set; in PlayController the callback
        // resumes play through PauseCallback.
        overlay.setButtonsVisible(false);
        super.touchUp(event, x, y, pointer, button);
    }
}
