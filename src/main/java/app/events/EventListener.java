/*
 * Callback contract through which implementers receive events of type T via onEvent.
 */
package app.events;

public interface EventListener<T> {
	public void onEvent(T event);
}
