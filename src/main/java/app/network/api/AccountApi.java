/*
 * Declares the account server's Retrofit endpoints as RxJava Observables: profile fetches,
 * captcha, mobile and third-party login, TV login confirmation, token exchange, avatar and profile
 * updates, phone binding and account renewal. Every method sends a Domain-Name header built from
 * ApiConstants.accountDomain. Annotation values must be compile-time constants, so the header uses
 * that literal String and not a URL read from AppConfig. Parameters are split between a QueryMap
 * for the URL and, on @FormUrlEncoded methods, a FieldMap for the form body.
 */
package app.network.api;

import com.selsarix.network.data.BaseResp;
import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.selsarix.network.data.account.TpTokenInfo;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Return types differ by endpoint: BaseResp-wrapped models, bare models, a String, and raw
 * ResponseBody that callers must parse themselves.
 */
public interface AccountApi {

    // 拉取用户信息
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/api/user/info-app")
    Observable<SelsarixUserInfo> getUserInfoApp(@QueryMap Map<String, Object> header,@FieldMap Map<String, Object> params);

    // 拉取用户信息
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/api/user/info")
    Observable<SelsarixUserInfo> getUserInfo(@QueryMap Map<String, Object> header, @FieldMap Map<String, Object> params);

    // 发送验证码
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/skyapi/common/captcha-newV2")
    Observable<BaseResp<Void>> sendCaptcha(@QueryMap Map<String, Object> header, @FieldMap Map<String, Object> params);

    /**
     * Returns the raw body, which the caller parses.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/skyapi/common/getValidCode")
    Observable<ResponseBody> getValidCode(@QueryMap Map<String, Object> params, @FieldMap Map<String, Object> body);

    // 登录
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/skyapi/user/login/mobileV2")
    Observable<AccountLoginInfo> loginByMobile(@QueryMap Map<String, Object> params, @FieldMap Map<String, Object> body);

    // 登录
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/skyapi/user/sy/login")
    Observable<BaseResp<AccountLoginInfo>> loginBySy(@QueryMap Map<String, Object> params);

    /**
     * A GET that takes query parameters only, so it has no form annotation or body.
     */
    @GET("/tv/login-by-accesstoken")
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    Observable<ResponseBody> loginByAccessToken(@QueryMap Map<String, Object> params);

    // 登录
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/oauth2/app-login")
    Observable<BaseResp<AccountLoginInfo>> loginThirdParty(@QueryMap Map<String, Object> params, @FieldMap Map<String, Object> body);

    // 确认tv端登录
    @GET("/helper/push_tv_login_confirmV2")
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    Observable<ResponseBody> confirmTvLogin(@QueryMap Map<String, Object> params);

    /**
     * A query-only GET whose result maps straight to TpTokenInfo without a BaseResp wrapper.
     */
    @GET("/api/user/exchange-tp-token")
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    Observable<TpTokenInfo> exchangeTpToken(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/api/user/avatar-base64")
    Observable<ResponseBody> uploadAvatar(@QueryMap Map<String, Object> params, @FieldMap Map<String, Object> body);

    /**
     * Declared to emit the response as a String rather than a model.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/api/user/updateV2")
    Observable<String> updateUserInfo(@QueryMap Map<String, Object> params, @FieldMap Map<String, Object> body);

    /**
     * LoginViewModel.bindPhone calls bindMobile and reads code, msg and data from this raw body
     * itself.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/api/user/bind/mobile-appV2")
    Observable<ResponseBody> bindMobile(@QueryMap Map<String, Object> params,@FieldMap Map<String, Object> body);

    /**
     * The result arrives wrapped in BaseResp, as with loginBySy and loginThirdParty.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + ApiConstants.accountDomain)
    @POST("/accountCenter/renewAccount")
    Observable<BaseResp<AccountLoginInfo>> renewAccount(@QueryMap Map<String, Object> query, @FieldMap Map<String, Object> body);

}
