/*
 * Runs the login screen's network flows and reports each outcome through LiveData. Phone login
 * goes through AccountService calls with RequestCallback (captcha image, mobile check, code check,
 * login). WeChat/QQ login, third-party user lookup and phone binding go through ApiClient's Rx
 * observables with LogObserver. Every public method starts its request and at once returns a
 * LiveData field that the callback fills later with postValue, so callers must observe the
 * returned value. login chains into fetchUserInfo, which stores the session in UserSessionManager
 * before posting success; getThirdUserInfo also stores it when the user has a mobile.
 */
package app.login;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.AccountService;
import app.error.ApiException;
import app.json.JsonParser;
import app.network.ApiClient;
import app.network.LogObserver;
import app.network.RxSchedulers;
import app.request.RequestCallback;
import app.support.AesUtils;
import app.support.RequestParamsBuilder;
import app.support.ServiceLocator;
import config2.AppConfig;
import user.session.UserSessionManager;

import com.selsarix.commonlib.base.mvvm.BaseViewModel;
import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One instance holds a single LiveData per result kind. Calling the same method again posts into
 * the same LiveData, so an observer sees only the latest outcome. Under postValue's rules, several
 * posts made before the main thread runs collapse into the last one.
 */
public class LoginViewModel extends BaseViewModel {
    /**
     * Log tag used by every Log call in this class.
     */
    private String tag = "LoginViewModel";

    /**
     * Shared by checkMobile and verifyCode: both post into it, so an observer attached for one
     * also receives the other's results.
     */
    private final MutableLiveData<VerifyResult> verifyResult = new MutableLiveData<>();
    /**
     * Filled by loadCaptcha; it holds null after a failed fetch, so observers must handle a null
     * bitmap.
     */
    private final MutableLiveData<Bitmap> captchaImage = new MutableLiveData<>();

    /**
     * Receives one value per login call: a failure from either request, a cancelled-account
     * result, or the success posted by fetchUserInfo.
     */
    private final MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    /**
     * Filled by thirdLogin; on success it carries the AccountLoginInfo, but no session is saved on
     * that path.
     */
    private final MutableLiveData<ThirdLoginResult> thirdLoginResult = new MutableLiveData<>();

    /**
     * Filled by getThirdUserInfo; it reports success only when the lookup returned a user with a
     * non-empty mobile.
     */
    private final MutableLiveData<ThirdUserResult> thirdUserResult = new MutableLiveData<>();

    /**
     * Filled by bindPhone with the server's code as well as the outcome.
     */
    private final MutableLiveData<BindResult> bindResult = new MutableLiveData<>();

    public LoginViewModel() {
        Log.d(tag, "LoginViewModel: init");
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.d(tag, "LoginViewModel: onCleared ");
    }

    /**
     * Requests a captcha bitmap of the given width and height through fetchQrCode and returns
     * captchaImage; the bitmap arrives later, or null if the request fails.
     */
    public LiveData<Bitmap> loadCaptcha(int width, int height) {
        AccountService accountService = ServiceLocator.getInstance(AccountService.class);
        accountService.fetchQrCode(width, height)
                .enqueue(new RequestCallback<Bitmap>() {

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error first; posting null afterwards means
                        // observers still get a value on failure.
                        super.onError(e);
                        captchaImage.postValue(null);

                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        captchaImage.postValue(result);
                    }
                });
        return captchaImage;
    }

    /**
     * Asks checkAccountBound about the mobile and posts a VerifyResult to the shared verifyResult.
     * success only reflects that the request completed; the returned Boolean is not read.
     */
    public LiveData<VerifyResult> checkMobile(String mobile) {
        AccountService accountService = ServiceLocator.getInstance(AccountService.class);
        accountService.checkAccountBound(mobile)
                .enqueue(new RequestCallback<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(tag, "onFailed: " + e.getMessage());
                        VerifyResult verifyResult = new VerifyResult();
                        verifyResult.success = false;
                        // A failure can still carry information: an ApiException with code 20223
                        // yields success=false, registered=true. Any other error yields both
                        // false.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (apiException.getCode() == 20223) {
                                verifyResult.registered = true;
                            }
                        }
                        // LoginViewModel.this is required because the local variable verifyResult
                        // hides the field of the same name.
                        LoginViewModel.this.verifyResult.postValue(verifyResult);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        VerifyResult verifyResult = new VerifyResult();
                        verifyResult.success = true;
                        LoginViewModel.this.verifyResult.postValue(verifyResult);
                    }
                });
        return verifyResult;
    }

    /**
     * Checks the mobile and captcha pair through isRegistered and posts into the verifyResult that
     * checkMobile also uses. registered is never set here, so it stays false in both outcomes.
     */
    public LiveData<VerifyResult> verifyCode(String mobile, String captcha) {
        AccountService accountService = ServiceLocator.getInstance(AccountService.class);
        accountService.isRegistered(mobile, captcha)
                .enqueue(new RequestCallback<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        VerifyResult verifyResult = new VerifyResult();
                        verifyResult.success = false;
                        super.onError(e);
                        LoginViewModel.this.verifyResult.postValue(verifyResult);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        VerifyResult verifyResult = new VerifyResult();
                        verifyResult.success = true;
                        LoginViewModel.this.verifyResult.postValue(verifyResult);
                    }

                });
        return verifyResult;
    }

    /**
     * Logs in through loginWithPassword, passing the captcha as the second argument, and returns
     * loginResult. A successful response does not end the flow: unless the account is cancelled,
     * the flow continues in fetchUserInfo, which posts the final result.
     */
    public LiveData<LoginResult> login(String mobile, String captcha) {
        AccountService accountService = ServiceLocator.getInstance(AccountService.class);
        accountService.loginWithPassword(mobile, captcha)
                .enqueue(new RequestCallback<AccountLoginInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginResult loginResult = new LoginResult();
                        loginResult.success = false;
                        // The message comes straight from the throwable and may be null.
                        loginResult.message = e.getMessage();
                        LoginViewModel.this.loginResult.postValue(loginResult);
                    }

                    @Override
                    public void onSuccess(AccountLoginInfo loginInfo) {
                        // When is_cancel is set, the result is a failure with a fixed
                        // account-deregistered message, cancelled=true and the login info
                        // attached. No user info is fetched and no session is saved.
                        if (loginInfo.is_cancel) {
                            LoginResult loginResult = new LoginResult();
                            loginResult.success = false;
                            loginResult.message = "账号已注销";
                            loginResult.cancelled = true;
                            loginResult.info = loginInfo;
                            LoginViewModel.this.loginResult.postValue(loginResult);
                        } else {
                            // Second step of login: loginResult is posted from fetchUserInfo's
                            // callbacks instead of here.
                            fetchUserInfo(loginInfo);
                        }
                    }
                });

        return loginResult;
    }

    /**
     * Fetches the user profile with the access token returned by login. The callback is built with
     * the argument 20121, which RequestCallback handles itself. Failure posts a failed LoginResult
     * carrying the error message.
     */
    private void fetchUserInfo(AccountLoginInfo info) {
        AccountService accountService = ServiceLocator.getInstance(AccountService.class);
        accountService.fetchUserInfo(info.access_token)
                .enqueue(new RequestCallback<SelsarixUserInfo>(20121) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginResult loginResult = new LoginResult();
                        loginResult.success = false;
                        loginResult.message = e.getMessage();
                        LoginViewModel.this.loginResult.postValue(loginResult);
                    }

                    @Override
                    public void onSuccess(SelsarixUserInfo userInfo) {
                        // The profile and token are saved before success is posted, so the session
                        // is in place when observers see success=true.
                        UserSessionManager.INSTANCE.saveLoginState(userInfo, info.access_token);

                        LoginResult loginResult = new LoginResult();
                        loginResult.success = true;
                        LoginViewModel.this.loginResult.postValue(loginResult);
                    }
                });
    }

    /**
     * Sends a WeChat or QQ login to loginThirdParty using the fields that the sharing SDK returned
     * in data. Any medium other than WEIXIN is sent as qq.
     */
    public LiveData<ThirdLoginResult> thirdLogin(SHARE_MEDIA medium, Map<String, String> data) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", medium == SHARE_MEDIA.WEIXIN ? "weixin" : "qq");
        // appId follows the same WEIXIN-or-not choice as loginType, so the two always agree.
        param.put("appId", medium == SHARE_MEDIA.WEIXIN ? "YOUR_WECHAT_APP_ID" : "YOUR_QQ_APP_ID");
        param.put("clientId", AppConfig.getClientId());
        // The keys read from data are openid, unionid, accessToken, name and iconurl. A missing
        // key puts a null value into the HashMap.
        param.put("openId", data.get("openid"));
        param.put("unionId", data.get("unionid"));
        param.put("accessToken", data.get("accessToken"));
        param.put("nikeName", data.get("name"));
        param.put("iconUrl", data.get("iconurl"));

        // The unwrapResponse transformer turns the response into the plain AccountLoginInfo that
        // onNext receives.
        ApiClient.getInstance().getApiService().loginThirdParty(RequestParamsBuilder.buildQuery(), param)
                .compose(RxSchedulers.unwrapResponse(0))
                .subscribe(new LogObserver<AccountLoginInfo>() {
                    @Override
                    public void onNext(AccountLoginInfo loginInfo) {
                        Log.d(tag, "thirdLogin onNext: is_cancel=" + loginInfo.is_cancel);
                        // Mirrors login's cancelled-account branch: a failure with a fixed
                        // message, cancelled=true and info attached.
                        if (loginInfo.is_cancel) {
                            ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                            thirdLoginResult.success = false;
                            thirdLoginResult.message = "账号已注销";
                            thirdLoginResult.cancelled = true;
                            thirdLoginResult.info = loginInfo;
                            LoginViewModel.this.thirdLoginResult.postValue(thirdLoginResult);
                        } else {
                            // Success hands info to the caller. Unlike login, no user info is
                            // fetched and nothing is saved on this path.
                            ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                            thirdLoginResult.success = true;
                            thirdLoginResult.info = loginInfo;
                            LoginViewModel.this.thirdLoginResult.postValue(thirdLoginResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(tag, "thirdLogin onError: " + e.toString());
                        // message stays null on error; the cause is only logged.
                        ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                        thirdLoginResult.success = false;
                        LoginViewModel.this.thirdLoginResult.postValue(thirdLoginResult);
                    }
                });
        return thirdLoginResult;
    }

    /**
     * Looks up the user behind a third-party access token through getUserInfoApp. The same token
     * is the one saved with the session.
     */
    public LiveData<ThirdUserResult> getThirdUserInfo(SHARE_MEDIA medium, String accessToken) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", medium == SHARE_MEDIA.WEIXIN ? "weixin" : "qq");
        param.put("appId", medium == SHARE_MEDIA.WEIXIN ? "YOUR_WECHAT_APP_ID" : "YOUR_QQ_APP_ID");
        param.put("access_token", accessToken);
        ApiClient.getInstance().getApiService().getUserInfoApp(RequestParamsBuilder.buildQuery(), param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LogObserver<SelsarixUserInfo>() {
                    @Override
                    public void onNext(SelsarixUserInfo data) {
                        ThirdUserResult userResult = new ThirdUserResult();
                        // There are three outcomes. A user whose mobile is null or empty
                        // (TextUtils.isEmpty) fails with a fixed no-phone-bound message. A user
                        // with a mobile succeeds and is saved. Null data fails with a parse-error
                        // message.
                        if (data != null) {
                            if (TextUtils.isEmpty(data.mobile)) {
                                userResult.success = false;
                                userResult.message = "未绑定手机号";
                            } else {
                                userResult.success = true;
                                userResult.userInfo = data;

                                // Saving before the post means the session is already stored when
                                // observers see success.
                                UserSessionManager.INSTANCE.saveLoginState(data, accessToken);
                            }
                        } else {
                            userResult.success = false;
                            userResult.message = "用户信息解析出错";
                        }
                        thirdUserResult.postValue(userResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(tag, "getThirdUserInfo onError: " + e.toString());
                        ThirdUserResult userResult = new ThirdUserResult();
                        userResult.success = false;
                        // message is the throwable's toString, so it includes the exception class
                        // name.
                        userResult.message = e.toString();
                        thirdUserResult.postValue(userResult);
                    }
                });
        return thirdUserResult;
    }

    /**
     * Binds a phone number to a WeChat or QQ account. mobile and captcha are AES-encrypted with
     * AppConfig's key before sending. The same params map is passed both to buildQueryWithBody and
     * as the form body.
     */
    public LiveData<BindResult> bindPhone(SHARE_MEDIA medium, String mobile, String captcha, String accessToken) {
        Map<String, Object> params = new HashMap<>();

        params.put("loginType", medium == SHARE_MEDIA.WEIXIN ? "weixin" : "qq");
        params.put("appId", (medium == SHARE_MEDIA.WEIXIN ? "YOUR_WECHAT_APP_ID" : "YOUR_QQ_APP_ID"));
        params.put("clientId", AppConfig.getClientId());
        params.put("mobile", AesUtils.encrypt(mobile, AppConfig.getEncryptKey()));
        params.put("captcha", AesUtils.encrypt(captcha, AppConfig.getEncryptKey()));

        params.put("access_token", accessToken);
        params.put("respStat", "1");

        // The response is taken as a raw ResponseBody so that code, msg and data can be read
        // directly.
        ApiClient.getInstance()
                .getApiService()
                .bindMobile(RequestParamsBuilder.buildQueryWithBody(null, params), params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LogObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody info) {
                        BindResult result = new BindResult();
                        try {
                            // string() consumes the whole body, which cannot be read a second
                            // time.
                            String rs = info.string();
                            Log.d(tag, "bindPhone onNext");
                            JSONObject obj = new JSONObject(rs);
                            // getInt throws when code is missing. In that case result.code keeps
                            // its default 0 with success=false, so code 0 alone does not mean
                            // success.
                            int code = obj.getInt("code");
                            result.code = code;
                            // For code 0, data holds a JSON string that is parsed into
                            // AccountLoginInfo; if getString or the parse throws, the catch sets
                            // success back to false. Code 10006 gets a fixed message telling the
                            // user to log in with the phone number directly. Any other code uses
                            // the server's msg.
                            if (code == 0) {
                                result.success = true;
                                String data = obj.getString("data");
                                AccountLoginInfo userInfo = new JsonParser().fromJson(data, AccountLoginInfo.class);
                                result.info = userInfo;
                            } else if (code == 10006) {
                                result.success = false;
                                result.message = "手机号已具备权益，请直接用手机号码登录";
                            } else {
                                result.success = false;
                                result.message = obj.getString("msg");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.success = false;
                            result.message = e.toString();
                        }
                        bindResult.postValue(result);
                    }


                    @Override
                    public void onError(Throwable e) {
                        Log.d(tag, "bindPhone onError: " + e.toString());
                        BindResult result = new BindResult();
                        result.success = false;
                        result.message = e.toString();
                        bindResult.postValue(result);
                    }
                });
        return bindResult;
    }

    /**
     * code holds the server's code once it has been read, and 0 otherwise; check success rather
     * than code.
     */
    public static class BindResult {
        public boolean success;
        public String message;
        public AccountLoginInfo info;
        public int code;
    }

    /**
     * registered is set only on checkMobile's error path, so registered=true always comes with
     * success=false.
     */
    public static class VerifyResult {
        public boolean success;
        public boolean registered;
    }

    /**
     * cancelled=true comes with success=false and info set; info is null in every other outcome.
     */
    public static class LoginResult {
        public boolean success;
        public boolean cancelled;
        public String message;
        public AccountLoginInfo info;
    }

    /**
     * Unlike LoginResult, info is also set on success.
     */
    public static class ThirdLoginResult {
        public boolean success;
        public boolean cancelled;
        public String message;
        public AccountLoginInfo info;
    }

    /**
     * userInfo is set only on success, and message only on failure.
     */
    public static class ThirdUserResult {
        public boolean success;
        public String message;
        public SelsarixUserInfo userInfo;
    }
}
