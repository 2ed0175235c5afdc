/*
 * Declares callbacks for a member's timeout starting or ending, for a timeout being cancelled, and
 * for all timeouts being cleared.
 */
package roomcontrol;

import com.selsarix.videocall.roomcontrol.member.Member;

public interface MemberTimeoutListener {
    void onMemberTimeoutStart(Member member, long timeoutDuration);
    void onTimeoutsCleared();

    void onTimeoutCancelled();
    void onMemberTimeoutEnd(Member member, long timeoutDuration);
}
