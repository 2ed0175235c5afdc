/*
 * Declares the account contract: operations that return a Callback2 wrapper for avatar lists,
 * account binding, a QR code Bitmap, bound-state checks, password or QR-id login, user info and
 * TpTokenInfo. It also declares synchronous getters and setters for the current access token, user
 * id, user info and tp token.
 */
package app.account;

import android.graphics.Bitmap;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.selsarix.network.data.account.TpTokenInfo;
import com.selsarix.network.data.account.UpdateAvatarBean;

import java.util.List;

import callback2.Callback2;

public interface AccountService {
    Callback2<List<UpdateAvatarBean>> fetchAvatars(String nickName, String did, String ppuid);

    void saveUserInfo(SelsarixUserInfo info);
    void setTablet(boolean isTablet);
    Callback2<String> bindAccount(String nickName, String avatar, String did, String appId);
    Callback2<Bitmap> fetchQrCode(int width, int height);
    /**
     * checkAccountBound and fetchLoginInfo both take the same qrCodeId string. Only their result
     * types differ: a Boolean versus an AccountLoginInfo.
     */
    Callback2<Boolean> checkAccountBound(String qrCodeId);
    Callback2<AccountLoginInfo> fetchLoginInfo(String qrCodeId);
    Callback2<AccountLoginInfo> loginWithPassword(String phone, String password);
    Callback2<SelsarixUserInfo> fetchUserInfo(String accessToken);
    boolean isLoggedIn();
    String getAccessToken();
    void setAccessToken(String accessToken);
    String getUserId();
    SelsarixUserInfo getUserInfo();
    TpTokenInfo getTpToken();
    Callback2<TpTokenInfo> fetchTpToken(String accessToken);
    void saveTpToken(TpTokenInfo tokenInfo);
    Callback2<Boolean> isRegistered(String phoneNumber, String ppuid);
    void clearFriendToken(String friendToken);
}
