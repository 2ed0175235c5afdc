package app.drm;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmSession;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Utility class for DRM data.
 */
public final class DrmLicenseUtil {

  public static final String LICENSE_DURATION_REMAINING = "LicenseDurationRemaining";
  public static final String PLAYBACK_DURATION_REMAINING = "PlaybackDurationRemaining";

  public static long getLongValue(Map<String, String> keyStatus, String key) {
    long value = -9223372036854775807L;
    try {
      if (keyStatus != null) {
        String stringValue = keyStatus.get(key);
        if (stringValue != null) {
          value = Long.parseLong(stringValue);
        }
      }
    } catch (NumberFormatException e) {
    }
    return value;
  }

  /**
   * Returns the license and playback duration remaining, or {@code null} if the session has no
   * key status.
   *
   * @param session a drm session
   * @return the license and playback duration remaining
   */
  @Nullable
  public static Pair<Long, Long> getRemainingDurations(DrmSession session) {
    Map<String, String> keyStatus = session.queryKeyStatus();
    if (keyStatus == null) {
      return null;
    }
    long licenseDurationRemaining = getLongValue(keyStatus, LICENSE_DURATION_REMAINING);
    long playbackDurationRemaining = getLongValue(keyStatus, PLAYBACK_DURATION_REMAINING);
    return new Pair<>(licenseDurationRemaining, playbackDurationRemaining);
  }
}
