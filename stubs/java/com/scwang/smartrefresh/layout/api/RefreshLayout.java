// Stand-in for the SmartRefreshLayout 1.x API (not served): the 1.x name of the 2.x RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
