package com.elvavio.base;

/**
 * Settings shared by the whole game; the channel is read from the platform at start.
 */
public final class GameConfig {
    public static String channel = null;
}
