package com.elvavio.forgetfulboy.game;

/**
 * Confirm action of the pause dialog: it ends the game through finish.
 */
final class RestartCallback implements ActionCallback {
    final PlayController game;

    RestartCallback(PlayController paramPlayController) {
        game = paramPlayController;
    }

    @Override
    public final void onAction() {
        game.finish();
    }
}
