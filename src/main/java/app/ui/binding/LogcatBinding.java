/*
 * Binds activity_logcat, a ConstraintLayout screen with a title, a subtitle and three buttons
 * named start_logcat, stop_logcat and zip_log. Either inflate overload ends in bind. bind resolves
 * the five children in the order title, subtitle, start, stop, zip, and either returns a complete
 * binding or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class LogcatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton startLogcat;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final AppCompatButton stopLogcat;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatButton zipLog;

  /**
   * Parameter order (title, subtitle, then the three buttons) differs from field declaration
   * order; each argument is stored under its own name, so callers must follow the parameter list,
   * not the fields.
   */
  public LogcatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subTitle, @NonNull AppCompatButton startLogcat,
      @NonNull AppCompatButton stopLogcat, @NonNull AppCompatButton zipLog) {
    this.rootView = rootView;
    this.startLogcat = startLogcat;
    this.subTitle = subTitle;
    this.stopLogcat = stopLogcat;
    this.title = title;
    this.zipLog = zipLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogcatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and attached below only when requested, so it never gets added
    // to parent twice.
    View root = inflater.inflate(R.layout.activity_logcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogcatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Because id is reassigned before every lookup, a missing subtitle, for example, leaves id at
    // the subtitle's value and the title is not reported.
    missingId: {
      id = 2131297306;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297307;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.start_logcat;
      AppCompatButton startLogcat = ViewBindings.findChildViewById(rootView, id);
      if (startLogcat == null) {
        break missingId;
      }

      id = R.id.stop_logcat;
      AppCompatButton stopLogcat = ViewBindings.findChildViewById(rootView, id);
      if (stopLogcat == null) {
        break missingId;
      }

      id = R.id.zip_log;
      AppCompatButton zipLog = ViewBindings.findChildViewById(rootView, id);
      if (zipLog == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, title and subtitle first; the root
      // cast requires a ConstraintLayout.
      return new LogcatBinding((ConstraintLayout) rootView, title, subTitle, startLogcat,
          stopLogcat, zipLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
