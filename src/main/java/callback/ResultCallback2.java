package callback;

import j.o0_2;

/**
 * Callback that receives a DiffCallback of the same element type.
 */
public interface ResultCallback2<T> {

    void onResult(@o0_2 DiffCallback<T> diffCallback);
}
