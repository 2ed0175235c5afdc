package com.selsarix.network.data.account;

import java.io.Serializable;
import java.util.Map;

/**
 * The account server's user profile (/api/user/info, /api/user/info-app), also kept as the
 * logged-in user by UserManager. Field names are the server's JSON names.
 */
public class SelsarixUserInfo implements Serializable {
    public String open_id;
    public String access_token;
    public String mobile;
    public String nick_name;
    public String avatar;
    public int gender;
    public Map<String, Object> external_info;

    @Override
    public String toString() {
        return "SelsarixUserInfo{open_id='" + open_id + "', mobile='" + mobile + "', nick_name='" + nick_name
                + "', avatar='" + avatar + "', gender=" + gender + "}";
    }
}
