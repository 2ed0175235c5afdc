package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the share dialog's icon, bottom container and four text views. It is built only when all
 * six are found.
 */
public final class DialogShareLayoutBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final FrameLayout bottomContainer;

  @o0_2
  public final TextView shareTextFour;

  @o0_2
  public final TextView shareTextOne;

  @o0_2
  public final TextView shareTextThree;

  @o0_2
  public final TextView shareTextTwo;

  @o0_2
  public final ImageView shareIcon;

  /**
   * Parameter order differs from field declaration order: shareIcon comes second. Positional
   * callers must follow the parameters, not the fields.
   */
  public DialogShareLayoutBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 ImageView shareIcon, @o0_2 FrameLayout bottomContainer,
      @o0_2 TextView shareTextFour, @o0_2 TextView shareTextOne,
      @o0_2 TextView shareTextThree, @o0_2 TextView shareTextTwo) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.bottomContainer = bottomContainer;
    this.shareTextFour = shareTextFour;
    this.shareTextOne = shareTextOne;
    this.shareTextThree = shareTextThree;
    this.shareTextTwo = shareTextTwo;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static DialogShareLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DialogShareLayoutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DialogShareLayoutBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress, so the thrown message names the first view not found.
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) d_2.a(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The view with id layout_share_bottom_container is exposed as bottomContainer and must be a
      // FrameLayout.
      id = R.id.layout_share_bottom_container;
      FrameLayout bottomContainer = (FrameLayout) d_2.a(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The text views are checked as four, one, three, two. With several missing, this order
      // decides which id is reported.
      id = R.id.share_text_four;
      TextView shareTextFour = (TextView) d_2.a(rootView, id);
      if (shareTextFour == null) {
        break missingId;
      }

      id = R.id.share_text_one;
      TextView shareTextOne = (TextView) d_2.a(rootView, id);
      if (shareTextOne == null) {
        break missingId;
      }

      id = R.id.share_text_three;
      TextView shareTextThree = (TextView) d_2.a(rootView, id);
      if (shareTextThree == null) {
        break missingId;
      }

      id = R.id.share_text_two;
      TextView shareTextTwo = (TextView) d_2.a(rootView, id);
      if (shareTextTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, shareIcon, bottomContainer,
          shareTextFour, shareTextOne, shareTextThree, shareTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
