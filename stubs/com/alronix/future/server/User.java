// Stand-in for the app's backend: one account as the server keeps it. Its fields carry the JSON names of the app's VOs
// (UserBaseInfoVo, UserHomeVO, PhoneLoginResult...); the transient ones never leave the server.
package com.alronix.future.server;

import java.math.BigDecimal;

class User {
    long id;
    String memberId;
    String username;
    String mobile;
    String internatCode;
    String nickname;
    String selfSignature;
    String faceUrl;
    String imSign;
    String registerTime;
    int gender;
    int agreeType;
    int registerType;
    int channel;
    BigDecimal rechargeMoney = BigDecimal.ZERO;
    String incomeMoney = "0";
    /* the md5 the app sends; null until the user sets one (an account made with an SMS code has none) */
    transient String password;
    transient User inviter;
    transient String token;
}
