package com.evlaVan.AonChargeApp.permissions;

/**
 * 权限
 */

 enum Permissions {
    GRANTED,//获取到授权
    DENIED,//denied
    NOT_FOUND;//未查询

}
