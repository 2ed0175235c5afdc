package app.reactive;

import app.stream.ApiProvider;

public interface ObservableHolder<T> {
    /**
     * Holders of this kind hand out an ApiProvider of T through getObservable.
     */
    ApiProvider<T> getObservable();
}
