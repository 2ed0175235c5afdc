// Stand-in for Taobao ACCS's client configuration (the channel Umeng push runs on; not served by
// any registry): the app key, secret and tag a client is set up with.
package com.taobao.accs;

public class AccsClientConfig {
    private final String appKey;
    private final String appSecret;
    private final String tag;

    private AccsClientConfig(Builder b) {
        appKey = b.appKey;
        appSecret = b.appSecret;
        tag = b.tag;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String appKey;
        private String appSecret;
        private String tag;

        public Builder setAppKey(String value) {
            appKey = value;
            return this;
        }

        public Builder setAppSecret(String value) {
            appSecret = value;
            return this;
        }

        public Builder setTag(String value) {
            tag = value;
            return this;
        }

        /** Refuses a configuration without an app key, as the SDK does. */
        public AccsClientConfig build() throws AccsException {
            if (appKey == null || appKey.isEmpty()) throw new AccsException("appkey null");
            return new AccsClientConfig(this);
        }
    }
}
