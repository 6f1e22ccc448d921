package com.evlaVan.appmodule.ui.bean;

/** No member is read by the program. */
public class SubBean {
}
