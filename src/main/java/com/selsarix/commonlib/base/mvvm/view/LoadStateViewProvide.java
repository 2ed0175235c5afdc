/*
 * Callbacks a view implements to show each loading stage, including an error message.
 */
package com.selsarix.commonlib.base.mvvm.view;

public interface LoadStateViewProvide {

    void showLoadingView();

    void showLoadFinishView();

    void showListEmptyView(); //显示列表空的展示的View，下面列表一般可能需要隐藏

    void showLoadingErrorView(String errMsg);
}
