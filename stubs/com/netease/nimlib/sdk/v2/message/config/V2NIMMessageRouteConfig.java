// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a send setting the cloud does not act on.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRouteConfig {

    public static class V2NIMMessageRouteConfigBuilder {

        public static V2NIMMessageRouteConfigBuilder builder() {
            return new V2NIMMessageRouteConfigBuilder();
        }

        public V2NIMMessageRouteConfig build() {
            return new V2NIMMessageRouteConfig();
        }
    }
}
