package app.permission;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** Direction from the first point to the second, in degrees clockwise from up (screen y grows down). */
    public static double angle(float centerX, float centerY, float x, float y) {
        return Math.toDegrees(Math.atan2(x - centerX, centerY - y));
    }
}
