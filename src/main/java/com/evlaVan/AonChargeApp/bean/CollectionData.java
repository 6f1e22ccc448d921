package com.evlaVan.AonChargeApp.bean;

import java.util.List;

public class CollectionData {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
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
        private String img;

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

        public String getImg() {
            return img;
        }
    }
}
