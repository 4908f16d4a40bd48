/*
 * Holds the community list as read-only entries, each an id, a display name and a unitType string,
 * read through getters only.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of address/areaList: the communities an address can belong to.
 */
public class AreaBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String unitType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnitType() {
            return unitType;
        }
    }
}
