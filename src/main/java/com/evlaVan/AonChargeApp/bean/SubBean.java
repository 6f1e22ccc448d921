/*
 * Holds a double total, 0.0 by default, and a list of ListsBean rows with id, yys and je strings;
 * total is not computed from the rows here.
 */
package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class SubBean {
    private double total;
    private List<ListsBean> lists;

    public double getTotal() {
        return total;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String yys;
        private String je;

        public String getId() {
            return id;
        }

        public String getYys() {
            return yys;
        }

        public String getJe() {
            return je;
        }
    }
}
