/*
 * Binds one participant of a multi-party call to a recycled RecyclerView row. The constructor
 * looks up the row's views once. bindData maps a ContactEntry's call state and flags onto the name
 * label, the info panel, the mute icons and the ChatRenderView. Clicks on the small layout go to a
 * ClickListener together with the holder's mode. That mode is set through setMode, compared with
 * bindData's mode argument to pick the hidden-render background, and read by updateVideo. A
 * main-looper Handler lets showTalkingIcon hide the talking icon after a delay.
 */
package app.callitem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.view.chat.ChatRenderView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import app.userinfo.UserInfoCenter;
import contacts.ContactEntry;

public class CallItemHolder extends RecyclerView.ViewHolder {

    public String tag = CallItemHolder.class.getSimpleName();
    public Context context;
    public static int defaultMode = 1;
    public RelativeLayout smallLayout = null;
    public ChatRenderView renderView = null;
    public TextView contactName = null;
    public TextView callState = null;
    public ImageView avatarView = null;
    public LinearLayout callInfoLayout = null;
    public LinearLayout videoStateLayout = null;
    public LinearLayout audioStateLayout = null;
    public ImageView talkingIcon;
    public ImageView audioMuteIcon;
    public ImageView videoMuteIcon;
    public ImageView networkWeakIcon;
    public View overlayView;
    public ClickListener listener;
    /**
     * Stays 0 until setMode is called; the click listener reads it at click time, so it reports
     * the mode current when the click happens.
     */
    public int mode;
    public Handler handler;

    public CallItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        initViews(itemView);
    }

    /**
     * The row layout must contain every one of these ids, because later methods call into the
     * results directly.
     */
    public final void initViews(View parent) {
        smallLayout = parent.findViewById(R.id.small_layout);
        renderView = parent.findViewById(R.id.render);
        contactName = parent.findViewById(R.id.contact_name);
        callState = parent.findViewById(R.id.call_state);
        callInfoLayout = parent.findViewById(R.id.call_info_layout);
        videoStateLayout = parent.findViewById(R.id.ll_state_video);
        audioStateLayout = parent.findViewById(R.id.ll_state_audio);
        talkingIcon = (ImageView)parent.findViewById(R.id.iv_talking);
        audioMuteIcon = (ImageView)parent.findViewById(R.id.iv_audiomute);
        videoMuteIcon = (ImageView)parent.findViewById(R.id.iv_videomute);
        networkWeakIcon = (ImageView)parent.findViewById(R.id.iv_networkweak);
        overlayView = parent.findViewById(R.id.view_overlay);
        // Bound to the main looper, so the delayed hide runs on the UI thread that owns these
        // views.
        handler = new Handler(Looper.getMainLooper());

        smallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped until setListener has been called.
                if(listener != null) {
                    listener.onSmallClick(mode);
                }
            }
        });
    }

    /**
     * Sets the render id and name, applies the state switch, then the background, the hook, audio
     * and video, and finally the own-tile check; later steps override earlier ones.
     */
    public void bindData(ContactEntry data, int size, int mode) {
        Log.d(tag, "refresh data.state = " + data.state + ",data.nickName=" + data.avatarUrl);
        Log.d(tag, "refresh data.videoLive = " + data.checked);
        // number must parse as a decimal int even when deleted, or a NumberFormatException is
        // thrown; for example, "42" with deleted set still binds setupRender(0).
        int itemId = Integer.valueOf(data.number);
        if (data.deleted) {
            itemId = 0;
        }
        renderView.setupRender(itemId);
        contactName.setText(data.avatarUrl);
        // There is no default branch: a state outside 0 to 5 leaves the label, panel and render as
        // this recycled row's previous binding left them.
        switch (data.state) {
            case 0:
                callState.setText(R.string.video_call_accepting);
                callInfoLayout.setVisibility(View.VISIBLE);
                renderView.hideRender();
                break;
            case 1:
                callInfoLayout.setVisibility(View.GONE);
                // This choice is provisional, because updateVideo runs afterwards for state 1 and
                // sets render visibility again from online.
                if(data.checked) {
                    renderView.showRender();
                } else {
                    renderView.hideRender();
                }
                break;
            case 2:
            case 3:
                callState.setText(R.string.video_call_hangup);
                callInfoLayout.setVisibility(View.VISIBLE);
                renderView.hideRender();
                break;

            case 4:
                callState.setText(R.string.video_call_busy);
                callInfoLayout.setVisibility(View.VISIBLE);
                renderView.hideRender();
                break;
            case 5:
                callState.setText(R.string.video_call_timeout);
                callInfoLayout.setVisibility(View.VISIBLE);
                renderView.hideRender();
                break;
        }
        // For example, size 2 with holder mode 0 and argument 1 gives the alternate background;
        // size 3, or equal modes, gives the normal one.
        if (size == 2 && CallItemHolder.this.mode != mode) {
            renderView.setHideBackground(R.color.color_multivideo_call_asf_bg);
        } else {
            renderView.setHideBackground(R.color.color_multivideo_call_bg);
        }

        onStateChanged(data.count);

        // The order matters: updateVideo must follow the switch so that its state 1 visibility
        // wins.
        updateAudio(size, data);
        updateVideo(size, data);

        // The local user's own tile shows no name
        if(UserInfoCenter.getInstance().getUserInfo().yxOpenId.equals(data.number)) {
            // This runs after the earlier setText, so the blank name replaces the bound one.
            contactName.setText("");
        }

    }

    // Hook for subclasses; does nothing by default
    public void onStateChanged(int count) {

    }

    /**
     * When selected is set, the mute icon shows and the talking icon is forced off. When it is
     * clear, only the mute icon hides, and the talking icon is left to showTalkingIcon's timer.
     */
    public final void updateAudio(int size, ContactEntry data) {
        Log.i(tag, "updateAudio: " + data.avatarUrl + "--" + data.selected);
        if(data.selected) {
            audioMuteIcon.setVisibility(View.VISIBLE);
            talkingIcon.setVisibility(View.GONE);
        } else {
            audioMuteIcon.setVisibility(View.GONE);
        }
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            talkingIcon.setVisibility(View.GONE);
        }
    };
    /**
     * Each call cancels the pending hide and posts it again, so a burst of calls keeps the icon
     * visible until 500 ms after the last one.
     */
    public  void showTalkingIcon() {
        talkingIcon.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 500);
    }

    /**
     * Acts only in state 1. With online set, the video-mute icon shows and the info panel with an
     * empty label replaces the render; in mode 0 the small layout also gets the alternate
     * background. Otherwise the icon hides and the render shows.
     */
    public final void updateVideo(int size, ContactEntry data) {
        Log.i(tag, "updateVideo: " + data.avatarUrl + "--" + data.online);
        boolean stateVideo = data.state == 1;
        if(!stateVideo) {
            return;
        }
        if(data.online) {
            videoMuteIcon.setVisibility(View.VISIBLE);
            if(data.state == 6
                    || data.state == 7) {
                return;
            }
            callInfoLayout.setVisibility(View.VISIBLE);
            callState.setText("");
            renderView.hideRender();
            if(mode == 0) {
                smallLayout.setBackgroundResource(R.color.color_multivideo_call_asf_bg);
            }

        } else {
            videoMuteIcon.setVisibility(View.GONE);
            if(data.state == 6
                    || data.state == 7) {
                return;
            }
            renderView.showRender();
            callInfoLayout.setVisibility(View.GONE);
        }
    }

    public ClickListener getListener() {
        return listener;
    }

    /**
     * Gives the render view's TextureView.
     */
    public TextureView getTextureView() {
        return renderView.getRender();
    }

    public ChatRenderView getRenderView() {
        return renderView;
    }

    public View getSmallLayout() {
        return smallLayout;
    }

    public int getMode() {
        return mode;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the overlay's background changes; its visibility is left as it is.
     */
    public void setOverlayBackground(@DrawableRes int resId) {
        overlayView.setBackgroundResource(resId);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Receives the holder's mode as read at the moment of the click.
     */
    public interface ClickListener {
        void onSmallClick(int currentMode);
    }
}
