/*
 * Builds Member objects from a contact device entry or from a user profile. It copies the register
 * code, type, open ID and account ID, and derives the supported channel count with
 * parseChannelSize.
 */
package app.videocall.call;

import android.text.TextUtils;

import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.selsarix.videocall.roomcontrol.member.Member;

import profile.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class MemberConverter {

    /**
     * Empty or unparseable text gives 2, and "0" gives 6. For example, "4" yields 4, "0" yields 6,
     * and "abc" stays at 2 because the exception leaves the default in place.
     */
    public static int parseChannelSize(String channelSize) {
        int size = 2;
        if (!TextUtils.isEmpty(channelSize)) {
            try {
                size = Integer.valueOf(channelSize);
                if (size == 0) {
                    size = 6;
                }
            } catch (Exception ignored) {
            }
        }
        return size;
    }

    /**
     * 联系人实体转Member
     *
     * @param info 联系人
     * @return Member
     */
    public static Member toMemberFromContact(ContactsDeviceInfo info) {
        Member member = new Member();
        member.registerCode = info.getYxRegisterCode();
        member.registerType = info.getYxRegisterType();
        member.openId = info.getYxOpenId();
        // Integer.parseInt throws NumberFormatException for a non-numeric or null account ID, and
        // the exception propagates to the caller.
        member.uid = Integer.parseInt(info.getFriendYxAccountId());
        int size = parseChannelSize(info.getChannelSize());
        member.supportChannel = size;
        return member;
    }

    /**
     * 联系人实体转Member
     *
     * @param profile 联系人
     * @return Member
     */
    public static Member toMemberFromData(UserProfile profile) {
        Member member = new Member();
        member.registerCode = profile.yxRegisterCode;
        member.registerType = profile.yxRegisterType;
        member.openId = profile.yxOpenId;
        // The long account ID is narrowed to int, so values outside the int range wrap.
        member.uid = (int) profile.yxAccountId;
        int size = parseChannelSize(profile.channelSize);
        member.supportChannel = size;
        return member;
    }

    public static List<Member> toMemberList(List<ContactsDeviceInfo> infos) {
        List<Member> list = new ArrayList<>();
        for (ContactsDeviceInfo info : infos) {
            Member member = toMemberFromContact(info);
            list.add(member);
        }
        return list;
    }


}
