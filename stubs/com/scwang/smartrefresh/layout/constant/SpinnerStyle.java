// Stand-in for SmartRefreshLayout 1.x (not served): how a header sits against the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout defines more styles.
 */
public enum SpinnerStyle {
    /** The header stays behind the content, which slides over it. */
    FixedBehind
}
