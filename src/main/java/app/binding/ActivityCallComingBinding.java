/*
 * Holds the views of the call_coming layout: account, nickname and invite text views, a head
 * image, and hangup and receive buttons under a LinearLayout root. inflate produces the view tree
 * and hands it to bind, which looks up six children by id in a fixed order and only then calls the
 * constructor, so an instance returned by bind has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallComingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView account;

  @NonNull
  public final Button hangup;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView inviteTips;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final Button receive;

  public ActivityCallComingBinding(@NonNull LinearLayout root, @NonNull TextView account,
      @NonNull Button hangup, @NonNull ImageView head, @NonNull TextView inviteTips,
      @NonNull TextView nickname, @NonNull Button receive) {
    this.root = root;
    this.account = account;
    this.hangup = hangup;
    this.head = head;
    this.inviteTips = inviteTips;
    this.nickname = nickname;
    this.receive = receive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCallComingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied during inflation; the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_coming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallComingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.hangup;
      // findChildViewById returns the view typed to whatever the variable is, so an id that names
      // a non-Button view throws ClassCastException here rather than reaching the null check.
      Button hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.invite_tips;
      TextView inviteTips = ViewBindings.findChildViewById(rootView, id);
      if (inviteTips == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.receive;
      Button receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      return new ActivityCallComingBinding((LinearLayout) rootView, account, hangup, head,
          inviteTips, nickname, receive);
    }
    // Example: if account and hangup are found but head is not, id still holds R.id.head, so the
    // message reads "Missing required view with ID: <package>:id/head"; the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
