// Stand-in for the app's backend: what the exchanges ask of a user before paying out. Binding a phone with the code
// the server sends to it, the signing (a daily sign-in: once a day), and the real-name certification, which checks the
// ID number's form, birth date and check digit (no registry of persons can be asked here).
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.server.FutureServer.Fail;

import java.text.SimpleDateFormat;
import java.util.Date;

class Certify {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    Certify(FutureServer s) {
        s.on("user/sendBindingMobileCode", c -> {
            String mobile = c.need("mobile");
            if (!mobile.matches("\\d{6,15}")) throw new Fail(Server.WRONG_PARAM, "手机号格式不正确");
            return s.accounts.send("bind" + c.user().id, mobile);
        });
        s.on("user/bindingMobile", c -> {
            User u = c.user();
            String mobile = c.need("mobile");
            s.accounts.check("bind" + u.id, mobile, c.need("verificationCode"));
            u.mobile = mobile;
            if (c.get("internatCode") != null) u.internatCode = c.get("internatCode");
            return true;
        });
        s.on("user/sign", c -> {
            User u = c.user();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(u.signDay)) throw new Fail(Server.ERROR, "今天已经签到过了");
            u.signDay = today;
            u.signType = 1;
            return true;
        });
        s.on("user/certification", c -> {
            User u = c.user();
            if (u.isCertification) throw new Fail(Server.ERROR, "已经实名认证");
            String name = c.need("realname").trim();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw new Fail(Server.FAIL_CERTIFICATION, "姓名与身份证号不一致");
            if (!validId(c.need("idcard"))) throw new Fail(Server.WRONG_ID_CARD, "身份证号码错误");
            u.realname = name;
            u.isCertification = true;
            return true;
        });
    }

    /** An 18-character resident ID: a real birth date at 7 to 14 and the ISO 7064 check character last. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]") || Profiles.birth(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14)) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == CHECKS.charAt(sum % 11);
    }
}
