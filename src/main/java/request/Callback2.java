/*
 * Defines a start, success and failure callback for a request. BaseCallback leaves onStart empty,
 * and ErrorCallback handles failures. A RequestException logs the user out of video calls and
 * notifies any registered remote-login listener. Unknown-host, connect and socket-timeout failures
 * show a fixed network toast. Any other failure shows its own message as a toast. The checks run
 * in that order, so each failure gets exactly one of these three responses.
 */
package request;

import android.util.Log;

import app.api.RequestException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.util.ToastUtil2;

import app.session.RemoteLoginListener;
import app.session.SessionManager;

import app.model.VideoCallManager;

public interface Callback2<T> {
    void onStart();

    void onSuccess(T data);

    void onFailed(Exception exception);

    abstract class BaseCallback<T> implements Callback2<T> {
        @Override
        public void onStart() {

        }
    }

    /**
     * 回调错误处理
     */
    class ErrorCallback<T> extends BaseCallback<T> {
        public static final String TAG = "a$a";

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(T data) {

        }

        @Override
        public void onFailed(Exception exception) {
            // The exception must be non-null, because getMessage is called before any type check.
            Log.w(TAG, "请求失败 onFailed:" + exception.getMessage());
            // Every RequestException takes this path, whatever it carries, so no toast is shown
            // for it.
            if (exception instanceof RequestException) {
                RequestException requestException = (RequestException) exception;
                Log.d(TAG, requestException.toString());
                //remote login, 远程挤下线，提醒去登录
                VideoCallManager.INSTANCE.logout();

                RemoteLoginListener listener = SessionManager.getInstance().getRemoteLoginListener();
                // The listener is optional, so with none registered the logout still happens
                // without a callback.
                if (listener != null) {
                    listener.onRemoteLogin();
                }
                return;
            }

            //网络异常，连接异常的弹框
            if (exception instanceof UnknownHostException
                    || exception instanceof ConnectException
                    || exception instanceof SocketTimeoutException) {
                ToastUtil2.showLong("网络连接失败");
                return;
            }

            // Reached only for exceptions outside the request and network cases above.
            ToastUtil2.showLong(exception.getMessage());
        }
    }
}
