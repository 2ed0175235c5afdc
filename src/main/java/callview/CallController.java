package callview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.videocall.roomcontrol.member.Member;
import com.wellaren.videocall.pages.view.chat.MultiChatLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.contacts.TeamChatAdapter;
import contacts.ContactEntry;
import roomcontrol.RoomListener;
import roomcontrol.RoomSession;
import videocall.room.RoomManager;

/**
 * The in-call view: one tile per member (this device first) in a MultiChatLayoutManager grid,
 * kept up to date from the room's events, and the call's outcome for the screen.
 */
public class CallController implements RoomListener {
    /** Tile states as CallItemHolder shows them. */
    public static final int RINGING = 0, IN_CALL = 1, HUNG_UP = 2, REJECTED = 3, BUSY = 4, TIMEOUT = 5;

    public interface NameProvider {
        String getDisplayName(String accountId);
    }

    public interface StatusListener {
        void onCallSuccess();

        void onTimeOut(List<String> accountIdList);

        void onHangUp();
    }

    public final RecyclerView view;
    public final List<ContactEntry> entries = new ArrayList<>();
    public final TeamChatAdapter adapter;
    public NameProvider nameProvider;
    public StatusListener statusListener;
    public boolean answered;
    public boolean hungUp;

    public CallController(Context context) {
        view = new RecyclerView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MultiChatLayoutManager layoutManager = new MultiChatLayoutManager(context);
        view.setLayoutManager(layoutManager);
        adapter = new TeamChatAdapter(context, entries);
        adapter.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        Member self = RoomManager.getInstance().self;
        if (self != null) {
            ContactEntry local = new ContactEntry(0, self.registerCode, String.valueOf(self.uid), "");
            local.deleted = true;
            local.state = IN_CALL;
            local.checked = true;
            entries.add(local);
        }
    }

    public View getView() {
        return view;
    }

    public void setNameProvider(NameProvider nameProvider) {
        this.nameProvider = nameProvider;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setMuted(boolean muted) {
        if (!entries.isEmpty()) entries.get(0).selected = muted;
        adapter.notifyDataSetChanged();
    }

    public void setCameraOff(boolean off) {
        if (!entries.isEmpty()) entries.get(0).checked = !off;
        adapter.notifyDataSetChanged();
    }

    /** Account ids (RTC uids) of the members who have not answered. */
    public List<String> getUnansweredAccounts() {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i < entries.size(); i++) {
            if (entries.get(i).state == RINGING) ids.add(entries.get(i).number);
        }
        return ids;
    }

    public boolean isCaller() {
        RoomSession room = RoomManager.getInstance().getCurrentRoom();
        return room != null && room.getOwner() != null && room.getOwner().equals(room.getSelf());
    }

    public boolean isAnswered() {
        return answered;
    }

    public void release() {
        statusListener = null;
        entries.clear();
        adapter.clearViewHolders();
    }

    private ContactEntry find(int uid) {
        for (int i = 1; i < entries.size(); i++) {
            if (entries.get(i).number.equals(String.valueOf(uid))) return entries.get(i);
        }
        return null;
    }

    private void setState(int uid, int state) {
        ContactEntry e = find(uid);
        if (e != null) e.state = state;
        adapter.notifyDataSetChanged();
        endIfAlone();
    }

    /** The call ends here once no other member is ringing or in the call. */
    private void endIfAlone() {
        for (int i = 1; i < entries.size(); i++) {
            int s = entries.get(i).state;
            if (s == RINGING || s == IN_CALL) return;
        }
        if (entries.size() > 1) onHangUp(0);
    }

    @Override
    public void onMembersUpdated(List<Member> members) {
        Member self = RoomManager.getInstance().self;
        for (Member m : members) {
            if (m.equals(self) || find(m.uid) != null) continue;
            String id = String.valueOf(m.uid);
            String name = nameProvider != null ? nameProvider.getDisplayName(id) : "";
            entries.add(new ContactEntry(0, m.registerCode, id, name == null || name.isEmpty() ? m.registerCode : name));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberEntered(int uid) {
        ContactEntry e = find(uid);
        if (e != null) {
            e.state = IN_CALL;
            e.checked = true;
        }
        answered = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberExited(int uid) {
        setState(uid, REJECTED);
    }

    @Override
    public void onMemberOffline(int uid, int reason) {
        setState(uid, HUNG_UP);
    }

    @Override
    public void onMemberBusy(int uid) {
        setState(uid, BUSY);
    }

    @Override
    public void appendMembers(List<Member> members) {
        List<String> ids = new ArrayList<>();
        for (Member m : members) {
            ContactEntry e = find(m.uid);
            if (e != null && e.state == RINGING) e.state = TIMEOUT;
            ids.add(String.valueOf(m.uid));
        }
        if (statusListener != null) statusListener.onTimeOut(ids);
        adapter.notifyDataSetChanged();
        endIfAlone();
    }

    @Override
    public void onCallSuccess() {
        if (statusListener != null) statusListener.onCallSuccess();
    }

    @Override
    public void onHangUp(int reason) {
        if (hungUp) return;
        hungUp = true;
        if (statusListener != null) statusListener.onHangUp();
    }

    @Override
    public void onMicStateChanged(int uid, boolean muted) {
        ContactEntry e = find(uid);
        if (e != null) e.selected = muted;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid) {
        ContactEntry e = find(uid);
        if (e != null) e.checked = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onMemberIdsChanged(List<Integer> memberIds) {
    }

    @Override
    public void onKicked() {
        onHangUp(0);
    }

    @Override
    public void onMemberAdded(Member member) {
    }

    @Override
    public void onMemberRemoved(Member memberRemoved) {
    }

    @Override
    public void onHandStateChanged(int uid, boolean state) {
    }

    @Override
    public void onOnlineMembersChanged(List<Member> editMembers) {
    }

    @Override
    public void onError(int code) {
    }
}
