/*
 * Gives typed access to a mini-program list item: a LinearLayout root holding a ShapeableImageView
 * icon and a TextView title. inflate loads item_mini_program_common, attaches it to a parent only
 * when asked, and then calls bind. bind finds the two children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MiniProgramItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView title;

  public MiniProgramItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this item's root; attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_mini_program_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    missingId: {
      // The lookups use the generated R ids of the views in item_mini_program_common,
      // or bind always throws.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new MiniProgramItemBinding((LinearLayout) rootView, icon, title);
    }
    // id still holds the value set before the failed lookup, so the message names icon or title,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
