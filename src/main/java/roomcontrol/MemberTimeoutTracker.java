/*
 * Arms a 45-second main-thread timer for each batch of members. When a timer fires, it reports the
 * members still left in that batch. Members removed earlier are taken out of every pending batch,
 * and a batch left empty is cancelled, so no callback comes for it.
 */
package roomcontrol;

import android.content.Context;
import android.os.Handler;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.ArrayList;
import java.util.List;

public class MemberTimeoutTracker {

    /**
     * 3 * 1000 * 15 = 45,000 ms, the delay before a scheduled batch times out.
     */
    public final int timeoutMillis = 3 * 1000 * 15;
    public Handler handler;
    public List<TimeoutTask> timers;
    public TimeoutCallback callback;

    public interface TimeoutCallback {
        void onTimeout(List<Member> timeoutMembers);
    }

    public MemberTimeoutTracker(Context context, TimeoutCallback callback) {
        this.callback = callback;
        handler = new Handler(context.getMainLooper());
        timers = new ArrayList<>();
    }

    public void cancelAllCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * An empty list is ignored. The task keeps the caller's list itself, not a copy, so later
     * removals change that list.
     */
    public void scheduleTimeout(List<Member> memberList) {
        if (memberList.isEmpty()) {
            return;
        }
        TimeoutTask timeoutTask = new TimeoutTask(memberList);
        timers.add(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutMillis);
    }


    /**
     * Unlike cancelAllCallbacks, this also empties timers, so containsMember then returns false
     * for everyone.
     */
    public void clearTimers() {
        handler.removeCallbacksAndMessages(null);
        timers.clear();
    }

    public boolean containsMember(Member member) {
        for (TimeoutTask task : timers) {
            if (task.containsMember(member)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, with batch [A, B], removing A leaves the callback to report [B]. Removing B as
     * well cancels the post, but the empty task stays in timers.
     */
    public void removeMemberFromTimers(Member member) {
        for (TimeoutTask task : timers) {
            if (task.containsMember(member)) {
                task.removeMember(member);
            }
            if (task.hasNoMembers()) {
                handler.removeCallbacks(task);
            }
        }
    }

    public void removeMembers(List<Member> upEvents) {
        for (Member member : upEvents) {
            removeMemberFromTimers(member);
        }
    }

    public class TimeoutTask implements Runnable {
        public List<Member> members;

        public TimeoutTask(List<Member> memberList) {
            members = memberList;
        }

        public boolean containsMember(Member member) {
            return members.contains(member);
        }

        public boolean hasNoMembers() {
            return members.isEmpty();
        }

        public void removeMember(Member member) {
            members.remove(member);
        }

        @Override
        public void run() {
            // The task drops itself from timers before reporting, so containsMember no longer sees
            // these members.
            timers.remove(this);
            if (callback != null) {
                callback.onTimeout(members);
            }
        }
    }
}
