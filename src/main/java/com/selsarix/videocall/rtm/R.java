package com.selsarix.videocall.rtm;

public final class R {
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886239;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int onepx = 2131689475;
    }
}
