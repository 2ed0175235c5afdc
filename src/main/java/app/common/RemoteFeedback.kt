/*
 * Gives remote-control presses click sound and vibration feedback, each gated by a boolean SpUtils
 * setting ("remote_sound" or "vibrate") that defaults to true. The sound is loaded lazily into a
 * shared SoundPool. initSound builds the pool once and records the load id, and playClick plays
 * that id or, if no pool exists yet, only starts the load, so that press stays silent. Each
 * vibration call fetches the system Vibrator and requests a one-shot effect.
 */
package app.common

import android.app.Service
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import app.delegates.ApplicationHolder
import app.delegates.SpUtils
import com.selsarix.link.R

/**
 *Description: 遥控器播放震动和播放声音
 */
object RemoteFeedback {
    @JvmStatic var soundPool: SoundPool? = null
    /**
     * -1 means no load was requested yet; initSound checks it so the sound is not loaded twice.
     */
    @JvmStatic var soundId: Int = -1
    @JvmStatic fun initSound() {
        if (SpUtils.getBoolean(ApplicationHolder.getContext(), "remote_sound", true) &&
            soundId == -1
        ) {
            soundPool = SoundPool.Builder().setMaxStreams(10).build()
            soundId = soundPool!!.load(ApplicationHolder.getContext(), R.raw.remote_click, 1)
        }
    }

    @JvmStatic fun playClick() {
        // 判断是否播放
        if (SpUtils.getBoolean(ApplicationHolder.getContext(), "remote_sound", true)) {
            val st = soundPool
            if (st != null) {
                st.play(soundId, 1f, 1f, 0, 0, 1f)
            } else {
                // The first press after start only triggers loading and plays nothing.
                initSound()
            }
        }
    }

    @JvmStatic fun vibrate2() {
        if (SpUtils.getBoolean(ApplicationHolder.getContext(), "vibrate", true)) {
            val vibrator: Vibrator =
                ApplicationHolder.getContext().getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
            // Amplitude 2 sits near the bottom of the 1 to 255 range, for a 100 ms pulse.
            vibrator.vibrate(
                VibrationEffect.createOneShot(100, 2)
            )
        }
    }

    @JvmStatic fun vibrateFor(timeMS: Int, amplitude: Int) {
        if (SpUtils.getBoolean(ApplicationHolder.getContext(), "vibrate", true)) {
            val vibrator: Vibrator =
                ApplicationHolder.getContext().getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
            // createOneShot throws unless timeMS is positive and amplitude is 1 to 255 or
            // VibrationEffect.DEFAULT_AMPLITUDE.
            vibrator.vibrate(
                VibrationEffect.createOneShot(timeMS.toLong(), amplitude)
            )
        }
    }

    /** Loads the click sound if it is not loaded yet (ImageMikeView's press). */
    @JvmStatic fun prepare() = initSound()

    /** Plays the click sound when the sound setting is on. */
    @JvmStatic fun play() = playClick()
}
