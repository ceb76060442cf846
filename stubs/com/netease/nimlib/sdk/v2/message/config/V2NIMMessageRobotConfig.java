// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a send setting the cloud does not act on.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRobotConfig {

    public static class V2NIMMessageRobotConfigBuilder {

        public static V2NIMMessageRobotConfigBuilder builder() {
            return new V2NIMMessageRobotConfigBuilder();
        }

        public V2NIMMessageRobotConfig build() {
            return new V2NIMMessageRobotConfig();
        }
    }
}
