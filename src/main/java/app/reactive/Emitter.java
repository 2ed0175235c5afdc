/*
 * Combines a Sink with a Link, adding no members of its own.
 */
package app.reactive;

import app.flow.Link;

public interface Emitter<T> extends app.reactive.Sink<T>, Link {
}
