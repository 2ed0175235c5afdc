package app.auth;

//认证会话
public interface AuthSession {
    String getUid();
    AuthState getState();

    /**
     * States a session reports, from sign-in through token changes to sign-out.
     */
    enum AuthState {
        SIGNED_IN,//已登录
        TOKEN_UPDATED,//token已更新
        TOKEN_INVALID,//token已失效
        SIGNED_OUT;//已注销
    }
}
