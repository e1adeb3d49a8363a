/*
 * Adapts the choice dialog's confirm action to ending the game through PlayController.finish.
 */
package com.elvavio.forgetfulboy.game;

final class EndGameCallback implements ActionCallback {
    final PlayController game;

    EndGameCallback(PlayController game) {
        this.game = game;
    }

    @Override
    public final void onAction() {
        game.finish();
    }
}
