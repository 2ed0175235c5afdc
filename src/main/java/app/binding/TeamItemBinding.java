/*
 * Binds the team_item layout, a RelativeLayout root with thirteen required children: four linear
 * layouts, two text views, four image views, a ChatRenderView, a nested RelativeLayout and a plain
 * overlay View. inflate produces the view tree and bind resolves the children by id in one fixed
 * order, throwing on the first one absent rather than returning a partial binding. All fields are
 * public and final, so callers read each child directly without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.view.chat.ChatRenderView;

public final class TeamItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callInfoLayout;

  @NonNull
  public final TextView callState;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView ivAudiomute;

  @NonNull
  public final ImageView ivNetworkweak;

  @NonNull
  public final ImageView ivTalking;

  @NonNull
  public final ImageView ivVideomute;

  @NonNull
  public final LinearLayout llStateAudio;

  @NonNull
  public final LinearLayout llStateVideo;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ChatRenderView render;

  @NonNull
  public final RelativeLayout smallLayout;

  /**
   * Typed as plain View, so any view class with id view_overlay satisfies bind.
   */
  @NonNull
  public final View viewOverlay;

  /**
   * Stores the views as given without checks; bind is the path that proves each is non-null first.
   */
  public TeamItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callInfoLayout, @NonNull TextView callState,
      @NonNull TextView contactName, @NonNull ImageView ivAudiomute,
      @NonNull ImageView ivNetworkweak, @NonNull ImageView ivTalking,
      @NonNull ImageView ivVideomute, @NonNull LinearLayout llStateAudio,
      @NonNull LinearLayout llStateVideo, @NonNull LinearLayout llStatus,
      @NonNull ChatRenderView render, @NonNull RelativeLayout smallLayout,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.callInfoLayout = callInfoLayout;
    this.callState = callState;
    this.contactName = contactName;
    this.ivAudiomute = ivAudiomute;
    this.ivNetworkweak = ivNetworkweak;
    this.ivTalking = ivTalking;
    this.ivVideomute = ivVideomute;
    this.llStateAudio = llStateAudio;
    this.llStateVideo = llStateVideo;
    this.llStatus = llStatus;
    this.render = render;
    this.smallLayout = smallLayout;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater use parent only for layout params; attaching happens below if
    // asked.
    View root = inflater.inflate(R.layout.team_item, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it on the missing view; with several absent,
    // the earliest in this order is reported, e.g. contact_name before render.
    missingId: {
      id = R.id.call_info_layout;
      LinearLayout callInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (callInfoLayout == null) {
        break missingId;
      }

      id = R.id.call_state;
      TextView callState = ViewBindings.findChildViewById(rootView, id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.iv_audiomute;
      ImageView ivAudiomute = ViewBindings.findChildViewById(rootView, id);
      if (ivAudiomute == null) {
        break missingId;
      }

      id = R.id.iv_networkweak;
      ImageView ivNetworkweak = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkweak == null) {
        break missingId;
      }

      id = R.id.iv_talking;
      ImageView ivTalking = ViewBindings.findChildViewById(rootView, id);
      if (ivTalking == null) {
        break missingId;
      }

      id = R.id.iv_videomute;
      ImageView ivVideomute = ViewBindings.findChildViewById(rootView, id);
      if (ivVideomute == null) {
        break missingId;
      }

      id = R.id.ll_state_audio;
      LinearLayout llStateAudio = ViewBindings.findChildViewById(rootView, id);
      if (llStateAudio == null) {
        break missingId;
      }

      id = R.id.ll_state_video;
      LinearLayout llStateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llStateVideo == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.render;
      // A view with id render that is not a ChatRenderView fails here with ClassCastException, not
      // with the missing-view error.
      ChatRenderView render = ViewBindings.findChildViewById(rootView, id);
      if (render == null) {
        break missingId;
      }

      id = R.id.small_layout;
      RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new TeamItemBinding((RelativeLayout) rootView, callInfoLayout, callState, contactName,
          ivAudiomute, ivNetworkweak, ivTalking, ivVideomute, llStateAudio, llStateVideo, llStatus,
          render, smallLayout, viewOverlay);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, e.g., id/call_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
