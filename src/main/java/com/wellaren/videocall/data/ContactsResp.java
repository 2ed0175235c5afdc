/*
 * Response model for one contact. It holds the relationship state, the remark and phone fields,
 * and a list of device entries. The int constants give the values of rlsFlag, and the string
 * constants give the values of friendIsRegister.
 */
package com.wellaren.videocall.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactsResp implements Serializable {
    public String avatar;
    public String extData;
    public String friendSelsarixOpenId;
    public String friendIsRegister;
    public String friendRemark;
    public boolean isCheck;
    public String mobile;
    public int rlsFlag;
    public List<ContactsDeviceInfo> yxAccounts;
    /**
     * The rlsFlag values run from -1 to 4. Negative means waiting for this user to accept, 0 means
     * waiting for the other side, and 4 marks the user's own entry.
     */
    public static final int RLS_FLAG_WAIT_MINE_ACCEPT = -1;
    public static final int RLS_FLAG_WAIT_OTHER_ACCEPT = 0;
    public static final int RLS_FLAG_AGREE = 1;
    public static final int RLS_FLAG_REFUSE = 2;
    public static final int RLS_FLAG_DELETED = 3;
    public static final int RLS_FLAG_SELF = 4;
    public static final String STATE_FRIEND_UNREGISTER = "0";
    public static final String STATE_FRIEND_REGISTER = "1";
    public ContactsResp() {
        // Whoever builds a ContactsResp with this constructor gets an empty, non-null device list
        // rather than null.
        this.yxAccounts = new ArrayList();
    }

    @Override
    public String toString() {
        // friendSelsarixOpenId is not printed. Each yxAccounts entry prints in Object's default
        // class@hash form, because ContactsDeviceInfo does not override toString.
        return "ContactsResp{" +
                "rlsFlag=" + rlsFlag +
                ", friendRemark='" + friendRemark + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isCheck=" + isCheck +
                ", friendIsRegister='" + friendIsRegister + '\'' +
                ", extData='" + extData + '\'' +
                ", yxAccounts=" + yxAccounts +
                '}';
    }
}
