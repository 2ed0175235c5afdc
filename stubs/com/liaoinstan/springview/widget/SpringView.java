// Stand-in for SpringView (com.liaoinstan.springview:library, not served): a container with a
// refresh header above its content. No drag gesture here: callFresh() starts a refresh (header
// animation, then the listener's onRefresh) and onFinishFreshAndLoad() ends it.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends LinearLayout {
    public enum Type { OVERLAP, FOLLOW, DRAG, SCROLL }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Type type = Type.OVERLAP;
    private BaseHeader header;
    private View headerView;
    private OnFreshListener listener;
    private boolean refreshing;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setType(Type type) {
        this.type = type;
    }

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        int before = getChildCount();
        View created = header.createView(LayoutInflater.from(getContext()), this);
        if (getChildCount() > before) {
            headerView = getChildAt(getChildCount() - 1);
            removeView(headerView);
        } else {
            headerView = created;
        }
        addView(headerView, 0);
        headerView.setVisibility(GONE);
        header.onViewCreated(headerView);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void callFresh() {
        if (refreshing) return;
        refreshing = true;
        if (header != null) {
            headerView.setVisibility(VISIBLE);
            header.onStartAnimation();
        }
        if (listener != null) listener.onRefresh();
    }

    public void onFinishFreshAndLoad() {
        if (!refreshing) return;
        refreshing = false;
        if (header != null) {
            header.onFinishAnimation();
            headerView.setVisibility(GONE);
        }
    }
}
