package app.drm;

import java.util.UUID;

import vg.SessionInfo;

import yi.Utils;

public final class DrmInitInfo implements SessionInfo {

  /**
   * Whether the device is an Amazon device of one of the matched models.
   */
  public static final boolean IS_AMAZON_MODEL_MATCH =
      "Amazon".equals(Utils.manufacturer)
          && ("".equals(Utils.model)
          || "".equals(Utils.model));

  public final UUID uuid;
  public final byte[] data;
  public final boolean multiSession;

  public DrmInitInfo(UUID uuid, byte[] data, boolean multiSession) {
    this.uuid = uuid;
    this.data = data;
    this.multiSession = multiSession;
  }
}
