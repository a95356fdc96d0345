package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class PwdResetParam extends BaseVo {
    private String newPassword;
    private String confirmPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
