/*
 * Lets the boy read and change the game. The target comes from the current passerby, cell values
 * come from PlayController.cardValues, and advance sends the passerby away and adds to the score.
 */
package com.elvavio.forgetfulboy.game;

/**
 * Gives the boy access to the board and the round.
 */
final class GameBoardAdapter implements GameBoard {
    final PlayController game;

    GameBoardAdapter(PlayController game) {
        this.game = game;
    }

    public final int targetNumber() {
        return game.passerby.getNumber();
    }

    public final int valueAt(int position) {
        // position is 1-based, so cells 1..25 map to indices 0..24.
        return game.cardValues[(position - 1)];
    }

    public final void advance() {
        game.passerby.retreat();
        // The target grows by 2 per round: round 1 gives 10 and round 3 gives 14.
        game.scoreBoard.setTarget((-1 + game.round) * 2 + 10);
        game.scoreBoard.increment();
    }
}
