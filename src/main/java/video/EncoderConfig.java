package video;

/** Local video encoding: size and frame rate. */
public class EncoderConfig {
    public int width;
    public int height;
    public int frameRate;
}
