/*
 * Two values telling whether a camera faces back or front.
 */
package app.camera2;

public enum CameraFacing
{
    BACK,
    FRONT
}
