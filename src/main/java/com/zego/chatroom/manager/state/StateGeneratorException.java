/*
 * Exception thrown by a state generator that carries an int reason code beside its message.
 */
package com.zego.chatroom.manager.state;

public class StateGeneratorException extends Exception {

    public int mReasonCode;

    public StateGeneratorException(int reasonCode, String reasonMessage) {
        super(reasonMessage);
        mReasonCode = reasonCode;
    }
}
