/*
 * Adapts the choice dialog's cancel action to PlayController.togglePause, which resumes a paused
 * game.
 */
package com.elvavio.forgetfulboy.game;

final class PauseCallback implements ActionCallback {
    final PlayController game;

    PauseCallback(PlayController game) {
        this.game = game;
    }

    @Override
    public final void onAction() {
        game.togglePause();
    }
}
