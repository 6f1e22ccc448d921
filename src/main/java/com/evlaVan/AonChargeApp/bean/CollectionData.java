package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class CollectionData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /** A collected station: the same fields as a station of the list. */
    public static class ListsBean extends ChargeData.ListsBean {
    }
}
