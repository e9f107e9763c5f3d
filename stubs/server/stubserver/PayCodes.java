package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubserver.StandInServer.Handler;

/**
 * Codes of payment collection and cards: the pay channels, the quick-pay cards and
 * orders, QR orders, the public counter with offline transfers, the business scope of a swipe,
 * coupons, the credit-card verification list and the WeChat payee QR code. Each user's side is
 * kept in a Payer, opened at the user's first request.
 */
final class PayCodes {

    /** The business scope a user may choose for swiping: TMERCID, TMERCNAM, AGTORG, SCREENID. */
    static final String[][] BUSINESSES = {{"B001", "便利超市", "A01", "1"}, {"B002", "家常餐馆", "A01", "2"},
            {"B003", "服装鞋帽", "A02", "3"}, {"B004", "水果生鲜", "A02", "1"}, {"B005", "快餐小吃", "A03", "2"}};
    /** The business kinds that getScreen lists: SCREENID, SCREENNAM. */
    static final String[][] SCREENS = {{"1", "零售"}, {"2", "餐饮"}, {"3", "服饰"}};
    /** The account that offline transfers go to. */
    static final String[] COMPANY = {"测试支付有限公司", "6222020200000000888", "测试银行"};

    private static final Map<State, Map<String, Payer>> ALL = new WeakHashMap<>();
    private static int serial;

    static final class Payer {
        /** Quick-pay cards (bankCardQry rows) and verified credit cards (P10057 rows). */
        final List<Map<String, String>> quickCards = new ArrayList<>();
        final List<Map<String, String>> creditCards = new ArrayList<>();
        /** Orders by number: AMOUNT (fen), STATUS (0 waiting, 1 paid), CRDNO, TRANCODE. */
        final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
        final List<Map<String, String>> coupons = new ArrayList<>();
        String tmercid = "";
        String qrcodeUri = "";
    }

    private PayCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("getPayChannel", PayCodes::payChannels);
        codes.put("bankCardQry", r -> withPayer(r, p -> rows(Reply.ok("查询成功"), p.quickCards)));
        codes.put("bankCardAdd", PayCodes::addQuickCard);
        codes.put("bankCardDel", r -> withPayer(r, p -> remove(p.quickCards, "creditactno", r.get("CREDITACTNO"))));
        codes.put("wholesaleQuickPay", PayCodes::quickPay);
        codes.put("noCardQuickPay", PayCodes::plugInOrder);
        codes.put("1990562", PayCodes::qrOrder);
        codes.put("getBusinessChoice", r -> withPayer(r, p -> {
            Map<String, String> b = business(p.tmercid);
            return b == null ? Reply.ok("未选择经营范围").put("STATUS", "2")
                    : Reply.ok("查询成功").put("STATUS", "1").put("TMERCID", b.get("TMERCID")).put("TMERCNAM", b.get("TMERCNAM"));
        }));
        codes.put("updateBusinessChoice", r -> withPayer(r, p -> {
            Map<String, String> b = business(r.get("TMERCID"));
            if (b == null || !b.get("AGTORG").equals(r.get("AGTORG"))) {
                return Reply.fail("经营范围不存在");
            }
            p.tmercid = b.get("TMERCID");
            return Reply.ok("设置成功");
        }));
        codes.put("getScreen", r -> {
            Reply reply = Reply.ok("查询成功");
            for (String[] s : SCREENS) {
                reply.row(row("SCREENID", s[0], "SCREENNAM", s[1]));
            }
            return reply;
        });
        codes.put("getBusinOptional", PayCodes::businesses);
        codes.put("baseInfCheck", r -> withPayer(r, p -> amount(r.get("CTXNAT")) <= 0 ? Reply.fail("请输入正确的金额")
                : business(p.tmercid) == null ? Reply.fail("请先选择经营范围") : Reply.ok("校验通过")));
        codes.put("getUserCoupon", r -> withPayer(r, p -> rows(Reply.ok("查询成功"), p.coupons)));
        codes.put("paymentChannel", PayCodes::counterChannels);
        codes.put("getInnerPayAccount", r -> Reply.ok("查询成功").put("COMPANYNAME", COMPANY[0])
                .put("COMPANYACCOUNT", COMPANY[1]).put("BANKNAME", COMPANY[2]));
        codes.put("offlinePay", PayCodes::offlinePay);
        codes.put("P10056", PayCodes::addCreditCard);
        codes.put("P10057", r -> withPayer(r, p -> rows(Reply.ok("查询成功"), p.creditCards)));
        codes.put("P10058", r -> withPayer(r, p -> remove(p.creditCards, "CREDITACTNO", r.get("CREDITACTNO"))));
        codes.put("qrcodeQuery", r -> withPayer(r, p -> Reply.ok("查询成功").put("QRCODEIMAGEURI", p.qrcodeUri)));
        codes.put("qrcodeUpload", r -> withPayer(r, p -> {
            if (!r.get("QRCODEIMAGEURI").startsWith("http")) {
                return Reply.fail("二维码图片地址无效");
            }
            p.qrcodeUri = r.get("QRCODEIMAGEURI");
            return Reply.ok("上传成功");
        }));
    }

    interface PayerHandler {
        Reply handle(Payer p);
    }

    /** The signed-in user's side; a request without a known user is refused. */
    static Reply withPayer(Req r, PayerHandler h) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Payer> payers = ALL.computeIfAbsent(r.state, s -> new LinkedHashMap<>());
        return h.handle(payers.computeIfAbsent(u.get("PHONENUMBER"), phone -> open()));
    }

    private static Payer open() {
        Payer p = new Payer();
        p.coupons.add(row("coupon_id", "C" + next(), "name", "刷卡手续费抵扣券", "amount", "500", "quantity", "1",
                "quantity_used", "0", "quantity_remaining", "1", "status", "1", "remark", "单笔满100元可用",
                "expire_time", day(30)));
        return p;
    }

    /** The channels of one pay kind: 0 quick pay with a card, 1 scan, 2 POS swipe, 3 UnionPay QR. */
    private static Reply payChannels(Req r) {
        Reply reply = Reply.ok("查询成功");
        String type = r.get("INTERFACETYPE");
        if ("0".equals(type)) {
            reply.row(channel("1", "noCardQuickPay", "2", "快捷支付(储蓄卡)", "0.60%", type));
            reply.row(channel("2", "noCardQuickPay", "1", "快捷支付(易联)", "0.60%", type));
        } else if ("1".equals(type) || "3".equals(type)) {
            reply.row(channel("3", "1990562", "0", "扫码收款", "0.38%", type));
        } else if ("2".equals(type)) {
            reply.row(channel("4", "posSwipePay", "0", "刷卡收款", "0.55%", type));
            reply.row(channel("5", "posSwipePay", "0", "闪付收款", "0.38%", type));
        }
        return reply;
    }

    private static Map<String, String> channel(String idfid, String trancod, String quickpaytype, String name,
                                               String rate, String type) {
        return row("idfid", idfid, "trancod", trancod, "quickpaytype", quickpaytype, "interfacetype", type,
                "paychanneltitle", name, "paychanneltext", "单笔10元-5万元", "paychannelpic", "http://static.example/channel_" + idfid + ".png",
                "paytype", type, "feerat", rate, "eachFee", "0", "tranlowlimit", "1000", "tranhighlimit", "5000000",
                "CHANNELNAME", name, "CHANNELAMOUNTLIMIT", "10-50000元", "CHANNELSETTLETYPE", "D0",
                "CHANNELTIMELIMIT", "00:00-23:59", "CHANNELRATE", rate, "CHANNELNOTE", "");
    }

    private static Reply addQuickCard(Req r) {
        return withPayer(r, p -> {
            String no = r.get("CREDITACTNO");
            if (!no.matches("\\d{15,19}")) {
                return Reply.fail("银行卡号格式不正确");
            }
            if (!r.get("CREDITPHONE").matches("1\\d{10}")) {
                return Reply.fail("预留手机号格式不正确");
            }
            if (find(p.quickCards, "creditactno", no) != null) {
                return Reply.fail("该卡已绑定");
            }
            p.quickCards.add(row("creditactno", no, "creditpic", "http://static.example/bank_" + no.substring(0, 6) + ".png",
                    "issnam", bank(no), "crdnam", r.get("CREDITNAME"), "crdbgcolor", "http://static.example/card_bg.png", "creditphone", r.get("CREDITPHONE"), "dcflag", no.length() == 16 ? "02" : "01"));
            return Reply.ok("绑卡成功");
        });
    }

    /**
     * A card payment: the card must be bound and the amount positive. Pay type 1 hands an order to
     * the PayEco plug-in (it stays waiting); the others are paid here with the card's password, a
     * credit card's with its 3-digit CVN (a receipt of the merchant, HomeCodes.receipt), and with
     * them the upgrade or promoter order that ORDERNO names (UpgradeCodes.pay).
     */
    private static Reply quickPay(Req r) {
        return withPayer(r, p -> {
            long amount = amount(r.get("AMOUNT"));
            if (amount <= 0) {
                return Reply.fail("请输入正确的金额");
            }
            Map<String, String> card = find(p.quickCards, "creditactno", r.get("CRDNO"));
            if (card == null) {
                return Reply.fail("请先绑定该银行卡");
            }
            boolean plugIn = "1".equals(r.get("QUICKPAYTYPE"));
            if (!plugIn && !r.get("PWD").matches("02".equals(card.get("dcflag")) ? "\\d{3}" : "\\d{6}")) {
                return Reply.fail("银行卡密码错误");
            }
            Reply refused = plugIn ? null : UpgradeCodes.pay(r, amount);
            if (refused != null) {
                return refused;
            }
            String orderNo = order(p, r, amount, plugIn ? "0" : "1");
            if (!plugIn) {
                HomeCodes.receipt(r.user(), amount, r.get("CRDNO"));
            }
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            return Reply.ok(plugIn ? "下单成功" : "支付成功").put("ORDERNO", orderNo).put("AMOUNT", String.valueOf(amount))
                    .put("VERSION", "2.0.0").put("MERCHORDERID", orderNo).put("MERCHANTID", r.user().get("MERCID"))
                    .put("TRADETIME", time).put("ORDERID", orderNo)
                    .put("SIGN", Wire.md5(orderNo + amount + time)).put("STATUS", plugIn ? "0" : "1");
        });
    }

    /** An order for the PayEco plug-in with a card typed in; it stays waiting. */
    private static Reply plugInOrder(Req r) {
        return withPayer(r, p -> {
            long amount = amount(r.get("AMOUNT"));
            if (amount <= 0) {
                return Reply.fail("请输入正确的金额");
            }
            if (!r.get("CRDNO").matches("\\d{15,19}")) {
                return Reply.fail("银行卡号格式不正确");
            }
            String orderNo = order(p, r, amount, "0");
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            return Reply.ok("下单成功").put("VERSION", "2.0.0").put("MERCHORDERID", orderNo)
                    .put("MERCHANTID", r.user().get("MERCID")).put("AMOUNT", String.valueOf(amount))
                    .put("TRADETIME", time).put("ORDERID", orderNo).put("SIGN", Wire.md5(orderNo + amount + time));
        });
    }

    /** A QR order: the code the payer scans, waiting until it is paid. */
    private static Reply qrOrder(Req r) {
        return withPayer(r, p -> {
            long amount = amount(r.get("AMOUNT"));
            if (amount <= 0) {
                return Reply.fail("请输入正确的金额");
            }
            String orderNo = order(p, r, amount, "0");
            return Reply.ok("下单成功").put("LOGNO", orderNo).put("KEY", "")
                    .put("TDCODE", "https://qr.example/pay?order=" + orderNo);
        });
    }

    private static Reply businesses(Req r) {
        Reply reply = Reply.ok("查询成功");
        int page = Math.max(1, (int) amount(r.get("PAGE")));
        List<Map<String, String>> hits = new ArrayList<>();
        for (String[] b : BUSINESSES) {
            if (r.get("SCREENID").isEmpty() || r.get("SCREENID").equals(b[3])) {
                hits.add(row("TMERCID", b[0], "TMERCNAM", b[1], "STATUS", "1", "AGTORG", b[2]));
            }
        }
        return rows(reply, hits.subList(Math.min(hits.size(), (page - 1) * 20), Math.min(hits.size(), page * 20)));
    }

    /**
     * The public counter: its pay channels and the waiting counter order of this pay kind and of the
     * amount that the page's extras ask (trancash, fen; 99.00 when none is asked).
     */
    private static Reply counterChannels(Req r) {
        return withPayer(r, p -> {
            long cash = r.get("trancash").isEmpty() ? 9900 : amount(r.get("trancash"));
            if (cash <= 0) {
                return Reply.fail("订单金额有误");
            }
            Map<String, String> o = null;
            for (Map<String, String> each : p.orders.values()) {
                if ("counter".equals(each.get("TRANCODE")) && r.get("PAYTYPE").equals(each.get("PAYTYPE"))
                        && "0".equals(each.get("STATUS")) && String.valueOf(cash).equals(each.get("AMOUNT"))) {
                    o = each;
                }
            }
            String orderNo = o != null ? o.get("ORDERNO") : order(p, r, cash, "0");
            if (o == null) {
                p.orders.get(orderNo).put("TRANCODE", "counter");
                p.orders.get(orderNo).put("PAYTYPE", r.get("PAYTYPE"));
            }
            Reply reply = Reply.ok("查询成功").put("ORDERNO", orderNo).put("TRANCASH", p.orders.get(orderNo).get("AMOUNT"));
            reply.row(row("appname", "", "channelname", "对公转账", "paychannelpic", "http://static.example/channel_offline.png", "trancod", "offlinePay",
                    "channelid", "7", "quickpaytype", "7", "content", "转账后上传凭证", "recommend", "1", "status", "1"));
            return reply;
        });
    }

    /** An offline transfer: the counter order waits for the proof to be checked. */
    private static Reply offlinePay(Req r) {
        return withPayer(r, p -> {
            Map<String, String> o = p.orders.get(r.get("ORDERNO"));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (r.get("PAYNAME").isEmpty() || !r.get("PAYACCOUNT").matches("\\d{8,30}")) {
                return Reply.fail("请填写付款户名和账号");
            }
            if (r.get("PAYURL").isEmpty()) {
                return Reply.fail("请上传转账凭证");
            }
            for (String url : r.get("PAYURL").split(",")) {
                if (!OnboardingCodes.stored(url)) {
                    return Reply.fail("转账凭证未上传: " + url);
                }
            }
            o.put("STATUS", "2");
            o.put("PAYNAME", r.get("PAYNAME"));
            return Reply.ok("提交成功,等待审核");
        });
    }

    private static Reply addCreditCard(Req r) {
        return withPayer(r, p -> {
            String no = r.get("CREDITACTNO");
            if (!no.matches("\\d{15,19}")) {
                return Reply.fail("信用卡号格式不正确");
            }
            if (find(p.creditCards, "CREDITACTNO", no) != null) {
                return Reply.fail("该卡已认证");
            }
            p.creditCards.add(row("CREDITACTNO", no, "CREDITPIC", "http://static.example/bank_" + no.substring(0, 6) + ".png", "CREDITSTATUS", "1", "ISSNAM", bank(no),
                    "CRDNAM", r.get("CREDITNAME"), "DCFLAG", "02", "CRDBGCOLOR", "http://static.example/card_bg.png"));
            return Reply.ok("认证成功");
        });
    }

    private static String order(Payer p, Req r, long amount, String status) {
        String no = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
        p.orders.put(no, row("ORDERNO", no, "AMOUNT", String.valueOf(amount), "STATUS", status,
                "CRDNO", r.get("CRDNO"), "TRANCODE", r.code));
        return no;
    }

    private static Reply remove(List<Map<String, String>> cards, String key, String no) {
        Map<String, String> card = find(cards, key, no);
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        cards.remove(card);
        return Reply.ok("删除成功");
    }

    private static Map<String, String> find(List<Map<String, String>> cards, String key, String no) {
        for (Map<String, String> card : cards) {
            if (card.get(key).equals(no)) {
                return card;
            }
        }
        return null;
    }

    private static Map<String, String> business(String tmercid) {
        for (String[] b : BUSINESSES) {
            if (b[0].equals(tmercid)) {
                return row("TMERCID", b[0], "TMERCNAM", b[1], "AGTORG", b[2]);
            }
        }
        return null;
    }

    /** The issuer by the card's first digits. */
    static String bank(String no) {
        String[][] bins = {{"622202", "工商银行"}, {"622848", "农业银行"}, {"621700", "建设银行"},
                {"622588", "招商银行"}, {"622262", "交通银行"}};
        for (String[] bin : bins) {
            if (no.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "银联卡";
    }

    private static Reply rows(Reply reply, List<Map<String, String>> rows) {
        rows.forEach(reply::row);
        return reply;
    }

    private static long amount(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static synchronized int next() {
        return ++serial;
    }

    private static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
