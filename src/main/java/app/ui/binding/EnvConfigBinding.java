/*
 * Gives typed access to the six children of the environment config screen, three ImageViews and
 * three RelativeLayouts, under a LinearLayout root. Callers either call inflate, which creates the
 * tree and forwards it to bind, or call bind on a tree they already hold. bind resolves the
 * children one by one and builds the holder only after all six are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class EnvConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView configIcon;

  @NonNull
  public final ImageView logcatIcon;

  @NonNull
  public final ImageView miniProgramIcon;

  @NonNull
  public final RelativeLayout logcatLayout;

  @NonNull
  public final RelativeLayout miniProgramLayout;

  @NonNull
  public final RelativeLayout serverConfigButton;

  public EnvConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView configIcon,
      @NonNull ImageView logcatIcon, @NonNull ImageView miniProgramIcon,
      @NonNull RelativeLayout logcatLayout, @NonNull RelativeLayout miniProgramLayout,
      @NonNull RelativeLayout serverConfigButton) {
    this.rootView = rootView;
    this.configIcon = configIcon;
    this.logcatIcon = logcatIcon;
    this.miniProgramIcon = miniProgramIcon;
    this.logcatLayout = logcatLayout;
    this.miniProgramLayout = miniProgramLayout;
    this.serverConfigButton = serverConfigButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached, if at all, by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_env_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block ends either in a return with all six views or in a break, and the code
    // after the block runs only on a break.
    missingId: {
      id = R.id.ivConfigIcon;
      ImageView configIcon = ViewBindings.findChildViewById(rootView, id);
      if (configIcon == null) {
        break missingId;
      }

      id = R.id.ivLogcat;
      ImageView logcatIcon = ViewBindings.findChildViewById(rootView, id);
      if (logcatIcon == null) {
        break missingId;
      }

      id = R.id.ivMiniProgram;
      ImageView miniProgramIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramIcon == null) {
        break missingId;
      }

      // Each lookup stops the search at the first gap. For example, a missing logcat_layout leaves
      // mini_program_layout and server_config_btn unsearched and gets reported itself.
      id = R.id.logcat_layout;
      RelativeLayout logcatLayout = ViewBindings.findChildViewById(rootView, id);
      if (logcatLayout == null) {
        break missingId;
      }

      id = R.id.mini_program_layout;
      RelativeLayout miniProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramLayout == null) {
        break missingId;
      }

      id = R.id.server_config_btn;
      RelativeLayout serverConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (serverConfigButton == null) {
        break missingId;
      }

      return new EnvConfigBinding((LinearLayout) rootView, configIcon, logcatIcon, miniProgramIcon,
          logcatLayout, miniProgramLayout, serverConfigButton);
    }
    // getResourceName turns the numeric ID held in id into a readable resource name, so the
    // exception message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
