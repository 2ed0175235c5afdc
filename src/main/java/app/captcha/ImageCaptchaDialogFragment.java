/*
 * Shows a full-width dialog pinned to the top of the screen, where the user types a four-character
 * image captcha. On each resume the image is read from the shared CaptchaImageCache singleton, and
 * the cache is cleared when the fragment is dismissed. Typing enables or disables the confirm
 * button. Confirming passes the text to the CaptchaListener and closes the dialog, and tapping the
 * image asks the listener for a new one. The listener is supplied through setListener and also
 * receives show and dismiss events from the dialog.
 */
package app.captcha;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.SimpleTextWatcher;

import app.delegates.CaptchaImageCache;
import app.delegates.ToastUtil2;

import app.utils.KeyboardUtil;

/**
 * 图形验证码弹窗
 */
public class ImageCaptchaDialogFragment extends DialogFragment {
    /**
     * Set through setListener. The show and dismiss callbacks call it without a null check, so it
     * must be set before the dialog is shown. EmptyCaptchaListener serves as a no-op choice.
     */
    public CaptchaListener listener;
    public ImageView previewImage;
    public TextView confirmButton;
    public EditText inputField;
    public View rootView;
    public String tag = "ImageCaptchaDialog";
    /**
     * Name that dismissCaptchaDialog looks up in the fragment manager, so the dialog must be shown
     * under this tag for confirm to close it.
     */
    public static final String TAG = ImageCaptchaDialogFragment.class.getSimpleName();

    /**
     * Callbacks for the host: the entered code, a refresh request on an image tap, and the dialog
     * being shown or dismissed.
     */
    public interface CaptchaListener {
        void onCaptchaEntered(String code);
        void onRefreshRequested();
        void onDialogShown();
        void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is inflated, which is when a
        // window feature can still take effect.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_image_captcha, container);
        // Views are bound before click listeners, because bindClickListeners uses confirmButton
        // and previewImage and would fail if they were still null.
        bindViews();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an image cached while the fragment was paused appears when it
        // comes back.
        refreshCaptchaImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog exists or the fragment is attached there is no window to size, so the
        // layout step is skipped.
        if (getDialog() == null || getDialog().getWindow() == null || getActivity() == null) {
            return;
        }
        // 宽度铺满，高度按内容自适应
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 将窗口定位到屏幕上方
        params.gravity = Gravity.TOP;

        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment cancelable; bindViews separately calls setCancelable(false) on the
        // dialog itself.
        setCancelable(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared bitmap so the next dialog does not show a stale captcha.
        CaptchaImageCache.getInstance().clear();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        previewImage = rootView.findViewById(R.id.ivImageCaptcha);
        inputField = rootView.findViewById(R.id.editText);
        confirmButton = rootView.findViewById(R.id.confirm);

        // Focuses the field at once so that the delayed showKeyboard call has a focused target.
        inputField.requestFocus();
        inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入长度校验
                boolean isReadyToConfirm = s != null && s.length() == 4;
                // The button is enabled only at exactly four characters: "ab3" leaves it disabled,
                // "ab3d" enables it, and a fifth character disables it again.
                confirmButton.setEnabled(isReadyToConfirm);
            }
        });

        if (getDialog() != null) {
            // Touching outside the dialog or pressing back does not close it, so it ends only
            // through confirm or dismissCaptchaDialog.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    listener.onDialogShown();
                    if (getContext() != null) {
                        // The keyboard is shown 200 ms after the dialog appears, once the window
                        // is on screen and can take input.
                        inputField.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtil.showKeyboard(inputField, getContext());
                            }
                        }, 200);
                    }
                }
            });
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss();
                }
            });
        }
    }

    // 绑定点击事件监听
    public final void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast instead of submitting when the field is empty; the text is read
                // again after this check for the listener call.
                if (inputField.getText().length() == 0) {
                    ToastUtil2.getInstance().show("请输入图形验证码");
                    return;
                }
                if (listener != null && !TextUtils.isEmpty(inputField.getText().toString())) {
                    listener.onCaptchaEntered(inputField.getText().toString());
                }
                // Dismisses even when no listener is set, then hides the keyboard if the fragment
                // is still attached.
                dismissCaptchaDialog();
                if (getContext() != null) {
                    KeyboardUtil.hideKeyboard(inputField, getContext());
                }
            }
        });

        // A tap only notifies the listener; the new image appears once the cache holds it and
        // refreshCaptchaImage runs, for example on the next resume.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefreshRequested();
                }
            }
        });
    }

    /**
     * 刷新验证码图片（按当前缓存显示）
     */
    public  void refreshCaptchaImage() {
        if (previewImage != null) {
            // Without a cached bitmap the view is cleared, so it never shows an image from an
            // earlier captcha.
            if (CaptchaImageCache.getInstance().getBitmap() != null) {
                previewImage.setImageBitmap(CaptchaImageCache.getInstance().getBitmap());
            } else {
                previewImage.setImageBitmap(null);
            }
        }
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public  void dismissCaptchaDialog(){
        // Looks up the fragment by TAG rather than dismissing this instance; if the dialog was
        // shown under another tag, nothing is closed.
        Fragment fragment = getFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            DialogFragment dialog = (DialogFragment) fragment;
            dialog.dismiss();
        }
    }


    /**
     * Listener whose four callbacks do nothing, for hosts that need only some of the events.
     */
    public static class EmptyCaptchaListener implements CaptchaListener {
        @Override
        public void onCaptchaEntered(String code) {
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public void onDialogShown() {
        }

        @Override
        public void onDismiss() {
        }
    }
}
