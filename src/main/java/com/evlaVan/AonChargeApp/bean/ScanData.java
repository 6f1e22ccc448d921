package com.evlaVan.AonChargeApp.bean;

/** Only a field type of PrepearchangingActivity. */
public class ScanData {
}
