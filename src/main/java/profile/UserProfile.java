package profile;

import java.io.Serializable;

/** The logged-in user's video-call account, as the contact server's user-info reply gives it. */
public class UserProfile implements Serializable {
    public String selsarixOpenId;
    public String yxOpenId;
    public long yxAccountId;
    public String yxRegisterCode;
    public String yxRegisterType;
    public String yxNickName;
    public String channelSize;
    public String rtmToken;

    @Override
    public String toString() {
        return "UserProfile{selsarixOpenId='" + selsarixOpenId + "', yxOpenId='" + yxOpenId + "', yxAccountId="
                + yxAccountId + ", yxRegisterCode='" + yxRegisterCode + "', yxRegisterType='" + yxRegisterType + "'}";
    }
}
