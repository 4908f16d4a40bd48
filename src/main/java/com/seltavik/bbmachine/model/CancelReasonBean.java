package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of order/cancel_types: the reasons an order can be cancelled for.
 */
public class CancelReasonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
