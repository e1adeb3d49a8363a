/*
 * Listener for the pause button: it plays a tap on press and switches PlayController between
 * playing and paused on release.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;

final class PauseClickListener extends ClickListener {
    final PlayController game;

    PauseClickListener(PlayController game) {
        this.game = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundFx.play(SoundFx.tapSound);
        // Returning super's result keeps the touch focus, so touchUp is delivered for this press.
        return super.touchDown(event, x, y, pointer, button);
    }


    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // This runs in touchUp rather than clicked, so any release after an accepted press
        // toggles, even one off the button.
        game.togglePause();
        super.touchUp(event, x, y, pointer, button);
    }
}
