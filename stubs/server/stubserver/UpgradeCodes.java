/*
 * Serves the level, upgrade, enterprise, promoter, share and shareholder codes from the fixed
 * LEVELS table and the users in r.state.users. Upgrade and promoter requests make a waiting order
 * in the static ORDERS map through newOrder. newOrder numbers each order from the sizes of both
 * this map and ShopCodes.ORDERS. Because ORDERS is static, orders outlive any single request
 * state. pay is meant to run when a payment arrives. It returns a refusal for a paid order or a
 * wrong amount. Otherwise it returns null, both for an order that is not in ORDERS and after
 * marking one paid. Paying an upgrade raises MERSTAR and stamps UPGRADEDATE, and inviters,
 * assistant and stockholderRecords count an invitee as a success only at SHAREHOLDER_LEVEL.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of membership upgrade, enterprise upgrade, promoter, sharing and the shareholder screens.
 * A user's level is its MERSTAR (1 = the entry level); an upgrade or promoter place
 * is an order that waits for payment; invitees are the users whose REFERRERPHONENO is the user's
 * phone, and one counts as a successful invite once its MERSTAR reaches SHAREHOLDER_LEVEL.
 * ENTERPRISE_LEVEL is the enterprise user, reached through applyEnterpriseUser, not by payment;
 * ENTERPRISESTATUS as the app reads it: -1 not applied, 0 enterprise, 1 under review, 2 rejected.
 */
final class UpgradeCodes {

    /** LEVELID, LEVELNAME, LEVELFEE (fen), FREELIMIT, FEERAT (%). */
    static final String[][] LEVELS = {{"1", "普通会员", "0", "20000", "0.60"}, {"2", "黄金会员", "9900", "50000", "0.55"},
            {"3", "钻石会员", "29900", "100000", "0.50"}, {"8", "股东", "99900", "200000", "0.45"},
            {"9", "企业商户", "0", "500000", "0.38"}};
    static final String SHAREHOLDER_LEVEL = "8";
    static final String ENTERPRISE_LEVEL = "9";
    static final String PROMOTER_FEE = "19900";

    /** ORDERNO -> the order's fields (PHONENUMBER, KIND, LEVELID, TRANCASH, STATUS). */
    static final Map<String, Map<String, String>> ORDERS = new LinkedHashMap<>();

    private UpgradeCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("getLevelDetail", UpgradeCodes::levels);
        codes.put("getLevelInfoList", UpgradeCodes::levels);
        codes.put("getMerFeeRateByLevel", UpgradeCodes::feeRates);
        codes.put("userUpgrade", UpgradeCodes::upgradeOrder);
        codes.put("getLevelUpFee", UpgradeCodes::upgradeOrder);
        codes.put("applyEnterpriseUser", UpgradeCodes::applyEnterprise);
        codes.put("toBeGeneralizer", UpgradeCodes::promoterOrder);
        codes.put("getShareModel", UpgradeCodes::shareModel);
        codes.put("getGeneralizerShareLink", UpgradeCodes::shareModel);
        codes.put("queryStockholderAssistant", UpgradeCodes::assistant);
        codes.put("queryInviterList", UpgradeCodes::inviters);
        codes.put("queryStockholderList", UpgradeCodes::stockholderRecords);
    }

    static String level(Map<String, String> user) {
        String lvl = user.get("MERSTAR");
        return lvl == null || lvl.isEmpty() ? "1" : lvl;
    }

    static String[] levelRow(String id) {
        for (String[] l : LEVELS) {
            if (l[0].equals(id)) {
                return l;
            }
        }
        return null;
    }

    private static Reply levels(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Reply reply = Reply.ok("查询成功").put("MERSTAR", level(u))
                .put("ENTERPRISESTATUS", u.getOrDefault("ENTERPRISESTATUS", "-1"));
        for (String[] l : LEVELS) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("LEVELID", l[0]);
            row.put("LEVELNAME", l[1]);
            row.put("LEVELFEE", l[2]);
            row.put("FREELIMIT", l[3]);
            row.put("FEERAT", l[4]);
            row.put("FUNCTION", "刷卡费率" + l[4] + "%");
            row.put("FUNCTION2", "单笔限额" + Integer.parseInt(l[3]) / 100 + "元");
            row.put("FUNCTION3", "");
            row.put("GUIDE", l[1]);
            row.put("GUIDE2", "");
            row.put("LOGO", "http://static.example/level" + l[0] + ".png");
            row.put("LOG2", "http://static.example/level" + l[0] + "_card.png");
            row.put("CHANNELNAME", "银联快捷");
            row.put("PAYCHANNELPIC", "http://static.example/channel_quick.png");
            reply.row(row);
        }
        return reply;
    }

    private static Reply feeRates(Req r) {
        String[] l = levelRow(r.get("LEVELID"));
        if (l == null) {
            return Reply.fail("等级不存在");
        }
        Reply reply = Reply.ok("查询成功");
        for (String channel : new String[]{"银联快捷", "云闪付"}) {
            reply.row(Map.of("CHANNELNAME", channel, "FEERAT", l[4], "TRANLIMIT", l[3]));
        }
        return reply;
    }

    /** The pay channels of an order, as the pay lists read them (lower-case names). */
    static Reply payChannels(Reply reply, String amount) {
        reply.row(Map.of("channelname", "银联快捷支付", "paychannelpic", "http://static.example/channel_quick.png", "trancod", amount,
                "channelid", "QUICKPAY", "content", "储蓄卡/信用卡", "quickpaytype", "1"));
        reply.row(Map.of("channelname", "云闪付", "paychannelpic", "http://static.example/channel_unionpay.png", "trancod", amount,
                "channelid", "UNIONPAY", "content", "银联云闪付", "quickpaytype", "2"));
        return reply;
    }

    static String newOrder(Req r, String kind, String amount, Map<String, String> extra) {
        String orderNo = "P8" + (100000 + ORDERS.size() + ShopCodes.ORDERS.size());
        Map<String, String> order = new LinkedHashMap<>(extra);
        order.put("PHONENUMBER", r.user().get("PHONENUMBER"));
        order.put("KIND", kind);
        order.put("TRANCASH", amount);
        order.put("STATUS", "0");
        ORDERS.put(orderNo, order);
        return orderNo;
    }

    /** An upgrade order for LEVELID: only to a level above the user's own. */
    private static Reply upgradeOrder(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String[] l = levelRow(r.get("LEVELID"));
        if (l == null) {
            return Reply.fail("等级不存在");
        }
        int current = Integer.parseInt(level(u));
        if (Integer.parseInt(l[0]) <= current) {
            return Reply.fail("您已是" + levelRow(level(u))[1] + ",无需升级");
        }
        if (ENTERPRISE_LEVEL.equals(l[0])) {
            return Reply.fail("企业商户请提交企业认证");
        }
        // the fees of every level passed on the way, as the level list adds them up
        long fee = 0;
        for (String[] each : LEVELS) {
            if (Integer.parseInt(each[0]) > current && Integer.parseInt(each[0]) <= Integer.parseInt(l[0])) {
                fee += Long.parseLong(each[2]);
            }
        }
        String amount = String.valueOf(fee);
        String orderNo = newOrder(r, "upgrade", amount, Map.of("LEVELID", l[0]));
        return payChannels(Reply.ok("下单成功").put("ORDERNO", orderNo).put("TRANCASH", amount)
                .put("LEVELNAME", l[1]), amount);
    }

    /**
     * A payment of amount (fen) for ORDERNO: a waiting order of these codes is paid, and an upgrade
     * raises its user to the order's level. A refusal, or null to go on (also for other orders).
     */
    static Reply pay(Req r, long amount) {
        Map<String, String> o = ORDERS.get(r.get("ORDERNO"));
        if (o == null) {
            return null;
        }
        if (!"0".equals(o.get("STATUS"))) {
            return Reply.fail("订单已支付");
        }
        if (Long.parseLong(o.get("TRANCASH")) != amount) {
            return Reply.fail("支付金额与订单金额不符");
        }
        Map<String, String> u = r.state.users.get(o.get("PHONENUMBER"));
        if ("upgrade".equals(o.get("KIND"))) {
            if (Integer.parseInt(o.get("LEVELID")) <= Integer.parseInt(level(u))) {
                return Reply.fail("您已是" + levelRow(level(u))[1] + ",无需升级");
            }
            u.put("MERSTAR", o.get("LEVELID"));
            u.put("UPGRADEDATE", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
        }
        o.put("STATUS", "1");
        return null;
    }

    private static Reply applyEnterprise(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (r.get("BUSINESSNO").isEmpty()) {
            return Reply.fail("请填写营业执照号");
        }
        String missing = OnboardingCodes.unstored(r, "BUSINESSPIC", "IDENTITYFRONTPIC", "IDENTITYBACKPIC", "DOORHEADSIGN", "STOREPIC");
        if (missing != null) {
            return Reply.fail("照片未上传: " + missing);
        }
        if ("1".equals(u.get("ENTERPRISESTATUS"))) {
            return Reply.fail("企业认证审核中,请勿重复提交");
        }
        u.put("ENTERPRISESTATUS", "1");
        u.put("BUSINESSNO", r.get("BUSINESSNO"));
        return Reply.ok("提交成功,请等待审核");
    }

    private static Reply promoterOrder(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String orderNo = newOrder(r, "promoter", PROMOTER_FEE, Map.of());
        return payChannels(Reply.ok("下单成功").put("ORDERNO", orderNo).put("TRANCASH", PROMOTER_FEE), PROMOTER_FEE);
    }

    private static Reply shareModel(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String link = "https://h5.example:6001/app/index.html#/register?referrer=" + u.get("PHONENUMBER");
        Reply reply = Reply.ok("查询成功");
        for (int i = 1; i <= 2; i++) {
            reply.row(Map.of("GENERALIZERSHARELINK", link, "GENERALIZERSHAREBGPIC", "http://static.example/poster" + i + ".png",
                    "GENERALIZERSHARETXT", "邀请好友注册,交易即享分润。", "QRCODEPOSANDRIOD", "0;0;240;240"));
        }
        return reply;
    }

    private static List<Map<String, String>> invitees(Req r, Map<String, String> u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> other : r.state.users.values()) {
            if (u.get("PHONENUMBER").equals(other.get("REFERRERPHONENO"))) {
                list.add(other);
            }
        }
        return list;
    }

    /** The records of the user's earnings: one per invitee that became a shareholder. */
    private static List<Map<String, String>> records(Req r, Map<String, String> u) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> other : invitees(r, u)) {
            if (SHAREHOLDER_LEVEL.equals(level(other))) {
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("RECEIPTTYPE", "stockholderReturn");
                rec.put("RECEIPTAMT", "10000");
                rec.put("RECEIPTDATE", other.getOrDefault("UPGRADEDATE", ""));
                rec.put("INVITERNAME", other.getOrDefault("MERSNM", ""));
                rec.put("INVITERPHONENUMBER", other.get("PHONENUMBER"));
                rec.put("MERCID", other.get("MERCID"));
                list.add(rec);
            }
        }
        return list;
    }

    private static Reply assistant(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, String>> invitees = invitees(r, u);
        long success = invitees.stream().filter(o -> SHAREHOLDER_LEVEL.equals(level(o))).count();
        long profit = records(r, u).stream().mapToLong(m -> Long.parseLong(m.get("RECEIPTAMT"))).sum();
        return Reply.ok("查询成功").put("PLATFORMAMOUNT", "0").put("YESTERDAYPROFIT", "0")
                .put("SUMPROFIT", String.valueOf(profit)).put("INVITERTOTAL", String.valueOf(invitees.size()))
                .put("INVITERSUCCESS", String.valueOf(success)).put("INVITERPROFIT", String.valueOf(profit));
    }

    /** One record under its own tag, as XmlHelper.getList reads it. */
    private static String record(String tag, Map<String, String> fields) {
        StringBuilder sb = new StringBuilder("<" + tag + ">");
        fields.forEach((k, v) -> sb.append(Wire.element(k, v)));
        return sb.append("</").append(tag).append('>').toString();
    }

    /** One page (PAGENUM from 1, PAGESIZE) of the list. */
    private static <T> List<T> page(Req r, List<T> all) {
        int size = Math.max(1, parse(r.get("PAGESIZE"), 10));
        int from = (Math.max(1, parse(r.get("PAGENUM"), 1)) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** FLAG: empty for all, "1" for successful invites, "0" for those still to upgrade. */
    private static Reply inviters(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : invitees(r, u)) {
            boolean ok = SHAREHOLDER_LEVEL.equals(level(o));
            if (r.get("FLAG").isEmpty() || r.get("FLAG").equals(ok ? "1" : "0")) {
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("MERSTAR", level(o));
                rec.put("ACTNAM", o.getOrDefault("MERSNM", ""));
                rec.put("MERPHONENUMBER", o.get("PHONENUMBER"));
                rec.put("APPLYDAT", o.getOrDefault("REGISTERDATE", ""));
                rec.put("MERCID", o.get("MERCID"));
                list.add(rec);
            }
        }
        Reply reply = Reply.ok("查询成功");
        page(r, list).forEach(m -> reply.raw(record("INVITERINFOS", m)));
        return reply;
    }

    /** RECEIPTTYPE: empty for all, else only records of that type. */
    private static Reply stockholderRecords(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : records(r, u)) {
            if (r.get("RECEIPTTYPE").isEmpty() || r.get("RECEIPTTYPE").equals(m.get("RECEIPTTYPE"))) {
                list.add(m);
            }
        }
        Reply reply = Reply.ok("查询成功");
        page(r, list).forEach(m -> reply.raw(record("PMSTOCKHOLDERRECORDS", m)));
        return reply;
    }
}
