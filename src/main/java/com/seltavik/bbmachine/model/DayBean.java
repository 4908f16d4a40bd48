package com.seltavik.bbmachine.model;

/**
 * Response body of customer/days: the current ordering streak and whether today has an order.
 */
public class DayBean {

    private int days;
    private boolean isCreate;

    public int getDays() {
        return days;
    }

    public boolean isIsCreate() {
        return isCreate;
    }
}
