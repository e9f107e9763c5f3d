package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of the device shop: the terminal catalogue, the user's delivery address, orders
 * and receipt. An order's STATUS: 0 waits for payment, 1 for delivery, 2 for receipt, 3 is done.
 */
final class ShopCodes {

    /** TERMCODE, TERMNAME, TERMDES, PRICE (fen). */
    static final String[][] TERMS = {{"POS01", "智能POS机", "刷卡、扫码、闪付一机搞定", "19900"},
            {"POS02", "电签POS机", "小巧便携,电子签名", "9900"}};

    /** ORDERNO -> the order's fields as queryOrder returns them, plus PHONENUMBER. */
    static final Map<String, Map<String, String>> ORDERS = new LinkedHashMap<>();
    /** phone -> the delivery address. */
    static final Map<String, Map<String, String>> CONSIGNEES = new LinkedHashMap<>();

    private ShopCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("getTermList", ShopCodes::terms);
        codes.put("getTermProperty", ShopCodes::term);
        codes.put("qryConsignee", ShopCodes::consignee);
        codes.put("addConsignee", ShopCodes::saveConsignee);
        codes.put("editConsignee", ShopCodes::saveConsignee);
        codes.put("termOrderCommit", ShopCodes::commit);
        codes.put("termOpenPay", ShopCodes::openPay);
        codes.put("queryOrder", ShopCodes::orders);
        codes.put("termReceive", ShopCodes::receive);
    }

    private static Map<String, String> termFields(String[] t) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("TERMCODE", t[0]);
        m.put("TERMNAME", t[1]);
        m.put("TERMDES", t[2]);
        m.put("PRICE", t[3]);
        m.put("SMALLIMAGEURL", "http://static.example/" + t[0] + "_s.png");
        m.put("BIGIMAGEURL", "http://static.example/" + t[0] + "_b.png");
        m.put("TERMDESIMG", "http://static.example/" + t[0] + "_d.png");
        return m;
    }

    private static String[] find(String code) {
        for (String[] t : TERMS) {
            if (t[0].equals(code)) {
                return t;
            }
        }
        return null;
    }

    private static Reply terms(Req r) {
        Reply reply = Reply.ok("查询成功");
        for (String[] t : TERMS) {
            reply.row(termFields(t));
        }
        return reply;
    }

    private static Reply term(Req r) {
        String[] t = find(r.get("TERMCODE"));
        return t == null ? Reply.fail("商品不存在") : Reply.ok("查询成功").putAll(termFields(t));
    }

    private static Reply consignee(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, String> c = CONSIGNEES.get(u.get("PHONENUMBER"));
        return c == null ? Reply.ok("未设置收货地址") : Reply.ok("查询成功").putAll(c);
    }

    private static Reply saveConsignee(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (r.get("CONSIGNEENAME").isEmpty() || r.get("TEL").isEmpty() || r.get("CONSIGNADDRESS").isEmpty()) {
            return Reply.fail("请填写完整的收货信息");
        }
        Map<String, String> c = new LinkedHashMap<>();
        for (String f : new String[]{"CONSIGNEENAME", "TEL", "PROVINCENAME", "CITYNAME", "AREACOD", "AREANAM", "CONSIGNADDRESS"}) {
            c.put(f, r.get(f));
        }
        CONSIGNEES.put(u.get("PHONENUMBER"), c);
        return Reply.ok("保存成功");
    }

    private static Reply commit(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String[] t = find(r.get("TERMCODE"));
        if (t == null) {
            return Reply.fail("商品不存在");
        }
        if (!CONSIGNEES.containsKey(u.get("PHONENUMBER"))) {
            return Reply.fail("请先填写收货地址");
        }
        int num;
        try {
            num = Integer.parseInt(r.get("TERMNUMBER"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            return Reply.fail("购买数量至少为1");
        }
        String orderNo = "S" + (200000 + ORDERS.size() + UpgradeCodes.ORDERS.size());
        Map<String, String> order = termFields(t);
        order.put("ORDERNO", orderNo);
        order.put("TERMNUMBER", String.valueOf(num));
        order.put("ORDERAMT", String.valueOf(num * Long.parseLong(t[3])));
        order.put("STATUS", "0");
        order.put("TRANSFERINFO", "");
        order.put("PHONENUMBER", u.get("PHONENUMBER"));
        ORDERS.put(orderNo, order);
        return Reply.ok("下单成功").put("ORDERNO", orderNo).put("ORDERAMT", order.get("ORDERAMT"));
    }

    private static Map<String, String> own(Req r, String orderNo) {
        Map<String, String> o = ORDERS.get(orderNo);
        Map<String, String> u = r.user();
        return o != null && u != null && u.get("PHONENUMBER").equals(o.get("PHONENUMBER")) ? o : null;
    }

    /**
     * The pay channels of an unpaid order. TERMPHYNO carries the order number when the order
     * exists; otherwise it names the device to buy (the first of the catalogue when empty), and
     * an order for one such device is opened.
     */
    private static Reply openPay(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, String> o = own(r, r.get("TERMPHYNO"));
        if (o == null) {
            String[] t = find(r.get("TERMPHYNO"));
            o = termFields(t == null ? TERMS[0] : t);
            String orderNo = "S" + (200000 + ORDERS.size() + UpgradeCodes.ORDERS.size());
            o.put("ORDERNO", orderNo);
            o.put("TERMNUMBER", "1");
            o.put("ORDERAMT", o.get("PRICE"));
            o.put("STATUS", "0");
            o.put("TRANSFERINFO", "");
            o.put("PHONENUMBER", u.get("PHONENUMBER"));
            ORDERS.put(orderNo, o);
        }
        if (!"0".equals(o.get("STATUS"))) {
            return Reply.fail("订单已支付");
        }
        return UpgradeCodes.payChannels(Reply.ok("查询成功").put("ORDERNO", o.get("ORDERNO"))
                .put("TRANCASH", o.get("ORDERAMT")).put("BINDFLAG", "0"), o.get("ORDERAMT"));
    }

    /** QUERYFLAG: empty for every order, else the STATUS to list. */
    private static Reply orders(Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Reply reply = Reply.ok("查询成功");
        String flag = r.get("QUERYFLAG");
        for (Map<String, String> o : ORDERS.values()) {
            if (u.get("PHONENUMBER").equals(o.get("PHONENUMBER")) && (flag.isEmpty() || flag.equals(o.get("STATUS")))) {
                Map<String, String> row = new LinkedHashMap<>(o);
                row.remove("PHONENUMBER");
                reply.row(row);
            }
        }
        return reply;
    }

    private static Reply receive(Req r) {
        Map<String, String> o = own(r, r.get("ORDERNO"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"2".equals(o.get("STATUS"))) {
            return Reply.fail("订单未发货,不能确认收货");
        }
        o.put("STATUS", "3");
        return Reply.ok("确认收货成功");
    }
}
