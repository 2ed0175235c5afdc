package app.camera2;

import android.hardware.Camera;

/**
 * Immutable holder for a camera and its id, facing and orientation. The Camera reference is stored
 * as given, so every holder shares the same open camera.
 */
public final class CameraInfo
{
    public final int cameraId;
    public final Camera camera;
    public final CameraFacing facing;
    public final int orientation;

    /**
     * Create a new camera information instance.
     * @param cameraId Camera identifier.
     * @param camera Camera instance.
     * @param facing Camera facing.
     * @param orientation Camera orientation.
     */

    public CameraInfo(final int cameraId, final Camera camera, final CameraFacing facing, final int orientation)
    {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    /**
     * Get the underlying camera instance.
     * @return Camera instance.
     */

    public Camera getCamera()
    {
        return camera;
    }

    /**
     * Get the facing of the camera.
     * @return Camera facing.
     */

    public CameraFacing getFacing()
    {
        return facing;
    }

    /**
     * Get the camera orientation.
     * @return Camera orientation.
     */

    public int getOrientation()
    {
        return orientation;
    }

    @Override
    public String toString()
    {
        // For example "Camera #0 : BACK,90". The Camera object itself is not printed.
        return "Camera #" + cameraId + " : " + facing + "," + orientation;
    }
}
