/*
 * Builds and holds the views of layout fragment_image_captcha: inflate creates the view tree, and
 * bind looks up six required children by id and wraps them with the root in a final holder. Any
 * lookup that comes back null ends binding with a NullPointerException naming that view's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ImageCaptchaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivImageCaptcha;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtTitle;

  public ImageCaptchaBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull EditText editText, @NonNull LinearLayout inputLayout,
      @NonNull ImageView ivImageCaptcha, @NonNull TextView tvRefresh,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.ivImageCaptcha = ivImageCaptcha;
    this.tvRefresh = tvRefresh;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters while the adding is
    // done explicitly below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_image_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivImageCaptcha;
      ImageView ivImageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCaptcha == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ImageCaptchaBinding((RelativeLayout) rootView, confirm, editText, inputLayout,
          ivImageCaptcha, tvRefresh, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
