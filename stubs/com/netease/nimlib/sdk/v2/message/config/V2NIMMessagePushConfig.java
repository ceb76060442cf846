// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a message's push payload (its text is not shown here); it travels with the message, and a tap on its notification hands the payload on (NIMPushClient).
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessagePushConfig {

    private String payload;

    public String getPushPayload() {
        return payload;
    }

    public static class V2NIMMessagePushConfigBuilder {

        private final V2NIMMessagePushConfig config = new V2NIMMessagePushConfig();

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        public V2NIMMessagePushConfigBuilder withContent(String content) {
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPayload(String payload) {
            config.payload = payload;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean enabled) {
            return this;
        }

        public V2NIMMessagePushConfig build() {
            return config;
        }
    }
}
