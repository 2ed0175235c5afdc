/*
 * Supplies the logged-in user's id, name, token, secret and avatar URL. DefaultUserInfoProvider
 * reports the user as logged out.
 */
package app.userinfo;

public interface UserInfoProvider {
    boolean isLogin();

    String getUserId();

    String getName();

    String getToken();

    String getSecret();

    String getAvatarUrl();


    class DefaultUserInfoProvider implements UserInfoProvider {

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getSecret() {
            return "";
        }

        @Override
        public String getAvatarUrl() {
            // Unlike the other defaults, which are empty strings, this returns null, so callers
            // must check for null.
            return null;
        }
    }

}
