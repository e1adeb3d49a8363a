package com.elvavio.forgetfulboy.game;

/**
 * Board seen by the boy: the number wanted, 1-based value lookup, and an advance hook.
 */
public interface GameBoard {
    int targetNumber();

    int valueAt(int cell);

    void advance();
}
