/*
 * Extends WXCallbackActivity from the Umeng social library without adding members, so all behavior
 * is inherited.
 */
package com.selsarix.link.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
