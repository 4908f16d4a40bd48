package com.seltavik.bbmachine.model;

/**
 * Response body of message/unread: the order whose result message is unread.
 */
public class UnreadBean {

    private int orderId;
    private int messageId;

    public int getOrderId() {
        return orderId;
    }

    public int getMessageId() {
        return messageId;
    }
}
