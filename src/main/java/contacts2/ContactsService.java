/*
 * Implements ContactApi by returning ApiCall objects that send nothing until execute runs; execute
 * then builds a parameter map, issues a GET through ApiClient (signed, session-based or plain),
 * and turns the text reply into a result for the caller's Callback2. Several friend operations go
 * further after the server answers: they send a FriendOptMsg through MessageManager to every
 * account in the reply, and for accounts registered as "tv" they chain into hasContact. The agree
 * flows then call searchContact with the current user's id and tell that user's other accounts the
 * request was handled. The friend list is cached as raw JSON in UserInfoPrefs; logout writes it
 * and getAllContacts reads it back.
 */
package contacts2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.data.TokenInfoResp;
import com.wellaren.videocall.data.VersionConfigData;
import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.friend.FriendOptMsg;
import com.selsarix.videocall.message.friend.FriendOptType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ApiUrls;
import app.api.ApiClient;
import app.model.Book;
import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;
import app.userinfo.UserInfoPrefs;
import com.google.gson.reflect.TypeToken;
import data.remote.ContactApi;
import profile.UserProfile;
import f8.StringCallback;
import api.ApiCall;
import ke.SignUtil;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import request.Callback2;
import com.google.gson.Gson;

public class ContactsService implements ContactApi{
    /**
     * Most log lines in this class use this tag through getTag. A few methods log under their own
     * literal tags instead.
     */
    public static final String TAG = "a";
    public ContactsService() {
    }

    /**
     * Handles the server reply to an AgreeContactsRequest. It reads the request's agree flag,
     * access token and service, and uses them to notify the friend's accounts and then the current
     * user's own accounts.
     */
    private class AgreeContactsCallback extends StringCallback {
        public final Callback2<Void> callback;
        public final ContactsService.AgreeContactsRequest request;

        public AgreeContactsCallback(ContactsService.AgreeContactsRequest request, Callback2<Void> callback) {
            this.request = request;
            this.callback = callback;
        }
        @Override
        public void onFailure(Call call, Exception e, int errorCode) {
            // A transport or server failure goes straight to the caller, and no messages are sent.
            Log.d(ContactsService.getTag(), "agreeOrRefundAddContacts onError ：" + e.toString());
            this.callback.onFailed(e);
        }
        @Override
        public void onResponse(String dataResponse, int errorCode) {
            Log.d(ContactsService.getTag(), "agreeOrRefundAddContacts onResponse ：" + dataResponse);
            // The caller is told it succeeded before the body is parsed. Anything that fails later
            // in this method only reaches the catch log, never the caller.
            this.callback.onSuccess(null);

            try {
                // If fastjson cannot parse the body, or parsing yields null, the exception or the
                // field access below lands in the catch. That skips both the friend messages and
                // the self-account lookup.
                ContactsResp addContactsResponse = JSON.parseObject(dataResponse, ContactsResp.class);
                List<ContactsDeviceInfo> addAccountList = addContactsResponse.yxAccounts;
                if (addAccountList != null && !addAccountList.isEmpty()) {
                    Iterator iterator = addContactsResponse.yxAccounts.iterator();

                    while (iterator.hasNext()) {
                        ContactsDeviceInfo account = (ContactsDeviceInfo) iterator.next();
                        // Each returned account gets VERIFY when the request agreed and REJECT
                        // when it refused, addressed by that account's yx open id. For example,
                        // agree=true with two accounts sends two VERIFY messages.
                        MessageManager.instance().sendMessage(account.getYxOpenId(), (new FriendOptMsg(this.request.agree ? FriendOptType.VERIFY : FriendOptType.REJECT)).getMessage());
                        // Calling equals on the literal makes a null register type count as not
                        // "tv", and the match is case-sensitive. The push result is only logged by
                        // AgreeTvPushCallback.
                        if ("tv".equals(account.getYxRegisterType())) {
                            this.request.service.hasContact(account.getYxRegisterCode()).execute(new ContactsService.AgreeContactsCallback.AgreeTvPushCallback(this));
                        }
                    }
                }

                // The current user id comes from the registered user info provider. If it is null
                // or empty, the step that notifies the user's other accounts is skipped.
                String selfOpenId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
                if (!TextUtils.isEmpty(selfOpenId)) {
                    ContactsService contactsService = this.request.service;
                    String accessToken = this.request.accessToken;
                    // Looks up every account tied to the current user, using the request's token.
                    // AgreeAccountCallback then messages each of those accounts except this one.
                    contactsService.searchContact(accessToken, selfOpenId).execute(new ContactsService.AgreeContactsCallback.AgreeAccountCallback(this));
                }
            } catch (Exception e) {
                Log.d(ContactsService.getTag(), "agreeOrRefundAddContactsV2 onException" + e);
            }
        }

        /**
         * Tells the current user's other accounts that an add request has been handled, so each of
         * them can react to it.
         */
        public class AgreeAccountCallback extends Callback2.BaseCallback<ContactsResp> {
            public final AgreeContactsCallback outer;

            AgreeAccountCallback(AgreeContactsCallback outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(ContactsResp data) {
                List<ContactsDeviceInfo> yxAccounts = data.yxAccounts;
                // Nothing is sent unless the reply lists at least two accounts. For example, with
                // accounts A and B, where B matches the profile's yxOpenId, only A gets
                // AddOptHandled.
                if (yxAccounts != null && yxAccounts.size() > 1) {
                    UserProfile userProfile = UserInfoCenter.getInstance().getUserInfo();
                    // Here the user's own id comes from the UserInfoCenter profile, not from the
                    // provider used in onResponse. If there is no profile, selfOpenId stays null,
                    // and TextUtils.equals then skips only accounts whose id is also null.
                    String selfOpenId = null;
                    if (userProfile != null) {
                        selfOpenId = userProfile.yxOpenId;
                    }

                    Iterator iterator = data.yxAccounts.iterator();

                    while(iterator.hasNext()) {
                        ContactsDeviceInfo account = (ContactsDeviceInfo)iterator.next();
                        if (!TextUtils.equals(account.getYxOpenId(), selfOpenId)) {
                            MessageManager.instance().sendMessage(account.getYxOpenId(), (new FriendOptMsg(FriendOptType.AddOptHandled)).getMessage());
                            if ("tv".equals(account.getYxRegisterType())) {
                                // Accounts registered as "tv" among the other accounts are pushed
                                // as well. AccountTvPushCallback only logs the outcome.
                                this.outer.request.service.hasContact(account.getYxRegisterCode()).execute(new AgreeAccountCallback.AccountTvPushCallback(this));
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailed(Exception e) {
                // The lookup failing is only logged here. The original caller has already been
                // told the request succeeded.
                Log.e(ContactsService.getTag(), "agreeOrRefundAddContactsV2 getAccountsByMobile onException: " + e);
            }

            /**
             * Logs the result of a hasContact push started from AgreeAccountCallback. Nothing is
             * passed back to the original caller.
             */
            public class AccountTvPushCallback extends Callback2.BaseCallback<Boolean> {
                private final AgreeAccountCallback outer;

                public AccountTvPushCallback(AgreeAccountCallback outer) {
                    this.outer = outer;
                }

                @Override
                public void onSuccess(Boolean s) {
                    Log.d(ContactsService.getTag(), "pushToTv success");
                }

                @Override
                public void onFailed(Exception e) {
                    Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
                }
            }
        }

        /**
         * Logs the result of a hasContact push for a friend account registered as "tv". The
         * caller's callback is not involved.
         */
        public class AgreeTvPushCallback extends Callback2.BaseCallback<Boolean> {
            private final AgreeContactsCallback outer;

            public AgreeTvPushCallback(AgreeContactsCallback outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(Boolean s) {
                Log.d(ContactsService.getTag(), "pushToTv success");
            }

            @Override
            public void onFailed(Exception e) {
                Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
            }
        }
    }

    /**
     * An ApiCall that answers a pending friend request, agreeing or refusing it. setContactBlocked
     * builds it, and AgreeContactsCallback reads its public fields and service after the reply
     * arrives.
     */
    public class AgreeContactsRequest implements ApiCall<Void> {
        public final boolean agree;
        public final String accessToken;
        public final String friendSelsarixOpenId;
        private final ContactsService service;

        public AgreeContactsRequest(ContactsService service, String selsarixOpenId, String accessToken, boolean agree) {
            this.service = service;
            this.friendSelsarixOpenId = selsarixOpenId;
            this.accessToken = accessToken;
            this.agree = agree;
        }

        @Override
        public void execute(Callback2<Void> callback) {
            // onStart is called before validation, so even a rejected id produces onStart followed
            // by onFailed.
            callback.onStart();
            // A null or empty friend id fails at once with a local exception, and no request is
            // sent.
            if (TextUtils.isEmpty(this.friendSelsarixOpenId)) {
                callback.onFailed(new Exception("参数非法：selsarixOpenId为空"));
            } else {
                String baseUrl = ApiUrls.AGREE_REFUND_ADD_FRIEND_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", this.accessToken);
                params.put("friendSelsarixOpenId", this.friendSelsarixOpenId);
                // The flag is sent as text: agree=true gives isAgree=1, and agree=false gives
                // isAgree=0.
                params.put("isAgree", this.agree ? "1" : "0");
                // The reply handler takes this request as well as the caller's callback, because
                // its follow-up steps need the token, the flag and the service.
                ApiClient.signedGet(baseUrl, params, new AgreeContactsCallback(this, callback));
            }
        }
    }

    /**
     * Follows the same steps as AgreeContactsCallback, including the early success and the two
     * rounds of messages, but handles replies to AgreeContactsRegisterRequest. It differs only in
     * its nested callback types and the text it logs in the catch.
     */
    private class AgreeContactsRegisterCallBackV3 extends StringCallback {
        public final ContactsService.AgreeContactsRegisterRequest request;
        public final Callback2<Void> callback;

        AgreeContactsRegisterCallBackV3(ContactsService.AgreeContactsRegisterRequest request, Callback2<Void> callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, Exception e, int errorCode) {
            Log.d(ContactsService.getTag(), "agreeOrRefundAddContacts onError ：" + e.toString());
            this.callback.onFailed(e);
        }

        @Override
        public void onResponse(String dataResponse, int errorCode) {
            Log.d(ContactsService.getTag(), "agreeOrRefundAddContacts onResponse ：" + dataResponse);
            // As in AgreeContactsCallback, the caller sees success before parsing, and later
            // errors are only logged.
            this.callback.onSuccess(null);

            try {
                // A parse failure or a null result ends in the catch, and then no account is
                // messaged.
                ContactsResp addContactsResponse = JSON.parseObject(dataResponse, ContactsResp.class);
                List<ContactsDeviceInfo> addAccountList = addContactsResponse.yxAccounts;
                if (addAccountList != null && !addAccountList.isEmpty()) {
                    Iterator iterator = addContactsResponse.yxAccounts.iterator();

                    while (iterator.hasNext()) {
                        ContactsDeviceInfo account = (ContactsDeviceInfo) iterator.next();
                        // Each friend account gets VERIFY or REJECT depending on the request's
                        // agree flag.
                        MessageManager.instance().sendMessage(account.getYxOpenId(), (new FriendOptMsg(this.request.agree ? FriendOptType.VERIFY : FriendOptType.REJECT)).getMessage());
                        if ("tv".equals(account.getYxRegisterType())) {
                            // Only accounts whose register type is exactly "tv" trigger a push.
                            // Its result is just logged by RegisterTvPushCallback.
                            this.request.service.hasContact(account.getYxRegisterCode()).execute(new ContactsService.AgreeContactsRegisterCallBackV3.RegisterTvPushCallback(this));
                        }
                    }
                }

                // The self-account step runs only when the provider supplies a non-empty user id.
                String selfOpenId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();
                if (!TextUtils.isEmpty(selfOpenId)) {
                    ContactsService contactsService = this.request.service;
                    String accessToken = this.request.accessToken;
                    // The search by the user's own id lists that user's accounts, and
                    // RegisterAccountCallback notifies all of them except this one.
                    contactsService.searchContact(accessToken, selfOpenId).execute(new ContactsService.AgreeContactsRegisterCallBackV3.RegisterAccountCallback(this));
                }
            } catch (Exception e) {
                Log.d(ContactsService.getTag(), "addContacts onException" + e);
            }
        }

        /**
         * Sends AddOptHandled to every account of the current user except the one matching the
         * profile's yxOpenId, and pushes the ones registered as "tv".
         */
        public class RegisterAccountCallback extends Callback2.BaseCallback<ContactsResp> {
            public final AgreeContactsRegisterCallBackV3 outer;

            RegisterAccountCallback(AgreeContactsRegisterCallBackV3 outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(ContactsResp data) {
                List<ContactsDeviceInfo> yxAccounts = data.yxAccounts;
                // When the reply lists zero or one account, nothing is sent.
                if (yxAccounts != null && yxAccounts.size() > 1) {
                    UserProfile userProfile = UserInfoCenter.getInstance().getUserInfo();
                    // If there is no profile, the id stays null, so no account with a non-null id
                    // is skipped.
                    String selfOpenId = null;
                    if (userProfile != null) {
                        selfOpenId = userProfile.yxOpenId;
                    }

                    Iterator iterator = data.yxAccounts.iterator();

                    while(iterator.hasNext()) {
                        ContactsDeviceInfo account = (ContactsDeviceInfo)iterator.next();
                        if (!TextUtils.equals(account.getYxOpenId(), selfOpenId)) {
                            MessageManager.instance().sendMessage(account.getYxOpenId(), (new FriendOptMsg(FriendOptType.AddOptHandled)).getMessage());
                            if ("tv".equals(account.getYxRegisterType())) {
                                // A push for a "tv" account whose result is only logged.
                                this.outer.request.service.hasContact(account.getYxRegisterCode()).execute(new RegisterAccountCallback.RegisterAccountTvPushCallback(this));
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailed(Exception e) {
                // A lookup failure is only logged, because the caller was told it succeeded
                // earlier.
                Log.e(ContactsService.getTag(), "agreeOrRefundAddContactsV2 getAccountsByMobile onException: " + e);
            }

            /**
             * Logs the outcome of a push to one of the user's own "tv" accounts.
             */
            public class RegisterAccountTvPushCallback extends Callback2.BaseCallback<Boolean> {
                private final RegisterAccountCallback outer;

                public RegisterAccountTvPushCallback(RegisterAccountCallback outer) {
                    this.outer = outer;
                }

                @Override
                public void onSuccess(Boolean s) {
                    Log.d(ContactsService.getTag(), "pushToTv success");
                }

                @Override
                public void onFailed(Exception e) {
                    Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
                }
            }
        }

        /**
         * Logs the outcome of a push to a friend account registered as "tv".
         */
        public class RegisterTvPushCallback extends Callback2.BaseCallback<Boolean> {
            private final AgreeContactsRegisterCallBackV3 outer;

            public RegisterTvPushCallback(AgreeContactsRegisterCallBackV3 outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(Boolean s) {
                Log.d(ContactsService.getTag(), "pushToTv success");
            }

            @Override
            public void onFailed(Exception e) {
                Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
            }
        }
    }


    /**
     * Builds the same request as AgreeContactsRequest, to the same URL, but adds isRegister and
     * routes the reply to AgreeContactsRegisterCallBackV3.
     */
    public class AgreeContactsRegisterRequest implements ApiCall<Void> {
        private final ContactsService service;
        public final String friendSelsarixOpenId;
        public final String accessToken;
        public final boolean agree;

        public AgreeContactsRegisterRequest(ContactsService service, String selsarixOpenId, String accessToken, boolean agree) {
            this.service = service;
            this.friendSelsarixOpenId = selsarixOpenId;
            this.accessToken = accessToken;
            this.agree = agree;
        }

        @Override
        public void execute(Callback2<Void> callback) {
            // onStart comes first, even when the empty-id check below fails.
            callback.onStart();
            if (TextUtils.isEmpty(this.friendSelsarixOpenId)) {
                callback.onFailed(new Exception("参数非法：selsarixOpenId为空"));
            } else {
                String baseUrl = ApiUrls.AGREE_REFUND_ADD_FRIEND_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", this.accessToken);
                params.put("friendSelsarixOpenId", this.friendSelsarixOpenId);
                params.put("isAgree", this.agree ? "1" : "0");
                // This fixed isRegister=0 is the only difference from the query
                // AgreeContactsRequest sends.
                params.put("isRegister", "0");
                ApiClient.signedGet(baseUrl, params, new ContactsService.AgreeContactsRegisterCallBackV3(this, callback));
            }
        }
    }

    /**
     * Maps the arguments onto AgreeContactsRegisterRequest: currentUserId becomes the access
     * token, contactUserId the friend id, and starred the agree flag. So starred=true sends
     * isAgree=1 and isRegister=0.
     */
    @Override
    public ApiCall<Void> setContactStarred(String currentUserId, boolean starred, String contactUserId) {
        return new AgreeContactsRegisterRequest(this, contactUserId, currentUserId, starred);
    }

    /**
     * Returns the shared log tag so the nested and anonymous callbacks log under one name.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns a fixed list of ten strings, without touching the network or storage. Arrays.asList
     * gives a fixed-size list, so add or remove on it throws UnsupportedOperationException.
     */
    @Override
    public List<String> getLocalContactIds() {
        return Arrays.asList("爸爸","妈妈","爷爷","奶奶","外公","外婆","姑姑","姑父","舅舅","舅妈");
    }

    /**
     * Fetches the profile with a session GET that sends the token, the register type "mobile" and
     * a fixed clientId, then maps the whole body into a UserProfile.
     */
    @Override
    public ApiCall<UserProfile> getUserProfile(String accessToken) {
        return new ApiCall<UserProfile>() {
            @Override
            public void execute(Callback2<UserProfile> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.AGORA_USER_INFO_URL;
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                params.put("yxRegisterType", "mobile");
                params.put("clientId", "YOUR_CLIENT_ID");
                ApiClient.getWithSession(baseUrl,
                        params, new StringCallback() {
                            @Override
                            public void onFailure(Call call, Exception e, int i) {
                                Log.d(ContactsService.getTag(), "getAgoraUserInfo onError: " + e.toString());
                                callback.onFailed(e);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.d(ContactsService.getTag(), "getAgoraUserInfo onResponse: " + s);
                                // Gson parses without a try block, so a body it cannot read throws
                                // out of onResponse, and the callback gets neither success nor
                                // failure.
                                UserProfile resp = new Gson().fromJson(s, new TypeToken<UserProfile>() {
                                }.getType());
                                callback.onSuccess(resp);
                            }
                        });
            }
        };
    }

    /**
     * Reads back the raw JSON that logout stored and parses it as a list. The result can be null,
     * and listContacts checks for that before using it.
     */
    @Override
    public List<ContactsResp> getAllContacts() {
        String listJson = UserInfoPrefs.getContactsListJson();
        List<ContactsResp> respList = new Gson().fromJson(listJson,new TypeToken<List<ContactsResp>>() {}.getType());
        return respList;
    }

    @Override
    public ApiCall<List<ContactsResp>> listContacts(String accessToken) {
        return new ApiCall<List<ContactsResp>>() {
            @Override
            public void execute(Callback2<List<ContactsResp>> callback) {
                callback.onStart();
                // When the cache holds a non-empty list, the caller gets it at once, and the
                // request is still sent. The callback can therefore get onSuccess twice: first the
                // cached list, then the server list.
                List<ContactsResp> ContactsRespLists=getAllContacts();
                if(ContactsRespLists!=null && !ContactsRespLists.isEmpty()){
                    callback.onSuccess(ContactsRespLists);
                }

                String baseUrl = ApiUrls.FRIEND_LIST_URL;
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "getContactsList onError ：" + e.toString());
                        // Only a failure whose message contains this exact text clears the cache
                        // and delivers an empty list. Every other failure is reported through
                        // onFailed.
                        if (!TextUtils.isEmpty(e.getMessage())){
                            if (e.getMessage().contains("\u6c92\u6709\u67e5\u8be2\u5230\u6570\u636e")){
                                // Writing an empty string clears the cache, so the next
                                // getAllContacts finds no list. The caller then gets an empty list
                                // instead of an error.
                                logout("");
                                callback.onSuccess(Collections.emptyList());
                                return;
                            }
                        }
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "getContactsList onResponse ：" + s);
                        // The raw body is cached only after it parses as a list. getAllContacts
                        // reads exactly this text on the next call.
                        List<ContactsResp> respList = new Gson().fromJson(s,new TypeToken<List<ContactsResp>>() {}.getType());
                        logout(s);
                        callback.onSuccess(respList);
                    }
                });
            }
        };
    }

    /**
     * Writes nothing but the given text, as the cached contact list JSON; passing "" clears it.
     * The logout request to the server is sent by syncContact, not here.
     */
    @Override
    public void logout(String s) {
        UserInfoPrefs.saveContactsListJson(s);
    }

    /**
     * The "logout" line is logged when the ApiCall is built, not when it runs. execute sends the
     * token to the logout URL, and the reply is only logged.
     */
    @Override
    public ApiCall<Void> syncContact(String token){
        Log.d(TAG, "logout");
        return new ApiCall<Void>() {
            @Override
            public void execute(Callback2<Void> callback) {
                String baseUrl = ApiUrls.AGORA_LOGOUT_URL;
                Map params = new HashMap<>();
                // Concatenating with "" turns a null token into the text "null" instead of leaving
                // the value missing.
                params.put("accessToken", ""+token);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "logout onError ：" + e.toString());
                    }
                        @Override
                        public void onResponse(String s, int i) {
                            Log.d(ContactsService.getTag(), "logout onResponse ：" + s);
                        }
                });
            }
        };
    }

    /**
     * Sends base64Avatar as the yxNickName parameter to the nickname URL, keyed by the friend id
     * cocaaOpenId. Any reply counts as success with null data. There is no onStart call.
     */
    @Override
    public ApiCall<Void> uploadContactAvatar(String accessToken, String cocaaOpenId, String base64Avatar) {
        return new ApiCall<Void>() {
            @Override
            public void execute(Callback2<Void> callback) {
                String baseUrl = ApiUrls.UPDATE_NICKNAME_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("friendSelsarixOpenId", cocaaOpenId);
                params.put("yxNickName", base64Avatar);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "updateContacts onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "updateContacts onResponse ：" + s);
                        callback.onSuccess(null);
                    }
                });
            }
        };
    }

    /**
     * Unlike setContactStarred, this request carries no isRegister parameter, and its reply goes
     * to AgreeContactsCallback.
     */
    @Override
    public ApiCall<Void> setContactBlocked(String accessToken, boolean agree, String selsarixOpenId) {
        // The arguments are reordered into the request: selsarixOpenId becomes the friend id, and
        // agree becomes the agree flag.
        return new AgreeContactsRequest(this, selsarixOpenId, accessToken, agree);
    }

    /**
     * Sends a session GET to the call-log URL with isConnect=0; the query is the same as
     * resetContact's. The reply is only logged.
     */
    @Override
    public ApiCall<Boolean> verifyContact(String accessToken, String selsarixOpenId) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                String baseUrl = ApiUrls.ADD_CALL_LOG_URL;
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                params.put("yxFriendId", selsarixOpenId);
                params.put("isConnect", "0");
                Log.d("ppss","baseUrl="+baseUrl+",friendId="+selsarixOpenId);
                ApiClient.getWithSession(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "isFriend onError ：" + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "isFriend onResponse ：" + s);
                    }
                });
            }
        };
    }


    /**
     * Adds a friend by mobile number. rebind=true sends isForceAdd=1 and later ADD messages, while
     * rebind=false sends isForceAdd=0 and REQUEST messages.
     */
    @Override
    public ApiCall<ContactsResp> createContact(String accessToken, boolean rebind, String mobile, String remark) {
        return new ApiCall<ContactsResp>() {
            @Override
            public void execute(Callback2<ContactsResp> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.ADD_FRIEND_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("mobile", mobile);
                params.put("isForceAdd", rebind ? "1" : "0");

                // The remark is sent only when it is non-empty, so null or "" leaves the key out
                // of the query.
                if (!TextUtils.isEmpty(remark)){
                    params.put("remark", String.valueOf(remark));
                }
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "addContacts onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d(ContactsService.getTag(), "addContacts onResponse ：" + dataResponse);
                        ContactsResp addContactsResponse=null;
                        try {
                            addContactsResponse = JSON.parseObject(dataResponse, ContactsResp.class);
                        } catch (Exception e) {
                            Log.d(ContactsService.getTag(), "addContacts onException" + e);
                        }
                        // A body that does not parse, or parses to null, still reaches the caller
                        // as onSuccess(null), so callers must handle null data. No messages are
                        // sent in that case.
                        if (addContactsResponse==null){
                            callback.onSuccess(null);
                            return;
                        }
                        // The parsed response reaches the caller before any friend message or push
                        // is sent.
                        callback.onSuccess(addContactsResponse);
                        Log.d(ContactsService.getTag(), "addContacts onResponse: "+addContactsResponse.yxAccounts);
                            List<ContactsDeviceInfo> addAccountList = addContactsResponse.yxAccounts;
                            if (addAccountList != null && !addAccountList.isEmpty()) {
                                for (ContactsDeviceInfo account : addAccountList) {
                                    Log.d(ContactsService.getTag(), "addContacts onResponse: sendMessage: "+account.getYxOpenId());
                                    // Each returned account gets one message. For example,
                                    // rebind=false with two accounts sends two REQUEST messages,
                                    // and any "tv" account among them also gets a hasContact push.
                                    MessageManager.instance().sendMessage(account.getYxOpenId(), new FriendOptMsg(rebind ? FriendOptType.ADD : FriendOptType.REQUEST).getMessage());
                                    if ("tv".equals(account.getYxRegisterType())) {
                                        hasContact(account.getYxRegisterCode()).execute(new Callback2.BaseCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean s) {
                                                Log.d(ContactsService.getTag(), "pushToTv success");
                                            }

                                            @Override
                                            public void onFailed(Exception e) {
                                                Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
                                            }
                                        });
                                    }
                                }
                        }
                    }
                });
            }
        };
    }

    /**
     * Lists the accounts tied to an open id. The agree callbacks call it with the current user's
     * own id.
     */
    @Override
    public ApiCall<ContactsResp> searchContact(String accessToken, String selsarixOpenId) {
        return new ApiCall<ContactsResp>() {
            @Override
            public void execute(Callback2<ContactsResp> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.ACCOUNTS_BY_OPENID_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("selsarixOpenId", selsarixOpenId);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "getAccountsByOpenId onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d(ContactsService.getTag(), "getAccountsByOpenId onResponse ：" + dataResponse);
                        // Parsed with Gson and without a try block, unlike the fastjson
                        // parses elsewhere in this class.
                        ContactsResp queryAccountsResponse = (new Gson()).fromJson(dataResponse, ContactsResp.class);
                        callback.onSuccess(queryAccountsResponse);
                    }
                });
            }
        };
    }

    /**
     * Sends remark as extData through a plain ApiClient.get, with no signing or session. Any reply
     * is reported as true, so false is never delivered, and failures go to onFailed.
     */
    @Override
    public ApiCall<Boolean> checkContact(String accessToken, String remark) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.EXTDATA_CONFIG_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("extData", remark);
                Log.d("wzh", "baseUrl="+baseUrl+",extData="+remark);
                ApiClient.get(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d("wzh", "updateUserExtData onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d("wzh", "updateUserExtData onResponse ：" + dataResponse);
                        callback.onSuccess(true);
                    }
                });
            }
        };
    }

    /**
     * Asks the friend-check URL about this friend. A reply that does not parse prints its stack
     * trace and then reaches the caller as onSuccess(null).
     */
    @Override
    public ApiCall<ContactsResp> findContact(String accessToken, String friendSelsarixOpenId) {
        return new ApiCall<ContactsResp>() {
            @Override
            public void execute(Callback2<ContactsResp> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.IS_FRIEND_URL;
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                params.put("friendSelsarixOpenId", friendSelsarixOpenId);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "isFriend onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d(ContactsService.getTag(), "isFriend onResponse ：" + dataResponse);
                        ContactsResp addContactsResponse = null;
                        try {
                            addContactsResponse = JSON.parseObject(dataResponse, ContactsResp.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        callback.onSuccess(addContactsResponse);
                    }
                });
            }
        };
    }

    /**
     * Posts the same call-log query as verifyContact but reports the result. It is true only when
     * the body is exactly "true", so "TRUE" or a JSON object with a true field gives false.
     */
    @Override
    public ApiCall<Boolean> resetContact(String accessToken, String selsarixOpenId) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.ADD_CALL_LOG_URL;
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                params.put("yxFriendId", selsarixOpenId);
                params.put("isConnect", "0");
                ApiClient.getWithSession(baseUrl,
                        params, new StringCallback() {
                            @Override
                            public void onFailure(Call call, Exception e, int i) {
                                Log.d(ContactsService.getTag(), "addVideoCallHistory onError ：" + e.toString());
                                callback.onFailed(e);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.d(ContactsService.getTag(), "addVideoCallHistory onResponse ：" + s);
                                callback.onSuccess("true".equals(s));
                            }
                        });
            }
        };
    }
    /**
     * Calls the delete-device URL and hands back the raw reply body as the result string.
     */
    @Override
    public ApiCall<String> generateShareCode(String accessToken, String selsarixOpenId) {
            return new ApiCall<String>() {
                @Override
                public void execute(Callback2<String> callback) {
                    callback.onStart();
                    String baseUrl = ApiUrls.DELETE_DEVICE_URL;
                    Map<String, String> params = new HashMap<>();
                    // Empty or null values are left out of the query entirely instead of being
                    // sent as blank parameters.
                    if (!TextUtils.isEmpty(accessToken)){
                        params.put("accessToken", accessToken);
                    }
                    if (!TextUtils.isEmpty(selsarixOpenId)){
                        params.put("yxAccountId", selsarixOpenId);
                    }
                    ApiClient.signedGet(baseUrl, params, new StringCallback() {
                        @Override
                        public void onFailure(Call call, Exception e, int errorCode) {
                            Log.d(ContactsService.getTag(), "deleteDevice onError ：" + e.toString());
                            callback.onFailed(e);
                        }

                        @Override
                        public void onResponse(String dataResponse, int errorCode) {
                            Log.d(ContactsService.getTag(), "deleteDevice onResponse ：" + dataResponse);
                            callback.onSuccess(dataResponse);

                        }
                    });
                }
            };
    }

    /**
     * Calls the delete-friend URL with the friend's id and mobile number. The caller is told it
     * succeeded before the reply is parsed.
     */
    @Override
    public ApiCall<Void> sendInvite(String accessToken, String selsarixOpenId, String mobile) {
        return new ApiCall<Void>() {
            @Override
            public void execute(Callback2<Void> callback) {
                String baseUrl = ApiUrls.DELETE_FRIEND_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("friendSelsarixOpenId", selsarixOpenId);
                params.put("friendMobile", mobile);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "deleteContacts onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d(ContactsService.getTag(), "deleteContacts dataResponse ：" + dataResponse);
                        callback.onSuccess(null);
                        ContactsResp deleteContactsResponse;
                        try {
                            deleteContactsResponse = JSON.parseObject(dataResponse, ContactsResp.class);
                            List<ContactsDeviceInfo> deleteAccountList = deleteContactsResponse.yxAccounts;
                            if (deleteAccountList != null && !deleteAccountList.isEmpty()) {
                                Iterator iterator = deleteContactsResponse.yxAccounts.iterator();
                                while (iterator.hasNext()) {
                                    ContactsDeviceInfo account = (ContactsDeviceInfo) iterator.next();

                                    // Every account in the reply gets a DELETE message, and "tv"
                                    // accounts also get a hasContact push. A parse failure skips
                                    // both and is only logged.
                                    MessageManager.instance().sendMessage(account.getYxOpenId(), (new FriendOptMsg(FriendOptType.DELETE)).getMessage());
                                    if ("tv".equals(account.getYxRegisterType())) {
                                        hasContact(account.getYxRegisterCode()).execute(new Callback2.BaseCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean data) {
                                                Log.d(ContactsService.getTag(), "pushToTv success");
                                            }

                                            @Override
                                            public void onFailed(Exception e) {
                                                Log.d(ContactsService.getTag(), "pushToTv exception" + e.getMessage());
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.d(ContactsService.getTag(), "addContacts onException" + e);
                        }
                    }
                });
            }
        };
    }

    /**
     * Looks up accounts by mobile number and maps the body with Gson. A body Gson cannot read
     * throws out of onResponse instead of reaching the callback.
     */
    @Override
    public ApiCall<ContactsResp> queryContact(String accessToken, String mobile) {
        return new ApiCall<ContactsResp>() {
            @Override
            public void execute(Callback2<ContactsResp> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.ACCOUNTS_BY_MOBILE_URL;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("mobile", mobile);
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d(ContactsService.getTag(), "getAccountsByMobile onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d(ContactsService.getTag(), "getAccountsByMobile onResponse ：" + dataResponse);
                        ContactsResp queryAccountsResponse = (new Gson()).fromJson(dataResponse, ContactsResp.class);
                        callback.onSuccess(queryAccountsResponse);
                    }
                });
            }
        };
    }

    /**
     * Sends a signed GET to the push-to-TV URL with the device id and a Gson-serialized Book(0,
     * "") as paramName. The push counts as delivered only when the reply's "code" is 1.
     */
    @Override
    public ApiCall<Boolean> hasContact(String deviceId) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.PUSH_TO_TV_URL;
                Map params = new HashMap();
                // A null deviceId is sent as the text "null" because of the string concatenation.
                params.put("deviceId", ""+deviceId);
                Book book = new Book(0, "");
                params.put("paramName", new Gson().toJson(book));
                ApiClient.signedGet(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "pushToTv onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "pushToTv onResponse ：" + s);
                        JSONObject json=null;
                        try {
                            json = new JSONObject(s);
                            // optInt returns 0 when "code" is missing or not numeric, so only an
                            // explicit 1 gives true. For example, {"code":0} or {} both give
                            // false.
                            boolean hasContact = json.optInt("code") == 1;
                            callback.onSuccess(hasContact);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailed(e);
                        }
                    }
                });
            }
        };
    }

    /**
     * Requests a token for a channel. The query carries the type, open id, channel name and
     * current time in milliseconds, and the signature is added last.
     */
    @Override
    public ApiCall<TokenInfoResp> refreshToken(String openid, String roomId, String tokenType) {
        return new ApiCall<TokenInfoResp>() {
            @Override
            public void execute(Callback2<TokenInfoResp> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.AGORA_TOKEN_URL;
                Map<String, String> params = new HashMap<>();
                params.put("type", tokenType);
                params.put("openId", openid);
                params.put("channelName", roomId);
                params.put("time",String.valueOf(System.currentTimeMillis()));
                // SignUtil.sign runs before "sign" is put into the map, so the signature covers
                // only the four entries above it. Adding a parameter after this line leaves it
                // unsigned.
                params.put("sign", SignUtil.sign(params));
                ApiClient.get(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "agoraToken onError: " + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "agoraToken onResponse: " + s);
                        // Gson maps the whole body into TokenInfoResp, with no try block around
                        // the parse.
                        TokenInfoResp resp = (new Gson()).fromJson(s, new TypeToken<TokenInfoResp>() {}.getType());
                        callback.onSuccess(resp);
                    }
                });
            }
        };
    }

    /**
     * Reports a room's status from a signed plain GET. The begin time and timeout are sent as
     * decimal text, and the result is true only when the body is exactly "true".
     */
    @Override
    public ApiCall<Boolean> updateContactStatus(String roomId, long beginTime, int timeout) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.YX_ROOM_URL;
                Map<String, String> params = new HashMap<>();
                params.put("roomName", roomId);
                params.put("messageTime", String.valueOf(beginTime));
                params.put("timeOut", String.valueOf(timeout));
                // The signature is computed over roomName, messageTime and timeOut, in the map as
                // it stands at this point.
                params.put("sign", SignUtil.sign(params));
                ApiClient.get(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "yxRoomStatus onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "yxRoomStatus onResponse ：" + s);
                        callback.onSuccess("true".equals(s));
                    }
                });
            }
        };
    }

    /**
     * Works like updateContactStatus but checks a channel, with the timeout fixed at "45". Only
     * the exact body "true" yields true.
     */
    @Override
    public ApiCall<Boolean> markContactRead(String channelId, long beginTime) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                callback.onStart();
                String baseUrl = ApiUrls.AGORA_ROOM_URL;
                Map<String, String> params = new HashMap<>();
                params.put("channelName", channelId);
                params.put("messageTime",String.valueOf(beginTime));
                params.put("timeOut","45");
                params.put("sign", SignUtil.sign(params));
                ApiClient.get(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        Log.d(ContactsService.getTag(), "checkAgoraRoom onError: " + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(ContactsService.getTag(), "checkAgoraRoom onResponse: " + s);
                        callback.onSuccess("true".equals(s));
                    }
                });
            }
        };
    }

    /**
     * Fetches the version config with a session GET that has no parameters and no onStart call.
     * fastjson parses the body without a try block.
     */
    @Override
    public ApiCall<VersionConfigData> getVersionConfig() {
        return new ApiCall<VersionConfigData>() {
            @Override
            public void execute(Callback2<VersionConfigData> callback) {
                String baseUrl = ApiUrls.VERSION_CONFIG_URL;
                Map<String, String> params = new HashMap<>();
                Log.d("wzh", "baseUrl="+baseUrl);
                ApiClient.getWithSession(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d("wzh", "getVersionConfig onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d("wzh", "getVersionConfig onResponse ：" + dataResponse);
                        VersionConfigData versionConfigData = JSON.parseObject(dataResponse, VersionConfigData.class);
                        callback.onSuccess(versionConfigData);
                    }
                });
            }
        };
    }

    /**
     * Sends a signed push request in which selsarixOpenId goes out as pushData, message as
     * pushcontent and clientId as friendRegisterCode. Any reply is reported as true.
     */
    @Override
    public ApiCall<Boolean> addContactWithRemark(String selsarixOpenId, String message, String clientId) {
        return new ApiCall<Boolean>() {
            @Override
            public void execute(Callback2<Boolean> callback) {
                String baseUrl = ApiUrls.UPGRADE_BY_PUSH_URL;
                Map<String,String> params = new HashMap();
                params.put("pushData",selsarixOpenId);
                params.put("pushcontent",message);
                params.put("friendRegisterCode",clientId);

                params.put("time",""+System.currentTimeMillis());

                // The signature covers all four entries above, including the millisecond time,
                // because it is computed before "sign" is added.
                params.put("sign", SignUtil.sign(params));
                Log.d("wzh","baseUrl"+"="+baseUrl+",pushData = "+selsarixOpenId+",friendRegisterCode="+clientId+", pushContent:"+message);

                ApiClient.getWithSession(baseUrl, params, new StringCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, int errorCode) {
                        Log.d("wzh","upgradeByPush onError ：" + e.toString());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onResponse(String dataResponse, int errorCode) {
                        Log.d("wzh","upgradeByPush onResponse ："+ dataResponse);

                        callback.onSuccess(true);
                    }
                });
            }
        };
    }

}
