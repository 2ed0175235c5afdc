// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): the
// platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The platform's own app, which does the authorisation. */
    public String getPackageName() {
        return packageName;
    }
}
