/*
 * Callback for a gift toggle, given an index and a flag.
 */
package com.tencent.qcloud.tim.uikit;

public interface OnGiftSelectListener {
	public void onToggle(int index, int flag);
}
