/*
 * Holds a list of ListsBean entries, each with date, je and payType strings; nothing here sets
 * them, and getLists hands out the held list itself, null until set.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class OrderStreamData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String date;
        private String je;
        private String payType;

        public String getDate() {
            return date;
        }

        public String getJe() {
            return je;
        }

        public String getPayType() {
            return payType;
        }
    }
}
