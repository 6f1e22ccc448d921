/*
 * Holds a list of ListsBean rows, each with id, kh, status and type, all kept as text; getLists
 * returns the held list itself, or null if none was set.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class RehargeCardData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String kh;
        private String status;
        private String type;

        public String getId() {
            return id;
        }

        public String getKh() {
            return kh;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
