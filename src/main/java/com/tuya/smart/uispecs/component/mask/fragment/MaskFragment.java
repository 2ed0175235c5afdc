/*
 * Shows a queue of guide masks in a full-screen dialog, one at a time in the order they were
 * added. onCreate renders the first mask. Each click on the root view or on a view tagged
 * CLICK_VIEW_TAG notifies the mask's own listener and the shared callback, removes that mask, and
 * renders the next. The dialog dismisses itself once the queue is empty, and it ignores keys and
 * outside touches, so only these clicks advance it.
 */
package com.tuya.smart.uispecs.component.mask.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MaskFragment extends AlertDialog implements View.OnClickListener {
    public static final String CLICK_VIEW_TAG = "click_and_dismiss_view";

    /**
     * Insertion order makes the iterator's first entry the current mask. Adding an equal bean
     * again replaces its listener but keeps its place.
     */
    private LinkedHashMap<MaskBean, DismissListener> maskBeans = new LinkedHashMap<>();

    private ViewGroup rootView;
    /**
     * Copied from the current mask, it decides whether a tap on the bare root view may dismiss
     * that mask.
     */
    private boolean cancelable = true;
    private MaskDismissCallback callback;

    public MaskFragment(@NonNull Context context) {
        super(context, R.style.UiSpec_Dialog_FullScreen);
    }

    /**
     * Walks the inflated tree recursively, so a tagged view at any depth becomes a dismiss
     * trigger.
     */
    private void findClickView(View view) {
        if(view.getTag() != null && TextUtils.equals((String)view.getTag(), CLICK_VIEW_TAG)) {
            view.setOnClickListener(this);
        }

        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                findClickView(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        rootView.setOnClickListener(this);

        loopNext();
    }

    private void loopNext() {
        if (maskBeans.size() <= 0) {
            MaskFragment.this.dismiss();
            return;
        }

        // Clears the previous mask's views so that only the head mask is shown.
        rootView.removeAllViews();
        Iterator<Map.Entry<MaskBean, DismissListener>> next = maskBeans.entrySet().iterator();
        if (!next.hasNext()) {
            MaskFragment.this.dismiss();
            return;
        }

        MaskBean bean = next.next().getKey();
        View inflate = LayoutInflater.from(getContext()).inflate(bean.getLayoutId(), null);
        if (inflate != null) {
            rootView.addView(inflate);
            findClickView(inflate);
        }
        // This is set even when inflation returned null, so the root-tap rule still follows the
        // head bean.
        cancelable = bean.isCancelable();
    }

    // A click on the root view only dismisses the current mask when it is cancelable.
    private void onMaskClick(boolean isRootView) {
        // A root tap on a non-cancelable mask leaves the queue unchanged.
        if(isRootView && !cancelable) {
            return;
        }

        Iterator<Map.Entry<MaskBean, DismissListener>> next = maskBeans.entrySet().iterator();
        if (!next.hasNext()) {
            MaskFragment.this.dismiss();
            return;
        }

        Map.Entry<MaskBean, DismissListener> dismissListenerEntry = next.next();
        if (dismissListenerEntry.getValue() != null) {
            dismissListenerEntry.getValue().onMaskDismiss();
        }
        if (callback != null) {
            callback.onMaskDismiss(dismissListenerEntry.getKey().getLayoutId());
        }
        // Removing the head promotes the next entry, which loopNext then renders.
        maskBeans.remove(dismissListenerEntry.getKey());
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.root_view) {
            onMaskClick(true);
            // If onMaskClick returned early, this re-inflates the same head mask.
            loopNext();
        }else if(v.getTag() != null && TextUtils.equals((String)v.getTag(), CLICK_VIEW_TAG)) {
            onMaskClick(false);
            loopNext();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uispec_guide_mask_fragment);
        initView();
        // With back and outside-touch cancellation disabled, emptying the queue is the only path
        // to dismissal shown here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Consume all key events so the mask cannot be closed with keys.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

    }

    /**
     * Returns this so calls can be chained.
     */
    public MaskFragment addMask(MaskBean maskBean, DismissListener listener) {
        maskBeans.put(maskBean, listener);
        return this;
    }

    /**
     * Holds a single callback, replaced on each call, which receives the layout id of every
     * dismissed mask.
     */
    public void addMaskDismissCallback(MaskDismissCallback callback) {
        this.callback = callback;
    }
}
