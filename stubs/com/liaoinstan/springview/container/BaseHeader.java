// Stand-in for SpringView (com.liaoinstan.springview:library, not served): the pull-to-refresh
// header a SpringView shows; subclasses build its view and animate it.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {
    public abstract View createView(LayoutInflater inflater, ViewGroup rootView);

    public abstract void onViewCreated(View headerView);

    public abstract void onDrag(View contentView, int heightOffset);

    public abstract void onThresholdChanged(View contentView, boolean canRefresh);

    public abstract void onStartAnimation();

    public abstract void onFinishAnimation();
}
