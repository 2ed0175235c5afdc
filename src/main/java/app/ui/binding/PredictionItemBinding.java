/*
 * Binds layout item_mini_program_prediction: inflate builds the ConstraintLayout tree, and bind
 * looks up textView and then searchIV, returning a holder of both with the root. A child that is
 * not found makes bind throw a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class PredictionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView searchIV;

  /**
   * Stores the given views as they are; no check runs here, so callers that skip bind must pass
   * non-null views themselves.
   */
  public PredictionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ImageView searchIV) {
    this.rootView = rootView;
    this.textView = textView;
    this.searchIV = searchIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added with addView on request; the parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mini_program_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Order matters for the error: if both children are absent, only textView is reported.
      id = R.id.searchIV;
      ImageView searchIV = ViewBindings.findChildViewById(rootView, id);
      if (searchIV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PredictionItemBinding((ConstraintLayout) rootView, textView, searchIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
