/*
 * Call participant record that can be cloned and serialized; identity rests only on uid, so two
 * members with equal uid compare equal and hash alike whatever their other fields hold.
 */
package com.selsarix.videocall.roomcontrol.member;

import java.io.Serializable;
import java.util.Objects;

public class Member implements Cloneable, Serializable {
    public int uid;

    public boolean disableCamera; //禁用视频
    public boolean disableMico; //禁音

    public int supportChannel;
    public String registerCode;
    public String oneId;
    public String openId;
    public String registerType;

    public Member() {
    }

    public Member(int uid) {
        this.uid = uid;
    }

    @Override
    public Member clone() {
        try {
            return (Member) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the copy fails; the caller then gets a blank Member with uid 0 instead
        // of an error.
        return new Member();
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (null == obj || getClass() != obj.getClass()) return false;
        Member member = (Member) obj;
        return uid == member.uid;
    }
}
