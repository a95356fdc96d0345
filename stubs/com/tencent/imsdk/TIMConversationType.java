// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    /**
     * The SDK's enum also has Invalid and System kinds, which this stub lacks.
     */
    C2C, Group
}
