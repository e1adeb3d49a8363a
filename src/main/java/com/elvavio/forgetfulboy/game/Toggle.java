/*
 * Holds one public on/off flag, false until a caller sets it.
 */
package com.elvavio.forgetfulboy.game;

public final class Toggle {
   public boolean enabled = false;
}
