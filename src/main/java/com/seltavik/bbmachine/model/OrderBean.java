/*
 * Holds the full record of one order inside pojo: contact data, address, status, the type lists,
 * before and after photos, who handled it and when, and the cancellation fields. Every value is
 * read through getters only. Numbers and flags such as days, orderStatus and isSuccess are kept as
 * Strings, so comparing them means comparing text.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of order/detail.
 */
public class OrderBean {

    private PojoBean pojo;

    public PojoBean getPojo() {
        return pojo;
    }

    public static class PojoBean {
        private int id;
        private String sn;
        private String username;
        private String mobile;
        private String address;
        /**
         * Kept as a String like orderStatus and isSuccess; a caller that needs a number must parse
         * it.
         */
        private String days;
        private String orderStatus;
        private String isSuccess;
        /**
         * Two separate lists of type names, one beside the other; neither is derived from the
         * other here.
         */
        private List<String> userRubbishTypes;
        private List<String> rubbishTypes;
        /**
         * beforePhoto and afterPhoto are lists of picture strings, possibly empty, shown as the
         * two sides of the handled order.
         */
        private List<String> beforePhoto;
        private List<String> afterPhoto;
        /**
         * dealer, completeDate, noSolveType and note describe how the order was handled and stay
         * as plain Strings.
         */
        private String dealer;
        private String completeDate;
        private String noSolveType;
        private String note;
        /**
         * cancelDate, cancelType and cancelReason group the cancellation data; cancelType is a
         * String, not an id.
         */
        private String cancelDate;
        private String cancelType;
        private String cancelReason;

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

        public String getDays() {
            return days;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getIsSuccess() {
            return isSuccess;
        }

        public List<String> getUserRubbishTypes() {
            return userRubbishTypes;
        }

        public List<String> getRubbishTypes() {
            return rubbishTypes;
        }

        public List<String> getBeforePhoto() {
            return beforePhoto;
        }

        public List<String> getAfterPhoto() {
            return afterPhoto;
        }

        public String getDealer() {
            return dealer;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public String getNoSolveType() {
            return noSolveType;
        }

        public String getNote() {
            return note;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public String getCancelType() {
            return cancelType;
        }

        public String getCancelReason() {
            return cancelReason;
        }
    }
}
