package event;

/** Bus event of the camera screens; it carries no data. */
public class DeleteDeviceFinishEvent {
}
