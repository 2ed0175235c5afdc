// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.bean;

/** A member of a home: the owner is its admin. */
public class MemberBean {
    private final String nickName;
    private final boolean admin;

    public MemberBean(String nickName, boolean admin) {
        this.nickName = nickName;
        this.admin = admin;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isAdmin() {
        return admin;
    }
}
