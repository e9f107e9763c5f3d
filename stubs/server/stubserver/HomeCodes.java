package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of the main tabs and the wallet: merchant info, home statistics, notice popup, picture
 * signing, location city, balance and withdrawals, service provider, help pages.
 */
final class HomeCodes {

    /** The smallest withdrawal, in cents. */
    static final long MIN_WITHDRAW = 1000;

    /**
     * phone -> the merchant's receipts (TIME, STORE, AMOUNT in cents, PAYER): the payments that
     * passiveScanCode and a paid wholesaleQuickPay take; homeInfo and the store list sum them.
     */
    static final Map<String, List<Map<String, String>>> TRADES = new HashMap<>();

    /** phone -> withdrawal records, newest first (RECORD, AMOUNT in cents, CREATETIME). */
    static final Map<String, List<Map<String, String>>> WITHDRAWALS = new HashMap<>();

    /** TYPENAME of getCompanionUrl -> the help page's path. */
    private static final Map<String, String> HELP_PAGES = Map.of("unionpay", "unionpay", "scanpay", "scanpay",
            "bankCodePay", "bankCodePay", "MPOScardPay", "mpos", "carMistake", "carMistake",
            "agentWithDraw", "agentWithDraw", "cityPartner", "cityPartner");

    private HomeCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("199022", HomeCodes::myInfo);
        codes.put("homeInfo", HomeCodes::homeInfo);
        codes.put("alertPushMsg", HomeCodes::notice);
        codes.put("signThePicture", r -> r.get("IMAGE").isEmpty() ? Reply.fail("图片地址为空")
                : Reply.ok("签名成功").put("DATA", "http://static.example/" + r.get("IMAGE").replaceFirst("^/", "")
                + "?sign=" + Wire.md5(r.get("IMAGE"))));
        codes.put("updateCoordinate", HomeCodes::updateCoordinate);
        codes.put("balance", HomeCodes::balance);
        codes.put("getRealNameResult", HomeCodes::realNameResult);
        codes.put("withdrawQuery", HomeCodes::withdrawQuery);
        codes.put("withdrawNew", HomeCodes::withdraw);
        codes.put("withdrawRecord", HomeCodes::withdrawRecord);
        codes.put("getServicerInfo", HomeCodes::servicer);
        codes.put("getCompanionUrl", r -> HELP_PAGES.containsKey(r.get("TYPENAME"))
                ? Reply.ok("查询成功").put("URL", "http://static.example/" + r.get("APPNAME") + "/help/"
                + HELP_PAGES.get(r.get("TYPENAME")) + ".html")
                : Reply.fail("暂无该帮助页面"));
    }

    /** The merchant's own data, under the names the home and me tabs read. */
    private static Reply myInfo(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Reply reply = Reply.ok("查询成功").putAll(u);
        reply.fields.remove("PASSWORD");
        return reply.put("SHOPNAME", "0".equals(u.get("STATUS")) ? u.get("MERSNM") : "")
                .put("MERCHANTID", u.get("MERCID")).put("BANKCARD", u.get("ACTNO"))
                .put("RESERVEDPHONE", u.get("PHONENUMBER")).put("ACTNAM", or(u, "ACTNAM", u.get("MERSNM")))
                .put("NEEDFACE", or(u, "NEEDFACE", "0")).put("NEEDREPORT", or(u, "NEEDREPORT", "0"))
                .put("SETTLEMENTSTATUS", or(u, "SETTLEMENTSTATUS", "0"))
                .put("LISTSTORESWITCH", or(u, "LISTSTORESWITCH", "1"));
    }

    /** Records a payment that the user took in its current store. */
    static synchronized void receipt(Map<String, String> u, long amount, String payer) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("TIME", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        t.put("STORE", u.get("MERCID"));
        t.put("AMOUNT", String.valueOf(amount));
        t.put("PAYER", payer);
        TRADES.computeIfAbsent(u.get("PHONENUMBER"), k -> new ArrayList<>()).add(t);
    }

    /** The merchant's trade statistics, summed over its receipts. */
    private static Reply homeInfo(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        long sum = 0;
        List<Map<String, String>> trades = TRADES.getOrDefault(u.get("PHONENUMBER"), List.of());
        java.util.Set<String> payers = new java.util.HashSet<>();
        for (Map<String, String> t : trades) {
            sum += Long.parseLong(t.get("AMOUNT"));
            payers.add(t.get("PAYER"));
        }
        String dto = Wire.element("sumAmount", String.valueOf(sum))
                + Wire.element("orderNum", String.valueOf(trades.size()))
                + Wire.element("averagePrice", String.valueOf(trades.isEmpty() ? 0 : sum / trades.size()))
                + Wire.element("customerNum", String.valueOf(payers.size()));
        return Reply.ok("查询成功").raw("<homeMerDto>" + dto + "</homeMerDto>");
    }

    /** The newest notice (AccountCodes.NOTICES, newest first) as the popup's JSON; none gives an empty DATA. */
    private static Reply notice(Req r) {
        List<Map<String, String>> notices = AccountCodes.NOTICES;
        if (notices.isEmpty()) {
            return Reply.ok("暂无公告").put("DATA", "");
        }
        Map<String, String> n = notices.get(0);
        String json = "{\"createTime\":\"" + json(or(n, "CREATETIME", now())) + "\",\"templet\":{\"msgType\":\""
                + json(or(n, "MSGTYPE", "1")) + "\",\"title\":\"" + json(or(n, "TITLE", "")) + "\",\"body\":\""
                + json(or(n, "BODY", "")) + "\",\"openType\":\"" + json(or(n, "OPENTYPE", "")) + "\",\"androidAddress\":\""
                + json(or(n, "ANDROIDADDRESS", "")) + "\"}}";
        return Reply.ok("查询成功").put("DATA", json);
    }

    private static Reply updateCoordinate(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (r.get("CITY").isEmpty()) {
            return Reply.fail("城市不能为空");
        }
        u.put("PROV", r.get("PROV"));
        u.put("CITY", r.get("CITY"));
        return Reply.ok("位置已更新");
    }

    private static Reply balance(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("查询成功").put("BALANCE", or(u, "BALANCE", "0")).put("REFUNDBALANCE", or(u, "REFUNDBALANCE", "0"));
    }

    private static Reply realNameResult(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("查询成功").put("MERSTS", or(u, "STATUS", "6")).put("SCANMERSTS", or(u, "SCANMERSTS", ""))
                .put("CREDITCARD", or(u, "CREDITCARD", ""));
    }

    /** The refund wallet (WITHDRAWTYPE 3) is withdrawn from REFUNDBALANCE, any other from BALANCE. */
    private static String wallet(Req r) {
        return "3".equals(r.get("WITHDRAWTYPE")) ? "REFUNDBALANCE" : "BALANCE";
    }

    private static Reply withdrawQuery(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("查询成功").put("BALANCE", or(u, wallet(r), "0")).put("MINWITHDRAW", String.valueOf(MIN_WITHDRAW));
    }

    private static Reply withdraw(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        long amount;
        try {
            amount = Long.parseLong(r.get("AMOUNT"));
        } catch (NumberFormatException e) {
            return Reply.fail("提现金额有误");
        }
        long balance = Long.parseLong(or(u, wallet(r), "0"));
        if (amount < MIN_WITHDRAW) {
            return Reply.fail("提现金额不能低于最低提现金额");
        }
        if (amount > balance) {
            return Reply.fail("可提现余额不足");
        }
        u.put(wallet(r), String.valueOf(balance - amount));
        String card = u.getOrDefault("ACTNO", "");
        Map<String, String> record = new LinkedHashMap<>();
        record.put("RECORD", "提现到尾号" + card.substring(Math.max(0, card.length() - 4)));
        record.put("AMOUNT", String.valueOf(amount));
        record.put("CREATETIME", now());
        record.put("WITHDRAWTYPE", r.get("WITHDRAWTYPE"));
        WITHDRAWALS.computeIfAbsent(u.get("PHONENUMBER"), k -> new ArrayList<>()).add(0, record);
        return Reply.ok("提现申请已提交");
    }

    /** The records of the wallet in [STARTTIME, ENDTIME], one page of PAGESIZE. */
    private static Reply withdrawRecord(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String from = r.get("STARTTIME"), to = r.get("ENDTIME");
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> rec : WITHDRAWALS.getOrDefault(u.get("PHONENUMBER"), List.of())) {
            String t = rec.get("CREATETIME");
            if (rec.get("WITHDRAWTYPE").equals(r.get("WITHDRAWTYPE")) && (from.isEmpty() || t.compareTo(from) >= 0)
                    && (to.isEmpty() || t.compareTo(to) <= 0)) {
                hits.add(rec);
            }
        }
        int size = number(r.get("PAGESIZE"), 20), page = number(r.get("PAGENUM"), 1);
        StringBuilder xml = new StringBuilder();
        for (Map<String, String> rec : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size))) {
            xml.append("<WITHDRAWRECORD>").append(Wire.element("RECORD", rec.get("RECORD")))
                    .append(Wire.element("AMOUNT", rec.get("AMOUNT"))).append(Wire.element("CREATETIME", rec.get("CREATETIME")))
                    .append("</WITHDRAWRECORD>");
        }
        return Reply.ok("查询成功").put("TOTAL", String.valueOf(hits.size())).raw(xml.toString());
    }

    /** The user who referred this merchant. */
    private static Reply servicer(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, String> s = r.state.users.get(or(u, "REFERRERPHONENO", ""));
        if (s == null) {
            return Reply.fail("暂无服务商信息");
        }
        return Reply.ok("查询成功").put("ACTNAM", or(s, "ACTNAM", s.get("MERSNM"))).put("LEVELNAM", or(s, "LEVELNAM", "服务商"))
                .put("SERVICERPHONENO", s.get("PHONENUMBER")).put("QRCODE", or(s, "QRCODE", ""))
                .put("TEXTINFO", or(s, "WECHAT", ""));
    }

    private static String or(Map<String, String> m, String key, String fallback) {
        String v = m.get(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private static int number(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
