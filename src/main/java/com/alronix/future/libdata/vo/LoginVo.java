/*
 * Holds a username and password pair passed in at construction; it has no getters, and only the
 * constructor sets the fields.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class LoginVo extends BaseVo {
    private String username;
    private String password;

    public LoginVo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
