// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
