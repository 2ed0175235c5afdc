/*
 * Binds the activity_server_config_switch layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate builds the tree, and bind finds three Spinners and one AppCompatButton
 * beneath it. A binding is created only when all four views are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ServerConfigSwitchBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final Spinner spinner1;

  @NonNull public final AppCompatButton button;

  @NonNull public final Spinner spinner2;

  @NonNull public final Spinner spinner3;

  public ServerConfigSwitchBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner1,
      @NonNull AppCompatButton button, @NonNull Spinner spinner2, @NonNull Spinner spinner3) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
    this.button = button;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerConfigSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerConfigSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_config_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerConfigSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is spinner1, button, spinner2, spinner3, so button is checked before spinner2.
    // With both button and spinner2 missing, the error names button.
    missingId: {
      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ServerConfigSwitchBinding((LinearLayout) rootView, spinner1, button, spinner2,
          spinner3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
