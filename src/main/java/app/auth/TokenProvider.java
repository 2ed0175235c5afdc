/*
 * Supplies token info through ApiProvider results, either fetched, optionally fresh, or refreshed.
 */
package app.auth;

import zm.ApiProvider;

public interface TokenProvider {
    ApiProvider<TokenInfo> fetchToken(boolean fresh);
    ApiProvider<TokenInfo> refreshToken();
}
