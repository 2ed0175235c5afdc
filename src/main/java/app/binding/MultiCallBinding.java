/*
 * Binds the multi-party call layout, a LinearLayout root holding one RecyclerView, so callers get
 * the list without a lookup. bind fails with a NullPointerException if ry_chat is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

/**
 * 多人通话
 */
public final class MultiCallBinding implements ViewBinding {
  /** 多人通话 */
  @NonNull
  public final LinearLayout root;

  /** 多人通话 */
  @NonNull
  public final RecyclerView ryChat;

  public MultiCallBinding(@NonNull LinearLayout root, @NonNull RecyclerView ryChat) {
    this.root = root;
    this.ryChat = ryChat;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind receives this root. If attaching is requested,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_multicall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ry_chat;
      // Searches below rootView only. Null means the layout lacks ry_chat.
      RecyclerView ryChat = ViewBindings.findChildViewById(rootView, id);
      if (ryChat == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new MultiCallBinding((LinearLayout) rootView, ryChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
