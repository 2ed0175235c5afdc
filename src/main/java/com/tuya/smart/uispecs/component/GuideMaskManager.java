/*
 * Singleton that collects guide masks onto one MaskFragment and tracks their layout ids so each id
 * is queued at most once. addMask creates the fragment for the activity when needed and queues a
 * bean only if the fragment is not yet showing. show displays the fragment once, and the display
 * flag blocks repeat calls until a dismiss. When the fragment reports a mask closed, its id is
 * removed. Once no ids remain, the flag resets and the reference is cleared, so the next addMask
 * builds a new fragment.
 */
package com.tuya.smart.uispecs.component;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.fragment.MaskFragment;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class GuideMaskManager {

    private static final GuideMaskManager instance = new GuideMaskManager();

    /**
     * Held weakly, so once the fragment is collected, checkFragment builds a new one on the next
     * addMask.
     */
    private WeakReference<MaskFragment> maskFragment = null;

    private HashSet<Integer> layoutIds = new HashSet<>();

    private boolean display = false;

    private void checkFragment(FragmentActivity activity) {
        if (maskFragment == null || maskFragment.get() == null) {
            maskFragment = new WeakReference<>(new MaskFragment(activity));
            maskFragment.get().setOwnerActivity(activity);
            maskFragment.get().addMaskDismissCallback(new MaskDismissCallback() {
                @Override
                public void onMaskDismiss(int layoutId) {
                    layoutIds.remove(layoutId);
                    if (layoutIds.size() == 0) {
                        display = false;
                        maskFragment.clear();
                    }
                }
            });

        }
    }

    public GuideMaskManager addMask(FragmentActivity activity, MaskBean bean, DismissListener dismissListener) {
        checkFragment(activity);
        MaskFragment fragment = maskFragment.get();
        // Masks are accepted only before show and only for ids not already queued; in every case
        // the manager is returned so calls can be chained.
        if (fragment != null && !fragment.isShowing() && !layoutIds.contains(bean.getLayoutId())) {
            // A layout id of zero is treated as no layout and is never queued.
            if (bean.getLayoutId() == 0) {
                return this;
            }

            layoutIds.add(bean.getLayoutId());
            fragment.addMask(bean, dismissListener);
        }
        return this;
    }


    public void dismiss() {
        dismiss(null);
    }


    /**
     * Reads the fragment created by addMask, so at least one addMask must come first.
     */
    public void show() {
        if (display) {
            return;
        }

        display = true;
        maskFragment.get().show();

    }


    @Deprecated
    public void show(FragmentActivity activity) {
        if (display) {
            return;
        }

        display = true;
        maskFragment.get().show();
    }


    /**
     * The bean is not read; every overload closes the whole fragment together with all queued
     * masks.
     */
    public void dismiss(MaskBean bean) {

        if (maskFragment == null || maskFragment.get() == null) {
            display = false;
            return;
        }

        try {
            if (maskFragment.get().isShowing()) {
                maskFragment.get().dismiss();
            }
            display = false;

            // Every dismiss drops the fragment reference, so no id queued on it can show and all
            // ids are cleared.
            maskFragment.clear();
            layoutIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismiss(@LayoutRes int layoutId) {
        dismiss(new MaskBean(layoutId, "", true));
    }

    public static GuideMaskManager getInstance() {
        return instance;
    }


}
