// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;

import java.util.ArrayList;
import java.util.List;

public class ITuyaHomeMember {
    /** The members of a home of the signed-in user; the stand-in cloud holds only the owner. */
    public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        if (!StandInCloud.isHomeOfCurrentUser(homeId)) {
            callback.onError("PERMISSION_DENIED", "no such home");
            return;
        }
        User owner = StandInCloud.currentUser();
        List<MemberBean> members = new ArrayList<>();
        members.add(new MemberBean(owner.getNickName(), true));
        callback.onSuccess(members);
    }
}
