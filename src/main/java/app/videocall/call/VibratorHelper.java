/*
 * Plays a vibration waveform through a shared instance and keeps the last Vibrator, so
 * cancelVibration can stop it.
 */
package app.videocall.call;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorHelper {

    public Vibrator vibrator;

    public static VibratorHelper instance;

    public static VibratorHelper getInstance() {
        if (instance == null) {
            synchronized (VibratorHelper.class) {
                if (instance == null) {
                    instance = new VibratorHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void vibrate(Context context, long[] pattern, boolean isRepeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of 1 loops from the first vibrate segment. For example, {0, 500, 1000}
        // vibrates 500 ms, pauses 1000 ms and repeats until cancelled; with -1 it plays once.
        VibrationEffect effect = VibrationEffect.createWaveform(pattern, isRepeat ? 1 : -1);
        vibrator.vibrate(effect);
    }

    public void cancelVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
