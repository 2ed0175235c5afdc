package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

/**
 * Binding for activity_simple_webview. All five child views are required, and bind throws on the
 * first one it cannot find.
 */
public final class SimpleWebviewBinding implements w3.c_2 {
  @j.o0_2
  public final LinearLayout rootView;

  @j.o0_2
  public final ProgressBar circleProgress;

  @j.o0_2
  public final ViewStub errorShow;

  @j.o0_2
  public final ProgressBar progressBar;

  @j.o0_2
  public final CommonTitleBar titleBar;

  @j.o0_2
  public final WebView webview;

  public SimpleWebviewBinding(@j.o0_2 LinearLayout rootView,
      @j.o0_2 ProgressBar circleProgress, @j.o0_2 ViewStub errorShow,
      @j.o0_2 ProgressBar progressBar, @j.o0_2 CommonTitleBar titleBar,
      @j.o0_2 WebView webview) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.errorShow = errorShow;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @j.o0_2
  public LinearLayout a() {
    return rootView;
  }

  @j.o0_2
  public static SimpleWebviewBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static SimpleWebviewBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static SimpleWebviewBinding bind(@j.o0_2 View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last one tried, so the error reports exactly
    // which view is absent.
    missingId: {
      id = R.id_2.circle_progress;
      ProgressBar circleProgress = (ProgressBar) w3.d_2.a(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id_2.error_show;
      // A ViewStub leaves its parent once inflated, so bind only succeeds on a tree where
      // errorShow has not been inflated yet.
      ViewStub errorShow = (ViewStub) w3.d_2.a(rootView, id);
      if (errorShow == null) {
        break missingId;
      }

      id = R.id_2.progress_bar;
      ProgressBar progressBar = (ProgressBar) w3.d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This ID is a literal rather than an R field, so a change to the title bar's ID in the
      // layout does not reach it.
      id = 2131297985;
      CommonTitleBar titleBar = (CommonTitleBar) w3.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id_2.webview;
      WebView webview = (WebView) w3.d_2.a(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SimpleWebviewBinding((LinearLayout) rootView, circleProgress, errorShow,
          progressBar, titleBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
