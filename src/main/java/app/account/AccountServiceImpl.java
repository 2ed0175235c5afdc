package app.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selsarix.network.data.BaseResp;
import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.selsarix.network.data.account.TpTokenInfo;
import com.selsarix.network.data.account.UpdateAvatarBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.error.ApiException;
import app.network.ApiClient;
import app.network.RxSchedulers;
import app.network.api.AccountApi;
import app.support.RequestParamsBuilder;
import callback2.Callback2;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import user.UserManager;

/**
 * AccountService over the account server (ApiClient's AccountApi). Held state (user, token) lives
 * in UserManager; the TP token is held here with the access token it was exchanged for.
 */
public class AccountServiceImpl implements AccountService {
    private TpTokenInfo tpToken;
    private String tpTokenOwner;
    private boolean tablet;

    private static AccountApi api() {
        return ApiClient.getInstance().getApiService();
    }

    private static Map<String, Object> form(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** A request whose failure becomes an ApiException with the server's code and msg. */
    private static <T> Callback2<T> call(Observable<T> request) {
        return callback -> {
            callback.onStart();
            request.onErrorResumeNext((Throwable e) -> Observable.error(toApiException(e)))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(callback::onSuccess, callback::onError);
        };
    }

    private static Throwable toApiException(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                JSONObject obj = new JSONObject(body == null ? "" : body.string());
                return new ApiException(obj.getInt("code"), obj.optString("msg"));
            } catch (Exception ignored) {
                // not the server's error form: the HTTP error stays
            }
        }
        return e;
    }

    private static Observable<Boolean> unwrapVoid(Observable<BaseResp<Void>> request) {
        return request.flatMap(resp -> resp.code == 0 ? Observable.just(true)
                : Observable.<Boolean>error(new ApiException(resp.code, resp.msg)));
    }

    private static <T> Callback2<T> unsupported(String what) {
        return callback -> callback.onError(new UnsupportedOperationException(what + ": the account server has no such endpoint"));
    }

    @Override
    public Callback2<List<UpdateAvatarBean>> fetchAvatars(String nickName, String did, String ppuid) {
        return unsupported("fetchAvatars");
    }

    @Override
    public void saveUserInfo(SelsarixUserInfo info) {
        UserManager.getInstance().saveUserInfo(info);
    }

    @Override
    public void setTablet(boolean isTablet) {
        tablet = isTablet;
    }

    @Override
    public Callback2<String> bindAccount(String nickName, String avatar, String did, String appId) {
        return unsupported("bindAccount");
    }

    /** The image captcha, asked for before an SMS code when the server demands it. */
    @Override
    public Callback2<Bitmap> fetchQrCode(int width, int height) {
        Map<String, Object> body = form("width", width, "height", height);
        return call(api().getValidCode(RequestParamsBuilder.buildQueryWithBody(null, body), body)
                .map(res -> {
                    byte[] bytes = res.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) throw new ApiException(-1, "图片验证码加载失败");
                    return bitmap;
                }));
    }

    /** Sends an SMS code to the mobile; code 20223 means an image captcha is needed first. */
    @Override
    public Callback2<Boolean> checkAccountBound(String mobile) {
        Map<String, Object> body = form("mobile", mobile);
        return call(unwrapVoid(api().sendCaptcha(RequestParamsBuilder.buildQueryWithBody(null, body), body)));
    }

    @Override
    public Callback2<AccountLoginInfo> fetchLoginInfo(String qrCodeId) {
        return unsupported("fetchLoginInfo");
    }

    /** Logs in with the mobile and the SMS code sent to it. */
    @Override
    public Callback2<AccountLoginInfo> loginWithPassword(String phone, String password) {
        Map<String, Object> body = form("mobile", phone, "captcha", password);
        return call(api().loginByMobile(RequestParamsBuilder.buildQueryWithBody(null, body), body));
    }

    @Override
    public Callback2<SelsarixUserInfo> fetchUserInfo(String accessToken) {
        Map<String, Object> body = form("access_token", accessToken);
        return call(api().getUserInfo(RequestParamsBuilder.buildQueryWithBody(null, body), body));
    }

    @Override
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    public String getAccessToken() {
        return UserManager.getInstance().getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        SelsarixUserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null) info = new SelsarixUserInfo();
        info.access_token = accessToken;
        UserManager.getInstance().saveUserInfo(info);
    }

    @Override
    public String getUserId() {
        SelsarixUserInfo info = UserManager.getInstance().getUserInfo();
        return info == null ? null : info.open_id;
    }

    @Override
    public SelsarixUserInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    @Override
    public TpTokenInfo getTpToken() {
        return tpToken;
    }

    @Override
    public Callback2<TpTokenInfo> fetchTpToken(String accessToken) {
        Map<String, Object> query = RequestParamsBuilder.create(form("access_token", accessToken));
        return call(api().exchangeTpToken(query).doOnNext(info -> {
            tpToken = info;
            tpTokenOwner = accessToken;
        }));
    }

    @Override
    public void saveTpToken(TpTokenInfo tokenInfo) {
        tpToken = tokenInfo;
        tpTokenOwner = getAccessToken();
    }

    /** Sends an SMS code after an image captcha (ppuid is the captcha the user typed). */
    @Override
    public Callback2<Boolean> isRegistered(String phoneNumber, String ppuid) {
        Map<String, Object> body = form("mobile", phoneNumber, "captcha", ppuid);
        return call(unwrapVoid(api().sendCaptcha(RequestParamsBuilder.buildQueryWithBody(null, body), body)));
    }

    /** Drops a TP token that was exchanged for another access token than the given one. */
    @Override
    public void clearFriendToken(String friendToken) {
        if (tpTokenOwner != null && !tpTokenOwner.equals(friendToken)) {
            tpToken = null;
            tpTokenOwner = null;
        }
    }
}
