/*
 * Station list answer under "lists". Both classes are Serializable, so a list or a single station
 * can be put in a Bundle. Nothing in either class assigns the fields; they stay null, or 0 for lat
 * and lng, unless filled by reflection.
 */
package com.evlaVan.AonChargeApp.bean;

import java.io.Serializable;
import java.util.List;

public class ChargeData implements Serializable {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * CollectionData.ListsBean extends this class, so collected stations share these fields and
     * getters; the fields are private, so the subclass reads them only through the getters.
     */
    public static class ListsBean implements Serializable {
        private String id;
        private String name;
        private String fl;
        private String yys;
        private String area;
        private String jl;
        private String num;
        private String slType;
        private String tc;
        private String xz;
        private String state;
        private String img;
        /**
         * Plain doubles, so a missing coordinate reads as 0.0 rather than null.
         */
        private double lat;
        private double lng;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFl() {
            return fl;
        }

        public String getYys() {
            return yys;
        }

        public String getArea() {
            return area;
        }

        public String getJl() {
            return jl;
        }

        public String getNum() {
            return num;
        }

        public String getSlType() {
            return slType;
        }

        public String getTc() {
            return tc;
        }

        public String getXz() {
            return xz;
        }

        public String getState() {
            return state;
        }

        public String getImg() {
            return img;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
