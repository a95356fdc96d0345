/*
 * Callbacks for opening a topic by id, a profile, or a user's details by id.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

public interface ShowExpandEvent {
    void topicClick(long topicId);

    void showProfile();

    void showUserDetail(String userId);
}
