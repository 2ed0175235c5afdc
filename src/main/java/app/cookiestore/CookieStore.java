package app.cookiestore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Where CookieStoreJar keeps the cookies of each URL. */
public interface CookieStore {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> getCookies(HttpUrl url);
}
