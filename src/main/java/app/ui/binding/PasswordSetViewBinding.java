package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for password_set_view: an EditText, its input layout and four text views, tv1 to tv4,
 * under a RelativeLayout root.
 */
public final class PasswordSetViewBinding implements c_2 {
  @o0_2
  public final RelativeLayout rootView;

  @o0_2
  public final EditText editText;

  @o0_2
  public final LinearLayoutCompat inputLayout;

  @o0_2
  public final TextView firstText;

  @o0_2
  public final TextView secondText;

  @o0_2
  public final TextView thirdText;

  @o0_2
  public final TextView fourthText;

  public PasswordSetViewBinding(@o0_2 RelativeLayout rootView, @o0_2 EditText editText,
      @o0_2 LinearLayoutCompat inputLayout, @o0_2 TextView firstText,
      @o0_2 TextView secondText, @o0_2 TextView thirdText, @o0_2 TextView fourthText) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @o0_2
  public static PasswordSetViewBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static PasswordSetViewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root reaches bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.password_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static PasswordSetViewBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every required view is checked before construction, so a returned binding never holds a null
    // view.
    missingId: {
      id = R.id.editText;
      EditText editText = d_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayoutCompat inputLayout = d_2.a(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // tv1 through tv4 map in order to firstText through fourthText. Swapping IDs here swaps
      // which field each view lands in, and no error is raised.
      id = R.id.tv1;
      TextView firstText = d_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = d_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView thirdText = d_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView fourthText = d_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new PasswordSetViewBinding((RelativeLayout) rootView, editText, inputLayout, firstText,
          secondText, thirdText, fourthText);
    }
    // Only the first missing ID is named, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
