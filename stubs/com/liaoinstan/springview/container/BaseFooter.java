// Stand-in for SpringView (com.liaoinstan.springview:library, not served): the load-more footer a
// SpringView shows; subclasses build its view and animate it.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFooter {
    public abstract View createView(LayoutInflater inflater, ViewGroup rootView);

    public abstract void onViewCreated(View footerView);

    public abstract void onDrag(View contentView, int offset);

    public abstract void onThresholdChanged(View contentView, boolean canLoadMore);

    public abstract void onStartAnimation();

    public abstract void onFinishAnimation();
}
