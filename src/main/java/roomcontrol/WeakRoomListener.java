/*
 * Relays RoomListener callbacks to a weakly held listener set through setListener, posting nearly
 * every call to the main thread through a Handler on the context's main looper. Each relay checks
 * that the listener is alive before posting and again when the post runs. Events are dropped
 * silently if no listener is set or it has been collected. onStopped is the one exception: it
 * calls the listener directly on the caller's thread. The later callbacks share the private post
 * helper, which does the same two checks around a Consumer.
 */
package roomcontrol;

import android.content.Context;
import android.os.Handler;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakRoomListener implements RoomListener {

    /**
     * A WeakReference does not keep the listener alive, so its owner must hold a strong reference
     * to it or events stop arriving.
     */
    public WeakReference<RoomListener> listenerRef;
    /**
     * Handler messages posted without delay run in order, so relayed events keep the order in
     * which they were raised.
     */
    public Handler mainHandler;

    public WeakRoomListener(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void onStarted() {
        if (!isListenerAlive()) {
            return;
        }
        // The posted run reads listenerRef when it executes, not when it was posted, so an event
        // raised before a setListener call goes to the new listener.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the listener may have been collected or replaced while the
                // post waited in the queue.
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onStarted();
            }
        });
    }

    /**
     * Not posted, so the listener runs on whatever thread calls this and can be reached before
     * events still queued on the main thread.
     */
    @Override
    public void onStopped() {
        if (!isListenerAlive()) {
            return;
        }
        listenerRef.get().onStopped();
    }

    @Override
    public void onConnected() {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onConnected();
            }
        });
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them for the delayed call.
     */
    @Override
    public void onMicStateChanged(final int uid, final boolean isMuted) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMicStateChanged(uid, isMuted);
            }
        });
    }

    @Override
    public void onMemberEntered(final int fromUid) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberEntered(fromUid);
            }
        });
    }

    @Override
    public void onMemberExited(final int uid) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberExited(uid);
            }
        });
    }

    @Override
    public void onMemberBusy(final int uid) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberBusy(uid);
            }
        });
    }



    /**
     * The list is handed on as is, not copied, so any change the caller makes before the post runs
     * is what the listener sees.
     */
    @Override
    public void onMemberIdsChanged(final List<Integer> memberIds) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberIdsChanged(memberIds);
            }
        });
    }

    @Override
    public void onKicked() {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onKicked();
            }
        });
    }

    @Override
    public void onMemberAdded(final Member member) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberAdded(member);
            }
        });
    }

    @Override
    public void onMembersUpdated(final List<Member> members) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMembersUpdated(members);
            }
        });
    }

    @Override
    public void onMemberRemoved(final Member member) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberRemoved(member);
            }
        });
    }

    @Override
    public void onHandStateChanged(final int uid, final boolean isHandRaised) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onHandStateChanged(uid, isHandRaised);
            }
        });
    }

    @Override
    public void onOnlineMembersChanged(final List<Member> editMembers) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onOnlineMembersChanged(editMembers);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(final int uid) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onFirstRemoteVideoFrame(uid);
            }
        });
    }

    @Override
    public void onError(final int code) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onError(code);
            }
        });
    }

    @Override
    public void onMemberOffline(final int uid,final int reason) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                listenerRef.get().onMemberOffline(uid, reason);
            }
        });
    }


    @Override
    public void onCallSuccess() {
        // Goes through post, so it behaves like the hand-written relays above.
        post(listener -> listener.onCallSuccess());
    }

    /** The first member came into the media channel: the call is connected. */
    public void onFirstMemberJoined() {
        // Not part of RoomListener; it is a second entry point that ends in the same onCallSuccess
        // relay.
        onCallSuccess();
    }

    @Override
    public void appendMembers(final List<Member> members) {
        post(listener -> listener.appendMembers(members));
    }

    @Override
    public void onHangUp(final int reason) {
        post(listener -> listener.onHangUp(reason));
    }

    /**
     * Takes the call as a Consumer so each relay fits on one line. The Consumer receives the
     * listener read at run time, after the second check.
     */
    private void post(final java.util.function.Consumer<RoomListener> call) {
        if (!isListenerAlive()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isListenerAlive()) {
                    return;
                }
                call.accept(listenerRef.get());
            }
        });
    }

    /**
     * True only when a listener has been set and not yet collected. Every relay calls it before
     * posting and again inside the posted run.
     */
    public final boolean isListenerAlive() {
        return listenerRef != null && listenerRef.get() != null;
    }

    /**
     * Each call replaces the reference, so only the latest listener receives events, including
     * those already posted but not yet run. Passing null makes isListenerAlive false.
     */
    public void setListener(RoomListener listener) {
        listenerRef = new WeakReference<>(listener);
    }
}
