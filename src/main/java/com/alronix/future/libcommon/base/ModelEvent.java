/*
 * Kinds of UI request a BaseViewModelEvent can carry to its observer.
 */
package com.alronix.future.libcommon.base;

public enum ModelEvent {
    SHOW_LOADING_DIALOG,
    DISS_LOADING_DIALOG,
    SHOW_TOAST,
    POP,TOKEN_EXPIRE
}
