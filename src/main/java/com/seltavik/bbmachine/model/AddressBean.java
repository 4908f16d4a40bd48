/*
 * Holds the saved-address list as read-only data: each ListBean is one address with its area, full
 * text, contact name and mobile, exposed through getters only, so the values stay as parsed from
 * the response.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of address/myList: the session's saved addresses.
 */
public class AddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int areaId;
        private String area;
        private String fullName;
        /**
         * Marks the session's default address; the getter is named isIsDefault, keeping the whole
         * field name after the is prefix.
         */
        private boolean isDefault;
        private String username;
        private String mobile;

        public int getId() {
            return id;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getArea() {
            return area;
        }

        public String getFullName() {
            return fullName;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
