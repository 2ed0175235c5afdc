// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the base of a dialog's content view: it
// inflates the content layout and hands the content's chosen value to the dialog.
package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class IContentManager {
    protected WeakReference<Context> activityWeakReference;
    protected final View mContentView;
    protected final IDialogListener mListener;

    public IContentManager(Context context, int layoutId, IDialogListener listener) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mListener = listener;
    }

    public View getContentView(Dialog dialog) {
        return mContentView;
    }

    /** A content with nothing to hand back answers null. */
    public Object getData() {
        return null;
    }

    public void onDestroy() {
    }
}
