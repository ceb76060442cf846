// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a send setting the cloud does not act on.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageAntispamConfig {

    public static class V2NIMMessageAntispamConfigBuilder {

        public static V2NIMMessageAntispamConfigBuilder builder() {
            return new V2NIMMessageAntispamConfigBuilder();
        }

        public V2NIMMessageAntispamConfig build() {
            return new V2NIMMessageAntispamConfig();
        }
    }
}
