// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): the round picture
// style that a chat list is given for its senders; the fans list draws its pictures itself.
package com.tencent.qcloud.uikit.common.widget;

public class OvalIconView {
}
