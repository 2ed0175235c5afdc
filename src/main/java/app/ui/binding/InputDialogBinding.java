package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selsarix.link.R;

/**
 * Binding for activity_input_dialog. bind either finds every view or throws, so no field is ever
 * left null.
 */
public final class InputDialogBinding implements w3.c_2 {
  @j.o0_2
  public final FrameLayout rootView;

  @j.o0_2
  public final FrameLayout container;

  @j.o0_2
  public final EditText editText;

  @j.o0_2
  public final ImageView sendMsg;

  public InputDialogBinding(@j.o0_2 FrameLayout rootView,
      @j.o0_2 EditText editText, @j.o0_2 FrameLayout container,
      @j.o0_2 ImageView sendMsg) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.sendMsg = sendMsg;
  }

  @Override
  @j.o0_2
  public FrameLayout a() {
    return rootView;
  }

  @j.o0_2
  public static InputDialogBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static InputDialogBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. Attaching is done separately
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static InputDialogBinding bind(@j.o0_2 View rootView) {
    int id;
    // After a failed lookup, id still holds the ID just tried, so the exception names the first
    // missing view.
    missingId: {
      id = R.id_2.editText;
      EditText editText = (EditText) w3.d_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id_2.send_msg;
      ImageView sendMsg = (ImageView) w3.d_2.a(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      return new InputDialogBinding((FrameLayout) rootView, editText, container, sendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
