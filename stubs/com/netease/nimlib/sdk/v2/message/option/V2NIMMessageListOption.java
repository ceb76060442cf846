// Stand-in for the NetEase IM SDK and its cloud (not to be had here): one page of history: conversation, anchor, direction, limit.
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import java.util.List;

/**
 * One history query, filled only through the nested builder, which writes straight into a single
 * option object and hands that same object back from build, so later calls on the builder still
 * change it. Left unset, a query runs newest first, returns up to 50 messages and has no anchor or
 * time bounds. withStrictMode keeps nothing.
 */
public class V2NIMMessageListOption {

    private String conversationId;
    private V2NIMMessage anchorMessage;
    private long beginTime;
    private long endTime;
    private V2NIMMessageQueryDirection direction = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private int limit = 50;
    private List<V2NIMMessageType> messageTypes;

    public String getConversationId() {
        return conversationId;
    }

    /** Excluded from the page; null: from the newest (DESC) or oldest (ASC). */
    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    /** 0: no bound. */
    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public V2NIMMessageQueryDirection getDirection() {
        return direction;
    }

    public int getLimit() {
        return limit;
    }

    /** null: all types. */
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    public static class V2NIMMessageListOptionBuilder {

        private final V2NIMMessageListOption option = new V2NIMMessageListOption();

        public static V2NIMMessageListOptionBuilder builder(String conversationId) {
            V2NIMMessageListOptionBuilder builder = new V2NIMMessageListOptionBuilder();
            builder.option.conversationId = conversationId;
            return builder;
        }

        public V2NIMMessageListOptionBuilder withAnchorMessage(V2NIMMessage anchorMessage) {
            option.anchorMessage = anchorMessage;
            return this;
        }

        public V2NIMMessageListOptionBuilder withBeginTime(long beginTime) {
            option.beginTime = beginTime;
            return this;
        }

        public V2NIMMessageListOptionBuilder withEndTime(long endTime) {
            option.endTime = endTime;
            return this;
        }

        public V2NIMMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
            option.direction = direction;
            return this;
        }

        public V2NIMMessageListOptionBuilder withLimit(int limit) {
            option.limit = limit;
            return this;
        }

        public V2NIMMessageListOptionBuilder withMessageTypes(List<V2NIMMessageType> messageTypes) {
            option.messageTypes = messageTypes;
            return this;
        }

        public V2NIMMessageListOptionBuilder withStrictMode(boolean strictMode) {
            return this;
        }

        public V2NIMMessageListOption build() {
            return option;
        }
    }
}
