package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall's checkout counter (Retrofit, port 8906): api184 opens an order with its pay types,
 * the pay type's own trade code pays it. Form fields in, JSON {HEAD, BODY} out; the user is the
 * one whose login token comes in the TOKEN header.
 */
final class MallCodes {

    /** orderno -> the order (ORDERNO, PHONE, TRANCASH in cents, STATUS 0 open / 1 paid). */
    static final Map<String, Map<String, String>> ORDERS = new LinkedHashMap<>();

    private MallCodes() {
    }

    /** The JSON answer, or null when code is none of the mall's. */
    static String handle(String code, Map<String, String> f, Map<String, String> user) {
        switch (code) {
            case "api184":
                return user == null ? head("998", "登录已失效,请重新登录") : openOrder(f, user);
            case "accountPay":
            case "aliPay":
                return user == null ? head("998", "登录已失效,请重新登录") : pay(code, f, user);
            default:
                return null;
        }
    }

    /** A new order over the extras' trancash (cents), with the pay types the user can use. */
    private static String openOrder(Map<String, String> f, Map<String, String> user) {
        long cash;
        try {
            cash = Long.parseLong(f.getOrDefault("trancash", ""));
        } catch (NumberFormatException e) {
            return head("96", "订单金额有误");
        }
        if (cash <= 0) {
            return head("96", "订单金额有误");
        }
        String orderno = "SO" + (100001 + ORDERS.size());
        Map<String, String> order = new LinkedHashMap<>();
        order.put("ORDERNO", orderno);
        order.put("PHONE", user.get("PHONENUMBER"));
        order.put("TRANCASH", String.valueOf(cash));
        order.put("STATUS", "0");
        ORDERS.put(orderno, order);
        String balance = user.getOrDefault("BALANCE", "0");
        List<String> modes = new ArrayList<>();
        modes.add(mode("account", "余额支付", "account", "{\\\"balance\\\":\\\"" + balance + "\\\"}", "accountPay"));
        modes.add(mode("alipayBusiness", "支付宝", "sdk", "{}", "aliPay"));
        return "{\"HEAD\":{\"CODE\":\"000\",\"MSG\":\"下单成功\"},\"BODY\":{\"accountBalance\":\"" + balance
                + "\",\"orderno\":\"" + orderno + "\",\"orderstatus\":\"0\",\"paymentModeList\":[" + String.join(",", modes)
                + "],\"resultparam\":\"\",\"storeType\":\"1\",\"trancash\":\"" + cash + "\"}}";
    }

    /** Balance pays at once; Alipay gets the order string its SDK would sign and pay. */
    private static String pay(String code, Map<String, String> f, Map<String, String> user) {
        Map<String, String> order = ORDERS.get(f.getOrDefault("orderno", ""));
        if (order == null || !order.get("PHONE").equals(user.get("PHONENUMBER"))) {
            return head("96", "订单不存在");
        }
        if ("1".equals(order.get("STATUS"))) {
            return head("96", "订单已支付");
        }
        long cash = Long.parseLong(order.get("TRANCASH"));
        String payInfo = "";
        if ("accountPay".equals(code)) {
            long balance = Long.parseLong(user.getOrDefault("BALANCE", "0"));
            if (balance < cash) {
                return head("96", "余额不足");
            }
            user.put("BALANCE", String.valueOf(balance - cash));
            order.put("STATUS", "1");
        } else {
            payInfo = "out_trade_no=" + order.get("ORDERNO") + "&total_amount=" + cash;
        }
        return "{\"HEAD\":{\"CODE\":\"000\",\"MSG\":\"支付请求成功\"},\"BODY\":{\"amount\":\"" + cash
                + "\",\"appId\":\"\",\"codeurl\":\"\",\"expand\":\"\",\"openId\":\"\",\"payInfo\":\"" + payInfo + "\"}}";
    }

    private static String mode(String channelId, String name, String paytype, String otherParam, String tranCode) {
        return "{\"channelId\":\"" + channelId + "\",\"channelName\":\"" + name + "\",\"content\":\"\",\"otherParam\":\""
                + otherParam + "\",\"paytype\":\"" + paytype + "\",\"pic\":\"\",\"status\":\"1\",\"tranCode\":\"" + tranCode + "\"}";
    }

    private static String head(String code, String msg) {
        return "{\"HEAD\":{\"CODE\":\"" + code + "\",\"MSG\":\"" + msg + "\"}}";
    }
}
