/*
 * Gives access to a reactive-streams Publisher of T through source.
 */
package app.reactive;

import org.reactivestreams.Publisher;

public interface FlowableHolder<T> {
    Publisher<T> source();
}
