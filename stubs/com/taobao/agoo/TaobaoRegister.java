// Stand-in for Taobao Agoo's TaobaoRegister (not served by any registry): records which ACCS
// client tag push registration uses.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }
}
