// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not on Maven Central): switches
// a request's host by its "Domain-Name" header. Only the members the app calls; the app maps no
// domain (it never calls putDomain), so requests keep Retrofit's base URL and lose the header.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().removeHeader("Domain-Name").build()));
    }
}
