/*
 * Declares the data-binding class for the phone-number verification screen: three edit texts,
 * three text views, two layouts, a title bar and a bindable view-model slot. It extends
 * ViewDataBinding and is abstract, so every inflate and bind overload goes through the
 * data-binding library, which creates the concrete binding for this layout id. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones that take it explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel;
import com.selsarix.link.module.views.CommonTitleBar;

@SuppressWarnings("unchecked")
public abstract class ActivityPhoneNumberVerifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final AppCompatEditText thirdEditText;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @Bindable
  public PhoneNumberVerifyViewModel viewModel;

  /**
   * The first three arguments go to ViewDataBinding; _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  public ActivityPhoneNumberVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText firstEditText, AppCompatEditText secondEditText,
      AppCompatEditText thirdEditText, AppCompatTextView firstTextView,
      LinearLayoutCompat firstLayout, AppCompatTextView secondTextView, CommonTitleBar titleBar,
      LinearLayoutCompat secondLayout, AppCompatTextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.firstTextView = firstTextView;
    this.firstLayout = firstLayout;
    this.secondTextView = secondTextView;
    this.titleBar = titleBar;
    this.secondLayout = secondLayout;
    this.thirdTextView = thirdTextView;
  }

  /**
   * This method is abstract here, so the instance returned by inflate or bind supplies its body.
   * The annotation allows null, which clears the model.
   */
  public abstract void setViewModel(@Nullable PhoneNumberVerifyViewModel viewModel);

  @Nullable
  public PhoneNumberVerifyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityPhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, the same result as inflate(inflater, null, false) with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding library and returns the binding
    // for that layout id. attachToRoot is passed to the library rather than handled here.
    return ViewDataBinding.<ActivityPhoneNumberVerifyBinding>inflateInternal(inflater, R.layout.activity_phone_number_verify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<ActivityPhoneNumberVerifyBinding>inflateInternal(inflater, R.layout.activity_phone_number_verify, null, false, component);
  }

  public static ActivityPhoneNumberVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the layout id; the cast
    // narrows it to this type.
    return (ActivityPhoneNumberVerifyBinding)bind(component, view, R.layout.activity_phone_number_verify);
  }
}
