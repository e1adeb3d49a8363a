/*
 * Holds a PlayController reference given at construction and exposes nothing else.
 */
package com.elvavio.forgetfulboy.game;

final class GameRef {
    final PlayController game;

    GameRef(PlayController game) {
        this.game = game;
    }

}
