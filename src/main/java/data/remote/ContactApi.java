/*
 * Declares contact and account operations as methods typed by their response objects. Most return
 * an ApiCall wrapping the result, while logout returns nothing and getLocalContactIds and
 * getAllContacts return lists directly. The three default methods at the end have no logic of
 * their own. Each passes its arguments unchanged to another method of this interface and returns
 * that method's ApiCall, so an implementation only supplies the abstract methods.
 */
package data.remote;

import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.data.TokenInfoResp;
import com.wellaren.videocall.data.VersionConfigData;

import profile.UserProfile;
import api.ApiCall;

import java.util.List;

public interface ContactApi {

    ApiCall<List<ContactsResp>> listContacts(String userId);

    ApiCall<Boolean> checkContact(String userId, String deviceCode);

    /**
     * Returns void, so a caller gets neither a result nor an ApiCall to follow.
     */
    void logout(String userId);

    ApiCall<ContactsResp> createContact(String userId, boolean createIfMissing,
                                        String deviceCode, String deviceName);

    ApiCall<TokenInfoResp> refreshToken(String userId, String oldToken,
                                        String clientId);

    ApiCall<ContactsResp> findContact(String userId, String deviceCode);

    ApiCall<String> generateShareCode(String userId, String deviceCode);

    ApiCall<Boolean> addContactWithRemark(String userId, String deviceCode,
                                          String remark);

    ApiCall<Boolean> resetContact(String userId, String deviceCode);

    ApiCall<Void> sendInvite(String userId, String targetPhone,
                             String message);

    ApiCall<UserProfile> getUserProfile(String userId);

    ApiCall<Void> syncContact(String userId);

    ApiCall<Boolean> hasContact(String userId);

    ApiCall<Boolean> verifyContact(String userId, String shareCode);

    ApiCall<Boolean> markContactRead(String userId, long contactId);
    ApiCall<Boolean> updateContactStatus(String userId, long contactId,
                                         int status);
    ApiCall<Void> setContactBlocked(String userId, boolean blocked,
                                    String blockData);
    /**
     * Unlike most methods here, the list itself is the return value, so it is ready when the call
     * returns.
     */
    List<String> getLocalContactIds();

    List<ContactsResp> getAllContacts();

    ApiCall<ContactsResp> searchContact(String userId, String query);

    ApiCall<ContactsResp> queryContact(String userId, String queryContent);

    ApiCall<VersionConfigData> getVersionConfig();

    ApiCall<Void> uploadContactAvatar(String userId, String deviceCode,
                                      String avatarBase64);
    ApiCall<Void> setContactStarred(String userId, boolean starred,
                                    String deviceIds);

    /** Agrees to (true) or refuses a friend request: the server call of setContactBlocked. */
    default ApiCall<Void> replyContactApply(String userId, boolean agree, String selsarixOpenId) {
        // agree is passed as the blocked argument and the id as blockData, so true here means true
        // there.
        return setContactBlocked(userId, agree, selsarixOpenId);
    }

    /** A contact's devices, listed in the yxAccounts of the answer: the server call of searchContact. */
    default ApiCall<ContactsResp> getContactDevices(String userId, String selsarixOpenId) {
        // The second argument becomes the query of searchContact.
        return searchContact(userId, selsarixOpenId);
    }

    /** Deletes one of a contact's devices by its yxAccountId: the server call of generateShareCode. */
    default ApiCall<String> deleteFriendDevice(String userId, String yxAccountId) {
        // yxAccountId is passed as deviceCode, and the String answer of generateShareCode is
        // returned as is.
        return generateShareCode(userId, yxAccountId);
    }
}
