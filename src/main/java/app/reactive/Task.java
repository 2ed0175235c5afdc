/*
 * A Callable whose call narrows the signature to throw no checked exception.
 */
package app.reactive;

import java.util.concurrent.Callable;

public interface Task<T> extends Callable<T> {
    @Override
    T call();
}
