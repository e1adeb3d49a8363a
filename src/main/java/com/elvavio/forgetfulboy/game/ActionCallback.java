/*
 * Single no-argument action, used for dialog buttons and game events.
 */
package com.elvavio.forgetfulboy.game;

public interface ActionCallback {
    void onAction();
}
