// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a message's push text and payload (the vendor push is not sent here).
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessagePushConfig {

    public static class V2NIMMessagePushConfigBuilder {

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        public V2NIMMessagePushConfigBuilder withContent(String content) {
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPayload(String payload) {
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean enabled) {
            return this;
        }

        public V2NIMMessagePushConfig build() {
            return new V2NIMMessagePushConfig();
        }
    }
}
