/*
 * Supplies an auth token string; DefaultTokenProvider always returns an empty string.
 */
package app.userinfo;

public interface TokenProvider {
    String getAuthToken();

    class DefaultTokenProvider implements TokenProvider {

        @Override
        public String getAuthToken() {
            return "";
        }
    }
}
