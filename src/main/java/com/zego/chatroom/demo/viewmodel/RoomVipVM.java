/*
 * Adds nothing to BaseViewModel; it only passes the Application through to the base constructor.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.base.BaseViewModel;

public class RoomVipVM extends BaseViewModel {

    public RoomVipVM(@NonNull Application application) {
        super(application);
    }

}
