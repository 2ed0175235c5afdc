package video;

/** How a video view fits the picture: crop to fill (HIDDEN) or show it whole (FIT). */
public enum RenderMode2 {
    RENDER_MODE_HIDDEN,
    RENDER_MODE_FIT
}
