/*
 * Callbacks for leaving a room, one while it runs and one when it is done.
 */
package com.alronix.future.libdata.utils;

public interface ZegoQuitListener {
    void onQuitOk();
    
    void onQuiting();
}
