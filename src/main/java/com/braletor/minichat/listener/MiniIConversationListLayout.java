/*
 * Contract for a conversation list layout that takes an item click listener from its host.
 */
package com.braletor.minichat.listener;

import com.braletor.minichat.view.message.MiniConversationListLayout;

public interface MiniIConversationListLayout {
    /**
     * 往ListLayout上设置OnItemClickListener
     */
    void setOnItemClickListener(MiniConversationListLayout.OnItemClickListener onItemClickListener);
}
