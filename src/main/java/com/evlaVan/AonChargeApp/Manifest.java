/*
 * Holds one custom permission name as a string constant for use in code.
 */
package com.evlaVan.AonChargeApp;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evlaVan.AonChargeApp.permission.JPUSH_MESSAGE";
    }
}
