package com.evlaVan.appmodule.ui.bean;

import java.util.List;

/** Home tab data: the user's running order (null if none) and the car stations, nearest first. */
public class HomeData {
    private OrderChargesBean orderCharges;
    private List<HomeChargeData> stations;

    public OrderChargesBean getOrderCharges() {
        return orderCharges;
    }

    public List<HomeChargeData> getStations() {
        return stations;
    }

    /** status: -1 starting, 1 charging. */
    public static class OrderChargesBean {
        private String id;
        private int status;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
