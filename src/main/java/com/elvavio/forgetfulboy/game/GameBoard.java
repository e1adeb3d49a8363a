package com.elvavio.forgetfulboy.game;

/**
 * Board seen by the flipper: cell count, 1-based value lookup, and an advance hook.
 */
public interface GameBoard {
    int size();

    int valueAt(int paramInt);

    void advance();
}
