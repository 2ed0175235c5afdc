/*
 * Binds the simple web page screen: a LinearLayout root with a circular ProgressBar, a ViewStub
 * for the error view, a second ProgressBar, a CommonTitleBar and a WebView. The inflate overloads
 * inflate that layout and call bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first missing one. Every field of a returned binding is
 * therefore non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

public final class SimpleWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final ViewStub errorShow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final WebView webview;

  public SimpleWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar circleProgress, @NonNull ViewStub errorShow,
      @NonNull ProgressBar progressBar, @NonNull CommonTitleBar titleBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.errorShow = errorShow;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID of the search in progress. If the circle progress bar is found but
      // the error stub is not, the break leaves id at R.id.error_show and the message names it.
      id = R.id.circle_progress;
      ProgressBar circleProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // The field holds the stub itself. Inflating the stub later replaces it in the view
      // hierarchy with its layout, and from then on this field refers to the removed stub, not the
      // inflated view.
      id = R.id.error_show;
      ViewStub errorShow = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (errorShow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This ID is an R field, so a change to the title bar's ID in the layout reaches it.
      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after all five lookups succeed, so a
      // wrong root type shows up as ClassCastException, not as a missing view.
      return new SimpleWebviewBinding((LinearLayout) rootView, circleProgress, errorShow,
          progressBar, titleBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
