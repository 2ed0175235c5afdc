/*
 * Starts a request by building its task's first chain link, index 0, and proceeding with the
 * holder's request and callback.
 */
package network.task;

public class RequestStarter implements Runnable {
    public final UnifiedRequestTask task;

    public RequestStarter(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.new RequestChain(0, task.holder.request.getRequest(), task.holder.callback).proceed(task.holder.request.getRequest(), task.holder.callback);
    }
}
