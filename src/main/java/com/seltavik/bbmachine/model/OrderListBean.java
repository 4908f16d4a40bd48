/*
 * Holds one page of orders as summaries: each entry has the id, sn, contact data, address,
 * creation date, status and days. The full record with photos and cancellation fields is
 * OrderBean.PojoBean.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of order/list.
 */
public class OrderListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String sn;
        private String username;
        private String mobile;
        private String address;
        private String createDate;
        /**
         * Both orderStatus and days are Strings, as in OrderBean, so they compare as text.
         */
        private String orderStatus;
        private String days;

        public int getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getDays() {
            return days;
        }
    }
}
