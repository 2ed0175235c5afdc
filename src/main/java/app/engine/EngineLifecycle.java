/*
 * Page lifecycle callbacks that a JS engine receives from its host.
 */
package app.engine;

/**
 * js 引擎页面生命周期方法
 */
public interface EngineLifecycle {

    void onCreate();

    /**
     * 返回键被点击出发的回调
     */
    void onBackPressed();

    void onDestroy();

    void onPause();

    void onResume();

    void onLowMemory();

    void onStop();
}
