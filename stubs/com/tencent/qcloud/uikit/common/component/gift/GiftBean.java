// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): the gift of a gift
// message, which the app's fans chat bean only keeps.
package com.tencent.qcloud.uikit.common.component.gift;

public class GiftBean {
}
