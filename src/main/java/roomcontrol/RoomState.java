/*
 * Lifecycle states that RoomSession.getState reports for a room.
 */
package roomcontrol;

public enum RoomState {
    CREATED,
    JOINED,
    DESTROY
}
