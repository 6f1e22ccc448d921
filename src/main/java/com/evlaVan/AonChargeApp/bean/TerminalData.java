/*
 * Holds a list of ListsBean rows, each with ten string fields from id to gunNo and no numeric
 * types. getLists returns the held list itself, and nothing here assigns any field, so absent
 * values stay null.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class TerminalData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String name;
        private String zdbh;
        private String zdgl;
        private String slType;
        private String cdjk;
        private String zdlx;
        private String status;
        /**
         * pillarCode and gunNo are strings, so a number-like code keeps any leading zeros and must
         * be parsed before use as a number.
         */
        private String pillarCode;
        private String gunNo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getZdbh() {
            return zdbh;
        }

        public String getZdgl() {
            return zdgl;
        }

        public String getSlType() {
            return slType;
        }

        public String getCdjk() {
            return cdjk;
        }

        public String getZdlx() {
            return zdlx;
        }

        public String getStatus() {
            return status;
        }

        public String getPillarCode() {
            return pillarCode;
        }

        public String getGunNo() {
            return gunNo;
        }
    }
}
