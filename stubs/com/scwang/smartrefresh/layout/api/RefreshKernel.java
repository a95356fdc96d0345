// Stand-in for SmartRefreshLayout 1.x (not served): the layout's handle given to a header when it is set up.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while SmartRefreshLayout's kernel has methods.
 */
public interface RefreshKernel {
}
