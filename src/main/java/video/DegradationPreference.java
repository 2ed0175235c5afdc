package video;

/** What the encoder gives up first on a weak network. */
public enum DegradationPreference {
    MAINTAIN_QUALITY,
    MAINTAIN_FRAMERATE,
    BALANCED
}
