package com.elvavio.core;

/**
 * What the game asks of the device: stored numbers, the Back key, the channel and exit.
 */
public interface Platform {
    int readInt(String key);

    void writeInt(String key, int value);

    boolean handleBack();

    String getChannel();

    void exit();
}
