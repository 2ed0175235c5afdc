/*
 * Holds the state of one request that its start and timeout tasks share: the config, the URL, the
 * callback, a cancelled flag, and the in-flight call and future.
 */
package network.task;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.RequestCallback;
import config.RequestConfig;

/**
 * Request Holder
 */

public class RequestHolder {
    public final RequestConfig request;
    public final String url;
    /**
     * Timeout task flips this with compareAndSet, so only the first path to set it finishes the
     * request.
     */
    public volatile AtomicBoolean cancelled = new AtomicBoolean();
    public volatile RequestCall call;
    public volatile Future future;
    public RequestCallback callback;

    public RequestHolder(RequestConfig r, RequestCallback cb) {
        this.call = null;
        this.future = null;
        this.request = r;
        // Reads r.url at once, so r must not be null.
        this.url = r.url;
        this.callback = cb;
    }

    public void cancelFuture() {
        // Copies the volatile field to a local so the check and the cancel act on the same
        // reference. Cancelling with interruption and then clearing the field makes a second call
        // do nothing.
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
            this.future = null;
        }
    }

    public void cancelCall() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

}
