package app.network;

import com.selsarix.network.data.BaseResp;

import app.error.ApiException;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the account server's Rx calls: requests run on the IO scheduler and report on
 * the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    /**
     * Hands on the data of a response whose code is successCode; any other code becomes an
     * ApiException carrying the server's code and msg.
     */
    public static <T> ObservableTransformer<BaseResp<T>, T> unwrapResponse(int successCode) {
        return upstream -> upstream.flatMap(resp -> resp.code == successCode && resp.data != null
                        ? Observable.just(resp.data)
                        : Observable.<T>error(new ApiException(resp.code, resp.msg)))
                .compose(applySchedulers());
    }
}
