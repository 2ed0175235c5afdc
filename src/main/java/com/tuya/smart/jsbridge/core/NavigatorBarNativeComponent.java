/*
 * Maps navigator action ids to toolbar operations on the hybrid container: title, background
 * colour, toolbar visibility, close icon and the right-hand option menu. The component keeps one
 * piece of state, mSetTitle, which holds the last title set explicitly or taken from a page URL.
 * resetTitleByPage shows the page URL as the title only while that state is null. setTitle or
 * startTitleByPage therefore has to run before resetTitleByPage for an explicit title to survive a
 * page change.
 */
package com.tuya.smart.jsbridge.core;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class NavigatorBarNativeComponent implements INativeComponent {
    /**
     * Last explicit or URL-supplied title. While it is non-null, it stops resetTitleByPage from
     * overwriting the title.
     */
    private String mSetTitle;

    @Override
    public int getId() {
        return R.id.navigator_component;
    }

    @Override
    public Object doAction(HybridContext context, int actionId, Object data) {
        if (actionId == R.id.navigator_set_title_action) {
            setTitle(context, (String) data);
        } else if (actionId == R.id.navigator_show_toolbar_action) {
            showToolbar(context);
        } else if (actionId == R.id.navigator_hide_toolbar_action) {
            hideToolbar(context);
        } else if (actionId == R.id.navigator_rest_title_by_page_action) {
            resetTitleByPage(context, (String) data);
        } else if (actionId == R.id.navigator_close_icon_display_action) {
            showOrHideCloseIcon(context, (Boolean) data);
        } else if (actionId == R.id.navigator_set_righturl_clickurl_action) {
            // Data must be an Object array of title and click listener. A wrong length does
            // nothing, and a failed cast is swallowed so the menu stays unchanged.
            try {
                Object[] datas = (Object[]) data;
                if (datas != null && datas.length == 2) {
                    // This two-element form never shows the notification marker.
                    setRightTitleWitchClickUrl(context, (String) datas[0], false, (View.OnClickListener) datas[1]);
                }
            } catch (Exception e) {
            }
        } else if (actionId == R.id.navigator_set_toolbar_bg_color_action) {
            setToolBarBgColor(context, (String) data);
        } else if (actionId == R.id.navigator_start_title_page_action) {
            startTitleByPage(context, (String) data);
        } else if (actionId == R.id.navigator_set_righturl_notification_clickurl_action) {
            // Three-element form: title, notification flag and click listener. Shape or cast
            // errors are swallowed as above.
            try {
                Object[] datas = (Object[]) data;
                if (datas != null && datas.length == 3) {
                    setRightTitleWitchClickUrl(context, (String) datas[0], (Boolean) datas[1], (View.OnClickListener) datas[2]);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private void setTitle(HybridContext context, String title) {
        if (context != null) {
            // Recorded before the title is applied, so later page-based resets are suppressed.
            mSetTitle = title;
            context.getContainerInstance().setTitle(title);
        }
    }

    private void setToolBarBgColor(HybridContext context, String color) {
        if (context != null) {
            context.getContainerInstance().setTitleBgColor(color);
        }
    }

    private void showToolbar(HybridContext context) {
        if (context != null) {
            context.getContainerInstance().showToolbar();
        }
    }


    private void hideToolbar(HybridContext context) {
        if (context != null) {
            context.getContainerInstance().hideToolbar();
        }
    }

    private void setRightTitleWitchClickUrl(HybridContext context, String title, boolean isNotification, View.OnClickListener onClickListener) {
        if (context != null) {
            // A null or empty title hides the menu item and sends empty text instead of null.
            boolean isDisplay = !TextUtils.isEmpty(title);
            String text = isDisplay ? title : "";
            context.getContainerInstance().updateOptionMenu(isDisplay, text, isNotification, onClickListener);
        }
    }

    private void resetTitleByPage(HybridContext context, String url) {
        // Only falls back to the page URL when no title has been remembered.
        if (context != null && mSetTitle == null) {
            context.getContainerInstance().setTitle(url);
        }
    }

    private void showOrHideCloseIcon(HybridContext context, boolean visible) {
        if (context != null) {
            // A left menu id other than -1 means a left menu is configured. In that case the close
            // icon is always hidden, whatever visibility was requested.
            boolean isGoneMenu = context.getContainerInstance().getLeftMenuId() != -1;
            if (isGoneMenu) {
                context.getContainerInstance().getCloseIcon().setVisibility(View.GONE);
            } else {
                context.getContainerInstance().getCloseIcon().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void startTitleByPage(HybridContext mHybridContext, String url) {
        if (mHybridContext != null) {
            Uri uri = Uri.parse(url);
            // URLs without a query leave mSetTitle as it was.
            if (uri != null && !TextUtils.isEmpty(uri.getQuery())) {
                String title = uri.getQueryParameter("_ty_navTitle");
                mSetTitle = title;
                if (title != null)
                    mHybridContext.getContainerInstance().setTitle(title);
            }
        }
    }
}
