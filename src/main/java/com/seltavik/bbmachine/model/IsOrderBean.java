/*
 * One shape serves two responses: hasWaiting tells whether an order is still waiting, while
 * address and sn describe an order.
 */
package com.seltavik.bbmachine.model;

/**
 * Response body of order/hasWaiting and order/create.
 */
public class IsOrderBean {

    private boolean hasWaiting;
    private String address;
    private String sn;

    public boolean isHasWaiting() {
        return hasWaiting;
    }

    public String getAddress() {
        return address;
    }

    public String getSn() {
        return sn;
    }
}
