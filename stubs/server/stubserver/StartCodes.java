package stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/** Codes of the start, login, register and password flows, and of MainActivity's start-up. */
final class StartCodes {

    /** The fields a login reply carries, with a new user's values. */
    private static final String[][] NEW_USER = {{"STATUS", "6"}, {"MERSNM", ""}, {"TERMTYPE", ""},
            {"TERMNO", ""}, {"CONTENT", ""}, {"ACTNO", ""}, {"BANKNAME", ""}, {"LOWFEEFLAG", "0"},
            {"CREDITPIC", ""}, {"CORPORATEIDENTITY", ""}};

    private StartCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("199015", StartCodes::version);
        codes.put("199002", StartCodes::login);
        codes.put("199016", r -> r.state.users.containsKey(r.get("PHONENUMBER"))
                ? Reply.fail("01", "该手机号已注册") : Reply.ok("该手机号未注册"));
        codes.put("199018", StartCodes::sendSms);
        codes.put("199019", r -> r.state.smsMatches(r.get("PHONENUMBER"), r.get("CHECKCODE"))
                ? Reply.ok("验证码正确") : Reply.fail("验证码错误"));
        codes.put("199001", StartCodes::register);
        codes.put("199004", StartCodes::resetPassword);
        codes.put("199003", StartCodes::changePassword);
        codes.put("getAdvertisementMsg", r -> {
            Reply reply = Reply.ok("查询成功");
            r.state.menus.getOrDefault(r.get("ADVERTISEMENTNAME"), Collections.emptyList()).forEach(reply::row);
            return reply;
        });
        codes.put("baiduCloudKey", r -> Reply.fail("未配置OCR密钥"));
        codes.put("getAppInf", r -> {
            Reply reply = Reply.ok("查询成功").putAll(r.state.appInfo);
            r.state.adPics.forEach(pic -> reply.row(Map.of("ADPIC", pic)));
            return reply;
        });
        codes.put("notifyMsg", r -> {
            List<Map<String, String>> notices = r.state.notices;
            Reply reply = Reply.ok("查询成功").put("REFID", String.valueOf(notices.size()));
            return notices.isEmpty() ? reply : reply.putAll(notices.get(notices.size() - 1));
        });
        codes.put("queryFaceInfo", r -> {
            Map<String, String> u = r.user();
            boolean pending = u != null && "1".equals(u.get("NEEDFACE"));
            return Reply.ok("查询成功").put("DATA", pending ? "{\"sn\":\"" + u.get("TERMNO") + "\"}" : "");
        });
        codes.put("queryFaceResult", r -> Reply.fail("活体检测服务不可用"));
        codes.put("getLqbUserShareLink", r -> {
            Map<String, String> u = r.user();
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            return Reply.ok("查询成功")
                    .put("LQBLINK", "https://h5.example:6001/app/index.html#/register?referrer=" + u.get("PHONENUMBER"))
                    .put("USERSHAREBGPIC", "http://static.example/share_bg.png")
                    .put("REFERTXT", u.get("MERSNM") + " 邀请您注册");
        });
    }

    /** STATE 2 (no update) unless the data file names a newer version than VERSIONCODE. */
    private static Reply version(Req r) {
        Map<String, String> v = r.state.version;
        String latest = v.get("latest");
        boolean newer = compare(latest, r.get("VERSIONCODE")) > 0;
        return Reply.ok("查询成功").put("VERSIONNUM", latest).put("STATE", newer ? "1" : "2")
                .put("DOWNLOADURL", newer ? v.get("url") : "").put("VERSIONDETAIL", newer ? v.get("detail") : "")
                .put("PICTURE", "");
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply login(Req r) {
        Map<String, String> u = r.state.users.get(r.get("PHONENUMBER"));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!u.get("PASSWORD").equals(r.get("PASSWORD"))) {
            return Reply.fail("密码错误");
        }
        Reply reply = Reply.ok("登录成功").putAll(u);
        reply.fields.remove("PASSWORD");
        return reply.put("APPTOKEN", r.state.login(u.get("PHONENUMBER")));
    }

    private static Reply sendSms(Req r) {
        String phone = r.get("TOPHONENUMBER").isEmpty() ? r.get("PHONENUMBER") : r.get("TOPHONENUMBER");
        if (phone.isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        String type = r.get("TYPE").isEmpty() ? r.get("SMSTYPE") : r.get("TYPE");
        StandInServer.log("SMS to " + phone + " (type " + type + "): code " + r.state.sendSms(phone));
        return Reply.ok("验证码已发送");
    }

    private static Reply register(Req r) {
        String phone = r.get("PHONENUMBER");
        if (r.state.users.containsKey(phone)) {
            return Reply.fail("该手机号已注册");
        }
        if (!r.state.smsMatches(phone, r.get("MSGCODE"))) {
            return Reply.fail("验证码错误");
        }
        if (r.get("PASSWORD").isEmpty() || !r.get("PASSWORD").equals(r.get("CPASSWORD"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        Map<String, String> u = new LinkedHashMap<>();
        u.put("PHONENUMBER", phone);
        u.put("PASSWORD", r.get("PASSWORD"));
        u.put("MERCID", "M" + (100001 + r.state.users.size()));
        for (String[] field : NEW_USER) {
            u.put(field[0], field[1]);
        }
        u.put("REFERRERPHONENO", r.get("REFERRERPHONENO"));
        r.state.users.put(phone, u);
        r.state.smsCodes.remove(phone);
        return Reply.ok("注册成功");
    }

    private static Reply resetPassword(Req r) {
        String phone = r.get("PHONENUMBER");
        Map<String, String> u = r.state.users.get(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!r.state.smsMatches(phone, r.get("SMSCODE"))) {
            return Reply.fail("验证码错误");
        }
        if (r.get("PASSWORDNEW").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        u.put("PASSWORD", r.get("PASSWORDNEW"));
        r.state.smsCodes.remove(phone);
        return Reply.ok("密码重置成功");
    }

    private static Reply changePassword(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (!u.get("PASSWORD").equals(r.get("PASSWORD"))) {
            return Reply.fail("原密码错误");
        }
        if (r.get("PASSWORDNEW").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        u.put("PASSWORD", r.get("PASSWORDNEW"));
        return Reply.ok("密码修改成功");
    }
}
