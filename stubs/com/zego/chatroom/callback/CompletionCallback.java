package com.zego.chatroom.callback;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface CompletionCallback {
    void onCompletion(boolean success);
}
