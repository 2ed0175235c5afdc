package album.selection;

/**
 * Posted on EventBus when the TV has accepted a cast file; album pages leave select mode.
 */
public class CastStartedEvent {
}
