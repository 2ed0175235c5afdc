/*
 * A row that inflates a layout holding a single icon and keeps an integer mode. At construction
 * the mode is loaded through SpUtils.getInt under the key "remote_mode", with 1 passed as the
 * default. setMode replaces the value and calls refresh.
 */
package com.selsarix.link.module.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsarix.link.R;

import app.delegates.SpUtils;

/**
 * @Description: 遥控方式切换控件
 */
public class RemoteSwitch extends LinearLayout {

    public ImageView iconView;
    public int mode;

    public RemoteSwitch(Context context) {
        this(context, null);
    }

    public RemoteSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_remote_switch, this, true);
        iconView = (ImageView) findViewById(R.id.icon);
        // Read once, when the view is built; later changes to the stored value are not picked up
        // unless setMode is called.
        mode = SpUtils.getInt(getContext(), "remote_mode", 1);
        refresh();
    }

    public final void refresh() {
        // The icon currently does not change with the mode.
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }
}
