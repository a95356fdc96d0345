/*
 * Callback pair, onQuit and afterQuit, passed to QuitService.quitRoom.
 */
package com.alronix.future.libdata.utils;

public interface QuitListener {
    void onQuit();

    void afterQuit();
}
