/*
 * Static lookups that name each app sound by the AudioManager effect that SoundService.play
 * expects.
 */
package ru.pelraro.util.sound;

import android.media.AudioManager;

/**
 * The app's sounds, as the platform's sound effects.
 */
public final class Sounds {

    private Sounds() {
    }

    public static int selectionSound() {
        return AudioManager.FX_KEY_CLICK;
    }
}
