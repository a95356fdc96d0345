// Stand-in for SmartRefreshLayout 1.x (not served): the layout's states.
package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout has more states.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
