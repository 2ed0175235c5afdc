/*
 * Base ViewModel whose LiveData of load states lets observers switch between loading, dialog
 * loading, finished, error and empty-list views.
 */
package com.selsarix.commonlib.base.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    public static final String TAG = "BaseViewModel";

    public MutableLiveData<LoadState> loadStateLiveData = new MutableLiveData<>();

    public enum LoadState {
        LOADING, //正在加载
        LOADING_DIALOG, //正在加载弹框效果
        LOAD_FINISH, //加载完成
        LOAD_ERROR, //加载错误
        LOAD_LIST_EMPTY //加载列表空
    }

}
