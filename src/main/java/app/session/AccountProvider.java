/*
 * Supplies the signed-in account's state, identity fields and token.
 */
package app.session;

public interface AccountProvider {
    boolean isLogin();

    String getPhone();

    String getNickname();

    String getAvatarUrl();

    String getUserId();

    String getToken();
}
