/*
 * from fetches the platform AudioManager once, and play hands it a sound-effect constant such as
 * the one Sounds returns.
 */
package ru.pelraro.util.sound;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

/**
 * Plays the app's sounds through the platform's audio manager.
 */
public class SoundService {

    private final AudioManager audioManager;

    private SoundService(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @NonNull
    public static SoundService from(@NonNull Context context) {
        return new SoundService((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    /**
     * sound must be one of AudioManager's FX_ constants; it is passed on unchanged.
     */
    public void play(int sound) {
        audioManager.playSoundEffect(sound);
    }
}
