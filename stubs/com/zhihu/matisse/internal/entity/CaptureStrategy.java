// Stand-in for Matisse (not served): where a photo taken from the picker would go; the system picker takes none.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /**
     * Both arguments are dropped here; Matisse's class keeps them for the photo it saves.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
