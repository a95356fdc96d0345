// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    /**
     * The SDK's enum also has Image, Sound, File, Face, Location, Video and tips kinds, which this
     * stub lacks.
     */
    Text, Custom
}
