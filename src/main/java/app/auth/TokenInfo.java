package app.auth;

/**
 * A token value with its issue, expiry and refresh times.
 */
public interface TokenInfo {
    //签发时间
    long getIssuedAt();
    //过期时间
    long getExpiresAt();
    //token值
    String getToken();
    //刷新时间
    long getRefreshTime();
}
