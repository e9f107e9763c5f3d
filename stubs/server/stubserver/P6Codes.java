package stubserver;

import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of the legacy real-name flows (P6), kept in the signed-in user's fields: realNameMsg stores
 * the text (ACTNAM, CORPORATEIDENTITY, ACTNO ...) and sets BASICMSG "0"; realNamePic / 699001 take
 * the photos and put STATUS "5" (under review); P77023 reads it all back. Face checks
 * (imageIdentification, aliCallBack) never pass: no face service can be had here.
 */
final class P6Codes {

    private P6Codes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("P77023", P4Codes.signedIn(P6Codes::authInfo));
        codes.put("realNameMsg", P4Codes.signedIn(P6Codes::realNameMsg));
        codes.put("realNamePic", P4Codes.signedIn((r, u) -> pictures(r, u, "IDPICURL", "CARDPIC2")));
        codes.put("699001", P4Codes.signedIn((r, u) -> pictures(r, u, "BUSINESSPIC", "DOORPIC")));
        codes.put("doOpenAgent", P4Codes.signedIn((r, u) -> Reply.ok("开通成功")));
        codes.put("queryOtherProduct", r -> Reply.ok("查询成功").put("ISREGISTER",
                r.state.users.values().stream().anyMatch(u -> r.get("IDNUMBER").equals(u.get("CORPORATEIDENTITY"))) ? "1" : "0"));
        codes.put("getFaceRealNameUrl", P4Codes.signedIn((r, u) -> "0".equals(u.get("BASICMSG"))
                ? Reply.ok("查询成功").put("DATA", "http://static.example/face/" + u.get("PHONENUMBER") + ".html")
                : Reply.fail("请先填写基本信息")));
        codes.put("aliCallBack", P4Codes.signedIn((r, u) -> Reply.fail("人脸认证未通过")));
        codes.put("imageIdentification", P4Codes.signedIn((r, u) -> Reply.fail("人脸比对未通过")));
        codes.put("checkCreditCard", P4Codes.signedIn(P6Codes::checkCreditCard));
        codes.putIfAbsent("199031", r -> P4Codes.area(P4Codes.PROVINCES, ""));
        codes.putIfAbsent("199032", r -> P4Codes.area(P4Codes.CITIES, r.get("PARCOD")));
        Handler result = codes.get("getRealNameResult");
        codes.put("getRealNameResult", r -> {
            Reply reply = result.handle(r);
            Map<String, String> u = r.user();
            if (u != null) {
                String status = u.getOrDefault("STATUS", "6");
                reply.put("BASICMSG", "0".equals(status) ? "0" : u.getOrDefault("BASICMSG", "1"))
                        .put("IDENTITY", "0".equals(status) || "5".equals(status) ? status : "1");
            }
            return reply;
        });
    }

    /** The user's real-name record under the names the auth screens read. */
    static Reply authInfo(Req r, Map<String, String> u) {
        Reply reply = Reply.ok("查询成功").putAll(u);
        reply.fields.remove("PASSWORD");
        return reply.put("STATUS", u.getOrDefault("STATUS", "6")).put("ACTNAM", u.getOrDefault("ACTNAM", u.getOrDefault("MERSNM", "")))
                .put("BIGBANKNAM", u.getOrDefault("BIGBANKNAM", u.getOrDefault("BANKNAME", "")));
    }

    static Reply realNameMsg(Req r, Map<String, String> u) {
        if ("0".equals(u.get("STATUS")) || "5".equals(u.get("STATUS"))) {
            return Reply.fail("您已提交过实名认证");
        }
        String name = r.get("USERNAME").trim();
        String id = r.get("IDNUMBER").trim();
        if (name.length() < 2 || !id.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("姓名或身份证号有误");
        }
        if (!r.get("BANKACCOUNT").matches("\\d{12,19}")) {
            return Reply.fail("银行卡号有误");
        }
        if (!r.get("VERIFYCODE").isEmpty() && !r.state.smsMatches(r.get("CREDITPHONE"), r.get("VERIFYCODE"))) {
            return Reply.fail("验证码错误");
        }
        u.put("ACTNAM", name);
        u.put("CORPORATEIDENTITY", id);
        u.put("ACTNO", r.get("BANKACCOUNT"));
        u.put("CREDITPHONE", r.get("CREDITPHONE"));
        for (String f : new String[]{"BIGBANKNAM", "BIGBANKCOD", "BANKNAM", "BANKCODE", "BANKAREA", "NAMEOFSHOP", "SCOBUS"}) {
            if (!r.get(f).isEmpty() && !"null".equals(r.get(f))) {
                u.put(f, r.get(f));
            }
        }
        u.put("BASICMSG", "0");
        return Reply.ok("提交成功");
    }

    /** Takes the photos once the text is in and the named ones are all there; review follows. */
    static Reply pictures(Req r, Map<String, String> u, String... needed) {
        if (!"0".equals(u.get("BASICMSG"))) {
            return Reply.fail("请先填写基本信息");
        }
        for (String f : needed) {
            if (r.get(f).isEmpty()) {
                return Reply.fail("请上传全部照片");
            }
        }
        r.fields.forEach((k, v) -> {
            if (!v.isEmpty() && !"TRANCODE".equals(k) && !"PHONENUMBER".equals(k)) {
                u.put(k, v);
            }
        });
        u.put("STATUS", "5");
        return Reply.ok("提交成功");
    }

    /** A credit card of 13-19 digits that passes the Luhn check, with an 11-digit phone. */
    static Reply checkCreditCard(Req r, Map<String, String> u) {
        String card = r.get("CREDITCARD");
        if (!card.matches("\\d{13,19}") || !luhn(card)) {
            return Reply.fail("信用卡号有误");
        }
        if (!r.get("CREDITPHONE").matches("1\\d{10}")) {
            return Reply.fail("预留手机号有误");
        }
        u.put("CREDITCARD", card);
        return Reply.ok("认证成功");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
