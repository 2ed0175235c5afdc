/*
 * Presents a bottom-anchored dialog that offers camera, album and cancel choices for picking an
 * avatar image, and reports the chosen source as an int code to an AvatarSourceListener set by the
 * host. onCreateView inflates the layout, then bindViews looks up the three buttons and
 * bindClickListeners wires them, so the lookup must come first. onStart then stretches the window
 * to full width along the bottom of the screen. Picking a source does not close the dialog; only
 * cancel, or the host calling dismissDialog, does.
 */
package com.selsarix.link.module.more.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AvatarSourceDialog extends DialogFragment {
    public String logTag = AvatarSourceDialog.class.getSimpleName();
    public View rootView;
    public TextView cameraButton;
    public TextView albumButton;
    public TextView cancelButton;
    public static final String TAG = AvatarSourceDialog.class.getSimpleName();

    /**
     * Stays null until setSourceListener is called, and while it is null, camera and album taps do
     * nothing.
     */
    public AvatarSourceListener sourceListener;

    /**
     * Finds the dialog by TAG in the fragment manager, so it only dismisses an instance that was
     * shown under that tag; if none is found it does nothing.
     */
    public void dismissDialog() {
        Fragment page = getFragmentManager().findFragmentByTag(TAG);
        if (page != null) {
            DialogFragment fragment = (DialogFragment) page;
            fragment.dismiss();
        }
    }

    public final void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sourceListener != null){
                    // 1 = take a photo with the camera
                    sourceListener.onSourceSelected(1);
                }
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sourceListener != null){
                    // 2 = pick an image from the album
                    sourceListener.onSourceSelected(2);
                }
            }
        });
    }

    public final void bindViews() {
        cameraButton = rootView.findViewById(R.id.from_camera);
        albumButton = rootView.findViewById(R.id.from_album);
        cancelButton = rootView.findViewById(R.id.cancel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the layout is inflated, because window features must
        // be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        // A fully transparent window background lets the inflated layout's own background show in
        // place of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        rootView = inflater.inflate(R.layout.fragment_select_avatar, container);
        bindViews();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the dialog, its window or the host activity is missing, which leaves
        // the window at its default size.
        if (getDialog() == null || getDialog().getWindow() == null || getActivity() == null) {
            return;
        }
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    public interface AvatarSourceListener {
        void onSourceSelected(int type);
    }

    public void setSourceListener(AvatarSourceListener listener) {
        this.sourceListener = listener;
    }
}
