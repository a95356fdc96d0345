/*
 * Mutable carrier for one UI request: the ModelEvent kind set at construction, which setModelEvent
 * can change, and an optional message that stays null unless setMsg is called.
 */
package com.alronix.future.libcommon.base;

public class BaseViewModelEvent {
    private String msg;
    private ModelEvent mModelEvent;

    public BaseViewModelEvent(ModelEvent modelEvent) {
        mModelEvent = modelEvent;
    }

    public ModelEvent getModelEvent() {
        return mModelEvent;
    }

    public void setModelEvent(ModelEvent modelEvent) {
        mModelEvent = modelEvent;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
