// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.media.AudioManager;

/** Switches the audio mode for two-way talk and back. */
public final class AudioUtils {
    private AudioUtils() {
    }

    public static void getModel(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public static void changeToNomal(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.setMode(AudioManager.MODE_NORMAL);
    }
}
