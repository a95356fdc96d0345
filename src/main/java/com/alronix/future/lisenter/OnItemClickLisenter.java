/*
 * Callback for a click on an item, given its position and view.
 */
package com.alronix.future.lisenter;

import android.view.View;

public interface OnItemClickLisenter {
     void onClick(int position, View view);
}
