/*
 * Fans task events out to listeners grouped by task id, stored per log.getId() in a SparseArray.
 * attach, addListenerAndAttach and addListenerAndSubscribe register a listener and hand the single
 * relayCallback to the log; attach skips this for cached logs. Each relay method copies the id's
 * listener list into an array and calls every non-null entry. onTaskEnd also drops the whole group
 * when its id was added with addRequestId. The registering and removing methods are synchronized
 * on the dispatcher.
 */
package app.callback2;

import android.util.SparseArray;

import annotation.NonNull;
import annotation.Nullable2;
import cause.EndCause;
import cause.ResumeFailureCause;
import listener.RegisteredListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: CallbackDispatcher</p>
 */

public class CallbackDispatcher {
  /**
   * Ids whose listener groups onTaskEnd removes automatically; addRequestId keeps entries unique.
   */
  public final List<Integer> requestIds = new ArrayList<>();

  // Forwards every event to the listeners registered under the task's id
  public final TaskListener relayCallback = new TaskListener() {

    @Override
    public void onTaskEnd(@NonNull SensorLog log, @NonNull EndCause format, @Nullable2 Exception exception) {
      // Listeners are all called before the group is removed, so each one still receives
      // onTaskEnd. A listener that detaches itself here does not disturb the loop, which walks a
      // copied array.
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onTaskEnd(log, format, exception);
      }
      if (requestIds.contains(log.getId())) {
        // Drops the listeners only; the id stays in requestIds until removeRequestId is called.
        removeListeners(log.getId());
      }
    }

    @Override
    public void onTaskStart(@NonNull SensorLog log) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      // A null array means this id has no listener list, or an empty one, so the event is dropped.
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onTaskStart(log);
      }
    }

    @Override
    public void onConnectStart(@NonNull SensorLog log, int format,  @NonNull Map<String, List<String>> map) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onConnectStart(log, format, map);
      }
    }

    @Override
    public void onConnectEnd(@NonNull SensorLog log, int format, int id,  @NonNull Map<String, List<String>> map) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onConnectEnd(log, format, id, map);
      }
    }

    @Override
    public void onFetchEnd(@NonNull SensorLog log, int code,  long second) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onFetchEnd(log, code, second);
      }
    }

    @Override
    public void onFetchStart(@NonNull SensorLog log, int code,  long seek) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onFetchStart(log, code, seek);
      }
    }

    @Override
    public void onInfoReady(@NonNull SensorLog log, @NonNull io.TaskInfo span) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onInfoReady(log, span);
      }
    }

    @Override
    public void onFetchProgress(@NonNull SensorLog log, int requestId,  long state) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onFetchProgress(log, requestId, state);
      }
    }

    @Override
    public void onInfoReadyWithCause(@NonNull SensorLog log, @NonNull io.TaskInfo span, @NonNull ResumeFailureCause cause) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onInfoReadyWithCause(log, span, cause);
      }
    }

    @Override
    public void onTrialEnd(@NonNull SensorLog log, int bytesCount,  @NonNull Map<String, List<String>> headersMap) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onTrialEnd(log, bytesCount, headersMap);
      }
    }

    @Override
    public void onTrialStart(@NonNull SensorLog log,  @NonNull Map<String, List<String>> headersMap) {
      TaskListener[] listeners = listenersOf(log, CallbackDispatcher.this.listeners);
      if (listeners == null) return;
      for (TaskListener item : listeners) {
        if (item != null) item.onTrialStart(log, headersMap);
      }
    }
  };

  public static TaskListener[] listenersOf(SensorLog log, SparseArray<ArrayList<TaskListener>> listeners) {
    return CallbackDispatcher.toListenerArray(log, listeners);
  }

  /**
   * Returns a snapshot array of the id's listeners, or null when the id has no list or an empty
   * one; callers must check for null.
   */
  public static TaskListener[] toListenerArray(SensorLog log, SparseArray<ArrayList<TaskListener>> listeners) {
    ArrayList<TaskListener> listeners0 = listeners.get(log.getId());
    if (listeners0 != null && listeners0.size() > 0) {
      TaskListener[] array = new TaskListener[listeners0.size()];
      listeners0.toArray(array);
      return array;
    }
    return null;
  }

  /**
   * Keyed by log.getId(); each value holds distinct listeners in registration order.
   */
  public final SparseArray<ArrayList<TaskListener>> listeners = new SparseArray<>();

  public synchronized void addRequestId(int requestId) {
    if (requestIds.contains(requestId)) return;
    requestIds.add(requestId);
  }

  /**
   * Creates the id's list on first use and ignores a listener already present, judged by equals.
   * Only a newly added RegisteredListener is flagged as registered.
   */
  public synchronized void addListener(@NonNull SensorLog log, @NonNull TaskListener callback) {
      int montage = log.getId();
      ArrayList<TaskListener> callbacks = listeners.get(montage);
      if (callbacks == null) {
        callbacks = new ArrayList<>();
        listeners.put(montage, callbacks);
      }
      if (!callbacks.contains(callback)) {
        callbacks.add(callback);
        if (callback instanceof RegisteredListener) {
          ((RegisteredListener) callback).setRegistered(true);
        }
      }
    }

  public synchronized void removeListeners(int requestId) {
      listeners.remove(requestId);
  }

  /**
   * Removes the listener from every id's group. Emptied groups are collected first and removed
   * after the loop, because removing them during the indexed loop would shift the entries it still
   * has to visit.
   */
  public synchronized void removeListener(TaskListener callback) {
      List<Integer> keys = new ArrayList<>();
      for (int i = 0, length = listeners.size(); i < length; i++) {
        List<TaskListener> callbacks = listeners.valueAt(i);
        if (callbacks != null) {
          callbacks.remove(callback);
          if (callbacks.isEmpty()) keys.add(listeners.keyAt(i));
        }
      }
      for (int key : keys) listeners.remove(key);
    }

  /**
   * Returns false when the id has no group or the listener was not in it. A group left empty is
   * removed so that later lookups return null.
   */
  public synchronized boolean detach(@NonNull SensorLog log, TaskListener callback) {
    int montage = log.getId();
    List<TaskListener> callbacks = listeners.get(montage);
      if (callbacks == null) return false;
      final boolean remove = callbacks.remove(callback);
      if (callbacks.isEmpty()) listeners.remove(montage);
      return remove;
  }

    /**
     * Registers the listener, then enqueues relayCallback unless TaskStatus reports the log as
     * cached; either way the listener stays under the log's id.
     */
    public synchronized void attach(@NonNull SensorLog log, @NonNull TaskListener callback) {
      addListener(log, callback);
      if (!isFromCache(log)) log.enqueue(relayCallback);
    }

  /**
   * Unlike attach, always enqueues relayCallback, with no cache check.
   */
  public synchronized void addListenerAndAttach(@NonNull SensorLog log, @NonNull TaskListener callback) {
    addListener(log, callback);
    log.enqueue(relayCallback);
  }

  /**
   * Same registration, but passes relayCallback to log.execute instead of enqueue.
   */
  public synchronized void addListenerAndSubscribe(@NonNull SensorLog log, @NonNull TaskListener callback) {
    addListener(log, callback);
    log.execute(relayCallback);
  }

  public synchronized void removeRequestId(int requestId) {
    // The Integer cast selects List.remove(Object); remove(int) would treat the id as an index.
    // For example, id 5 in a one-element list would throw instead of removing the value 5.
    requestIds.remove((Integer) requestId);
  }

  /**
   * Returns the same instance every time, so one relay serves all listeners of a log.
   */
  @NonNull public TaskListener getRelayCallback() {
    return relayCallback;
  }

  public boolean isFromCache(@NonNull SensorLog log) {
    return TaskStatus.isCached(log);
  }
}
