package com.evlaVan.appmodule.ui.bean.request;

/** Filters of the order list; none are used yet. */
public class ChargeRequest {
}
