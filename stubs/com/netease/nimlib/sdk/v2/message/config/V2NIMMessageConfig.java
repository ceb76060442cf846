// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a send setting the cloud does not act on.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageConfig {

    public static class V2NIMMessageConfigBuilder {

        public static V2NIMMessageConfigBuilder builder() {
            return new V2NIMMessageConfigBuilder();
        }

        public V2NIMMessageConfig build() {
            return new V2NIMMessageConfig();
        }
    }
}
