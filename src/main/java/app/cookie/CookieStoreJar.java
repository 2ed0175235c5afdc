/*
 * Adapts a CookieStore to OkHttp's CookieJar. Cookies from each response are saved under its URL
 * and looked up again for each request, and both calls are synchronized on the jar.
 */
package app.cookie;

import java.util.List;

import app.cookiestore.CookieStore;
import common.Logger2;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * okhttp3cookiejar
 */

public class CookieStoreJar implements CookieJar {

    public CookieStore cookieStore ;
    public CookieStoreJar(CookieStore cookieStore){
        // A null store is only logged, and saveFromResponse and loadForRequest would then call
        // methods on null.
        if(cookieStore == null){
            Logger2.error("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        //从响应request中保存cookie
        cookieStore.saveCookies(httpUrl,list);
    }

    public CookieStore getCookieStore (){
        return cookieStore;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        //给请求加载cookie
        return cookieStore.getCookies(httpUrl);
    }

}
