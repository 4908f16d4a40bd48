/*
 * Holds one address split into building, unit and room, plus the area and contact data, inside
 * pojo. The two type strings sit beside pojo rather than in it, so they can be read even when pojo
 * carries no address.
 */
package com.seltavik.bbmachine.model;

/**
 * Response body of address/detail and address/myDefault; pojo is empty when there is no default.
 */
public class EditAddressBean {

    private PojoBean pojo;
    /**
     * Returned at the top level next to pojo, not per address field.
     */
    private String unitType;
    private String buildingType;

    public PojoBean getPojo() {
        return pojo;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public static class PojoBean {
        private int id;
        private int areaId;
        private String area;
        private String fullName;
        /**
         * Building, unit and room are Strings as received, not numbers, so any text the response
         * carries is kept.
         */
        private String building;
        private String unit;
        private String room;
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

        public String getBuilding() {
            return building;
        }

        public String getUnit() {
            return unit;
        }

        public String getRoom() {
            return room;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
