// Stand-in for the app's backend: accounts, sessions (tokens) and the codes it sends by SMS or mail, with the account
// endpoints: password and SMS login with account choice, logout, registration by phone with invite code or by mail,
// forgotten and set passwords, the user's own info and home.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.libdata.entity.LoginResult;
import com.alronix.future.libdata.vo.RegisterVO;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Accounts {
    final List<User> users = new ArrayList<>();
    final Map<String, User> byToken = new HashMap<>();
    /* phone or mail -> the last code sent to it, as its owner reads it */
    final Map<String, String> codes = new HashMap<>();
    /* purpose + phone or mail -> the code that is valid for it */
    private final Map<String, String> valid = new HashMap<>();
    private final Random random = new Random();
    private final FutureServer server;

    Accounts(FutureServer s) {
        server = s;
        s.on("user/sendLoginMobileCode", c -> send("login", registered(c.need("mobile"))));
        s.on("user/sendForgotPasswordMobileCode", c -> send("forgot", registered(c.need("mobile"))));
        s.on("user/sendForgotPasswordEmailCode", c -> send("forgot", registered(c.need("email"))));
        s.on("user/sendRegisterMobileCode", c -> send("register", unregistered(c.need("mobile"), Server.PHONE_REGISTERED)));
        s.on("user/sendRegisterEmailCode", c -> send("register", unregistered(c.need("email"), Server.EXIST_USERNAME)));
        s.on("user/checkUsername", c -> unregistered(c.need("username"), Server.EXIST_USERNAME) != null);
        s.on("user/login/before", c -> {
            List<User> found = matching(find(registered(c.need("mobile"))), c.need("password"));
            return choice(found, false);
        });
        s.on("login", c -> {
            List<User> found = matching(find(c.need("username")), c.need("password"));
            if (found.size() != 1) throw new Fail(Server.LOGIN_FAIL, "账号或密码错误");
            return server.as(LoginResult.class, login(found.get(0)));
        });
        s.on("user/msgLogin", c -> {
            String mobile = registered(c.need("mobile"));
            check("login", mobile, c.need("verificationCode"));
            List<User> found = find(mobile);
            String memberId = c.get("memberId");
            if (memberId != null) found.removeIf(u -> !memberId.equals(u.memberId));
            if (found.isEmpty()) throw new Fail(Server.WRONG_PARAM, "账号不存在");
            if (found.size() > 1) return choice(found, false);
            valid.remove("login" + mobile);
            login(found.get(0));
            return choice(found, true);
        });
        s.on("logout", c -> {
            byToken.remove(c.user().token).token = null;
            return true;
        });
        s.on("user/precheckMobileRegister", c -> {
            registration(c);
            return true;
        });
        s.on("user/mobile/register", c -> register(c, c.need("mobile"), registration(c)));
        s.on("user/emailRegister", c -> {
            String email = unregistered(c.need("email"), Server.EXIST_USERNAME);
            check("register", email, c.need("verificationCode"));
            c.need("password");
            return register(c, email, null);
        });
        s.on("user/forgetPassword", c -> {
            String key = c.get("mobile") == null ? c.need("email") : c.get("mobile");
            registered(key);
            check("forgot", key, c.need("verificationCode"));
            String password = c.need("newPassword");
            if (!password.equals(c.get("confirmPassword"))) throw new Fail(Server.WRONG_PARAM, "两次密码不一致");
            for (User u : find(key)) u.password = password;
            valid.remove("forgot" + key);
            return true;
        });
        s.on("user/sendModifyPasswordMobileCode", c -> send("modify", own(c)));
        s.on("user/checkModifyPassword", c -> {
            check("modify", own(c), c.need("verifyCode"));
            return true;
        });
        s.on("user/msgModifyPassword", c -> {
            String mobile = own(c);
            check("modify", mobile, c.need("verifyCode"));
            c.user().password = c.need("newPassword");
            valid.remove("modify" + mobile);
            return true;
        });
        s.on("user/modifyPassword", c -> {
            User u = c.user();
            if (u.password != null && !u.password.equals(c.get("oldPassword"))) throw new Fail(Server.ERROR, "原密码错误");
            u.password = c.need("newPassword");
            return true;
        });
        s.on("user/agree", c -> {
            c.user().agreeType = 1;
            return true;
        });
        s.on("user/getUserInfo", c -> server.as(UserBaseInfoVo.class, json(c.user())));
        s.on("home/getUserHome", c -> server.as(UserHomeVO.class, json(c.user())));
    }

    /** The accounts an account name stands for: its phone, user name or member id. */
    List<User> find(String account) {
        List<User> found = new ArrayList<>();
        for (User u : users) {
            if (account.equals(u.mobile) || account.equals(u.username) || account.equals(u.memberId)) found.add(u);
        }
        return found;
    }

    private String registered(String account) {
        if (find(account).isEmpty()) throw new Fail(Server.PHONE_NOREGISTER, "该手机号未注册");
        return account;
    }

    private String unregistered(String account, int status) {
        if (!find(account).isEmpty()) throw new Fail(status, "该账号已注册");
        return account;
    }

    private static List<User> matching(List<User> found, String password) {
        found.removeIf(u -> !password.equals(u.password));
        if (found.isEmpty()) throw new Fail(Server.LOGIN_FAIL, "账号或密码错误");
        return found;
    }

    boolean send(String purpose, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        valid.put(purpose + to, code);
        codes.put(to, code);
        return true;
    }

    void check(String purpose, String to, String code) {
        if (!code.equals(valid.get(purpose + to))) throw new Fail(Server.WRONG_VERIFY_CODE, "验证码错误");
    }

    /* the phone of the set-password calls, which must be the user's own */
    private String own(Call c) {
        String mobile = registered(c.need("mobile"));
        if (!mobile.equals(c.user().mobile)) throw new Fail(Server.PHONE_NOT_ALLOW, "不是您绑定的手机号");
        return mobile;
    }

    /* the checks of the registration form: phone free, code right, invite code (a member id) known; the inviter */
    private User registration(Call c) {
        String mobile = unregistered(c.need("mobile"), Server.PHONE_REGISTERED);
        check("register", mobile, c.need("verificationCode"));
        String inviteCode = c.get("inviteCode");
        if (inviteCode == null) return null;
        for (User u : users) if (inviteCode.equals(u.memberId)) return u;
        throw new Fail(Server.INVALID_INVITE_CODE, "无效邀请码");
    }

    /* a new account, named by its phone or mail unless a user name is given, signed in */
    private JsonElement register(Call c, String account, User inviter) {
        User u = new User();
        u.id = users.size() + 1;
        u.memberId = String.valueOf(800000 + u.id);
        u.mobile = c.get("mobile");
        u.username = c.get("username") == null ? account : c.get("username");
        u.password = c.get("password");
        u.internatCode = c.get("internatCode");
        u.nickname = c.get("nickname") == null ? u.memberId : c.get("nickname");
        u.selfSignature = c.get("selfSignature");
        u.gender = c.get("gender") == null ? 0 : Integer.parseInt(c.get("gender"));
        u.channel = c.get("channel") == null ? 0 : Integer.parseInt(c.get("channel"));
        u.imSign = BaseUtil.getSign("yihou_" + u.id + UUID.randomUUID());
        u.registerTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        u.inviter = inviter;
        users.add(u);
        ImCloud.setNickName(Contacts.im(u), u.nickname); // the account imported into IM
        valid.remove("register" + account);
        return server.as(RegisterVO.class, login(u));
    }

    /** A new session: the user's earlier token expires. */
    private JsonObject login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        JsonObject o = json(u);
        o.addProperty("token", u.token);
        return o;
    }

    private List<JsonElement> choice(List<User> found, boolean withToken) {
        List<JsonElement> list = new ArrayList<>();
        for (User u : found) {
            JsonObject o = json(u);
            if (withToken) o.addProperty("token", u.token);
            list.add(server.as(PhoneLoginResult.class, o));
        }
        return list;
    }

    /** The user as the answers show it, with what the server works out from its state. */
    JsonObject json(User u) {
        JsonObject o = server.gson.toJsonTree(u).getAsJsonObject();
        boolean inviter = false;
        for (User other : users) inviter |= other.inviter == u;
        o.addProperty("userId", u.id);
        o.addProperty("bindingType", u.mobile == null ? 0 : 1);
        o.addProperty("passwordEmpty", u.password == null);
        o.addProperty("isHideOldPassword", u.password == null);
        o.addProperty("inviteType", u.inviter != null ? 1 : inviter ? 2 : 0);
        if (u.inviter != null) o.addProperty("inviteUserFaceUrl", u.inviter.faceUrl);
        o.addProperty("issueUrl", server.url(Files.ISSUES));
        o.addProperty("idolAmount", server.contacts.idols(u).size());
        o.addProperty("fansAmount", server.contacts.fans(u).size());
        o.addProperty("friendAmount", server.contacts.friends(u).size());
        return o;
    }
}
