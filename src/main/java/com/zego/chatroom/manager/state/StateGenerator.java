/*
 * Maps the current state, which may be null, to a new state string.
 */
package com.zego.chatroom.manager.state;

import androidx.annotation.Nullable;

public interface StateGenerator {
    String operation(@Nullable String currentState) throws StateGeneratorException;
}
