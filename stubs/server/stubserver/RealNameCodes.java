package stubserver;

import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of the legacy real-name flows, kept in the signed-in user's fields: after the text step
 * (OnboardingCodes' realNameMsg, which sets BASICMSG "0"), 699001 takes the merchant photos and puts STATUS
 * "5" (under review), as realNamePic does for the v2 steps' photos (legacyPictures); P77023 (OnboardingCodes)
 * reads it all back. Face checks
 * (imageIdentification, aliCallBack) never pass: no face service can be had here.
 */
final class RealNameCodes {

    private RealNameCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("699001", OnboardingCodes.signedIn((r, u) -> pictures(r, u, "BUSINESSPIC", "DOORHEADSIGN", "CASHIERDESKPIC", "STOREPIC")));
        codes.put("doOpenAgent", OnboardingCodes.signedIn((r, u) -> Reply.ok("开通成功")));
        codes.put("getFaceRealNameUrl", OnboardingCodes.signedIn((r, u) -> "0".equals(u.get("BASICMSG"))
                ? Reply.ok("查询成功").put("DATA", "http://static.example/face/" + u.get("PHONENUMBER") + ".html")
                : Reply.fail("请先填写基本信息")));
        codes.put("aliCallBack", OnboardingCodes.signedIn((r, u) -> Reply.fail("人脸认证未通过")));
        codes.put("imageIdentification", OnboardingCodes.signedIn((r, u) -> Reply.fail("人脸比对未通过")));
        codes.put("checkCreditCard", OnboardingCodes.signedIn(RealNameCodes::checkCreditCard));
        Handler pic = codes.get("realNamePic");
        codes.put("realNamePic", r -> r.get("BANKCARDFRONT").isEmpty()
                ? OnboardingCodes.signedIn(RealNameCodes::legacyPictures).handle(r) : pic.handle(r));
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

    /**
     * Takes the photos once the text is in (or the merchant is real-named, STATUS "0", as
     * getRealNameResult reads it) and the named ones are all in the store; review follows.
     */
    static Reply pictures(Req r, Map<String, String> u, String... needed) {
        if (!"0".equals(u.get("BASICMSG")) && !"0".equals(u.get("STATUS"))) {
            return Reply.fail("请先填写基本信息");
        }
        if (OnboardingCodes.unstored(r, needed) != null) {
            return Reply.fail("请上传全部照片");
        }
        r.fields.forEach((k, v) -> {
            if (!v.isEmpty() && !"TRANCODE".equals(k) && !"PHONENUMBER".equals(k)) {
                u.put(k, v);
            }
        });
        u.put("STATUS", "5");
        return Reply.ok("提交成功");
    }

    /**
     * realNamePic of the v2 steps, which send no bank-card photo: the ID photos (AuthFlowZfbFragment),
     * or the hand-held ID and card photos of the manual review (AuthFlowCardZfbFragment); each stored.
     */
    static Reply legacyPictures(Req r, Map<String, String> u) {
        String[] needed = r.get("IDPICURL").isEmpty() ? new String[]{"CARDPIC", "MYPIC"} : new String[]{"IDPICURL", "CARDPIC2"};
        return pictures(r, u, needed);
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
