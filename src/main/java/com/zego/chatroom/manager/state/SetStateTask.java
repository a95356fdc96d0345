/*
 * Pairs a state generator with the callback that gets its result, for one state change that can be
 * cancelled.
 */
package com.zego.chatroom.manager.state;

import androidx.annotation.NonNull;

class SetStateTask {

    StateGenerator mStateGenerator;
    ZegoSetStateCallback mSetStateCallback;

    private boolean mCancelled = false;

    SetStateTask(@NonNull StateGenerator stateGenerator, ZegoSetStateCallback setStateCallback) {
        mStateGenerator = stateGenerator;
        mSetStateCallback = setStateCallback;
    }

    /**
     * Sets both fields to null, so check isCancelled before using them.
     */
    final void cancel() {
        mCancelled = true;
        mStateGenerator = null;
        mSetStateCallback = null;
    }

    final boolean isCancelled() {
        return mCancelled;
    }
}
