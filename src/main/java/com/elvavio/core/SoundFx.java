/*
 * Loads every sound and both looping musics from internal sound/<name>.wav files, so load() must
 * run before any play call. The static muted flag gates play for sounds and for music. play(Music)
 * records its music in current even while muted, so toggleMute can later pause or resume it. stop
 * and pause act on a music whatever the flag.
 */
package com.elvavio.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's sounds and its two musics. While muted nothing plays; unmuting plays the music that
 * was last asked for.
 */
public final class SoundFx {
    public static Sound startSound, clickSound, tapSound, throwSound, rightSound, wrongSound,
            passerbySound, resultSound, warningSound;
    public static Music menuMusic, gameMusic;
    public static boolean muted = false;
    private static Music current = null;

    public static void load() {
        startSound = sound("start");
        clickSound = sound("click");
        tapSound = sound("tap");
        throwSound = sound("throw");
        rightSound = sound("right");
        wrongSound = sound("wrong");
        passerbySound = sound("passerby");
        resultSound = sound("result");
        warningSound = sound("warning");
        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/menu_music.wav"));
        gameMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/game_music.wav"));
        menuMusic.setLooping(true);
        gameMusic.setLooping(true);
    }

    private static Sound sound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
    }

    public static void play(Sound sound) {
        if (!muted) {
            sound.play();
        }
    }

    public static void play(Music music) {
        current = music;
        if (!muted) {
            music.play();
        }
    }

    /**
     * current is not cleared here, so a later unmute plays the stopped music again.
     */
    public static void stop(Music music) {
        music.stop();
    }

    public static void pause(Music music) {
        music.pause();
    }

    public static void toggleMute() {
        muted = !muted;
        // Toggling before any music was asked for only flips the flag.
        if (current == null) {
            return;
        }
        if (muted) {
            current.pause();
        } else {
            current.play();
        }
    }
}
