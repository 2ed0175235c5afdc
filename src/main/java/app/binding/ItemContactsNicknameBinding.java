package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds item_contacts_nickname, whose LinearLayout root is exposed through two fields.
 */
public final class ItemContactsNicknameBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final LinearLayout rootAlias;

  @o0_2
  public final TextView tvNickname;

  public ItemContactsNicknameBinding(@o0_2 LinearLayout rootView,
      @o0_2 LinearLayout rootAlias, @o0_2 TextView tvNickname) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.tvNickname = tvNickname;
  }

  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static ItemContactsNicknameBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemContactsNicknameBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemContactsNicknameBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // rootAlias is the same object as rootView, not a looked-up child. It needs no id and cannot
      // trigger the missing-view path.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) d_2.a(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Both root arguments are one view. Only tv_nickname has to exist beneath it.
      return new ItemContactsNicknameBinding((LinearLayout) rootView, rootAlias, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
