/*
 * Removes, in place, every message whose peer equals one of two fixed peer strings and whose
 * message type is in the inclusive range 257 to 263, then returns the same list object.
 */
package com.tencent.qcloud.uikit.common.utils;

import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

import java.util.Iterator;
import java.util.List;

public class FutureFilterUtil {

    public static List<MessageInfo> removeFutureTip(List<MessageInfo> dataSource) {
        Iterator<MessageInfo> iterator = dataSource.iterator();
        while (iterator.hasNext()) {
            MessageInfo item = iterator.next();
            if (item.getPeer().equals("@TGS#bEUZ44AGU") ||
                    item.getPeer().equals("@TGS#bC5Z44AGR")) {
                if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
                    // Removing through the iterator keeps traversal valid while deleting, so the
                    // list passed in must support remove.
                    iterator.remove();
                }
            }
        }
        return dataSource;
    }
}
