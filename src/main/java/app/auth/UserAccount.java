/*
 * Account contract combining token fetch and refresh with user id lookup and registration of
 * auth-state listeners.
 */
package app.auth;

import zm.ApiProvider;

public interface UserAccount {
    //获取token
    ApiProvider<TokenInfo> fetchToken(boolean fresh);

    //刷新token
    ApiProvider<TokenInfo> refreshToken();

    void addListener(AuthStateListener listener);

    void removeListener(AuthStateListener listener);

    //获取用户id
    String getUid();
}
