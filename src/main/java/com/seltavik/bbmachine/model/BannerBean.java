/*
 * Holds the banner list; each entry pairs an image url with a jump target string and an optional
 * infoId, all kept as Strings and read through getters only, so the screen decides what a target
 * means.
 */
package com.seltavik.bbmachine.model;

import java.util.List;

/**
 * Response body of banner/list; jumpLinks is ContinuousDays, Information (with infoId) or
 * CreateOrder.
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String jumpLinks;
        private String infoId;
        private String bannerUrl;

        public String getJumpLinks() {
            return jumpLinks;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
