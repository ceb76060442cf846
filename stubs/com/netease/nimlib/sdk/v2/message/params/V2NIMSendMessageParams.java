// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the settings of a send (the cloud acts on the push config alone).
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;

/**
 * The builder fills one params object, and build returns that same object. Every setter except
 * withPushConfig drops its argument, so the push config is the only value that can be read back,
 * and it is null when none was given.
 */
public class V2NIMSendMessageParams {

    private V2NIMMessagePushConfig pushConfig;

    public V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    public static class V2NIMSendMessageParamsBuilder {

        private final V2NIMSendMessageParams params = new V2NIMSendMessageParams();

        public static V2NIMSendMessageParamsBuilder builder() {
            return new V2NIMSendMessageParamsBuilder();
        }

        public V2NIMSendMessageParamsBuilder withAntispamConfig(V2NIMMessageAntispamConfig config) {
            return this;
        }

        public V2NIMSendMessageParamsBuilder withClientAntispamEnabled(boolean enabled) {
            return this;
        }

        public V2NIMSendMessageParamsBuilder withClientAntispamReplace(String replace) {
            return this;
        }

        public V2NIMSendMessageParamsBuilder withMessageConfig(V2NIMMessageConfig config) {
            return this;
        }

        public V2NIMSendMessageParamsBuilder withPushConfig(V2NIMMessagePushConfig config) {
            params.pushConfig = config;
            return this;
        }

        public V2NIMSendMessageParamsBuilder withRobotConfig(V2NIMMessageRobotConfig config) {
            return this;
        }

        public V2NIMSendMessageParamsBuilder withRouteConfig(V2NIMMessageRouteConfig config) {
            return this;
        }

        public V2NIMSendMessageParams build() {
            return params;
        }
    }
}
