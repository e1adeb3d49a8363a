package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;

/**
 * Handler for the pause button. It plays the tap sound on press and toggles pause on release.
 */
final class BoardClickListener extends ClickListener {
    final PlayController game;

    BoardClickListener(PlayController paramPlayController) {
        this.game = paramPlayController;
    }

    @Override
    public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        SoundFx.play(SoundFx.tapSound);
        return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }


    @Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // Pause has no effect after the game has finished.
        game.togglePause();
        super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1,
                paramInt2);
    }
}
