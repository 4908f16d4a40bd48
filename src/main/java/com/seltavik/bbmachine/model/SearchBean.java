package com.seltavik.bbmachine.model;

/**
 * Response body of guide/search: 0 recyclable, 1 harmful, 2 perishable, 3 other.
 */
public class SearchBean {

    private int type;

    public int getType() {
        return type;
    }
}
