package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of merchant onboarding (P4): the report progress and the steps it points at (merchant and
 * terminal report, linking a settlement card, qualification supplements), the company lookup and
 * image upload signing. All of it is kept in the signed-in user's fields:
 * STATUS "0" = real-named, MERREPORTED / TERMREPORTED "1" = reported, LINKEDCARD = the linked
 * settlement card, SUPPLEMENT "1" = qualifications asked for. Codes other parts answer are only
 * added when nobody else did (putIfAbsent).
 */
final class P4Codes {

    private P4Codes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("realNameProgress", signedIn(P4Codes::progress));
        codes.put("reportMerchant", signedIn(P4Codes::reportMerchant));
        codes.put("reportTerminal", signedIn(P4Codes::reportTerminal));
        codes.put("queryLinkSettleCard", signedIn((r, u) -> Reply.ok("查询成功").put("DATA", cardsJson(u))));
        codes.put("linkSettleCard", signedIn(P4Codes::linkSettleCard));
        codes.put("listReport", signedIn(P4Codes::listReport));
        codes.put("replenishInfo", signedIn(P4Codes::replenish));
        codes.putIfAbsent("listProvince", r -> area(PROVINCES, ""));
        codes.putIfAbsent("listCity", r -> area(CITIES, r.get("PARCOD")));
        codes.put("queryEnterpriseList", P4Codes::enterprises);
        codes.putIfAbsent("getSignature", P4Codes::signature);
        codes.putIfAbsent("199022", signedIn((r, u) -> Reply.ok("查询成功")
                .put("SHOPNAME", u.getOrDefault("MERSNM", "")).put("MERCID", u.getOrDefault("MERCID", ""))));
    }

    interface UserHandler {
        Reply handle(Req r, Map<String, String> user);
    }

    static Handler signedIn(UserHandler h) {
        return r -> r.user() == null ? Reply.fail("用户不存在") : h.handle(r, r.user());
    }

    /** The step the merchant is at (1 real name .. 5 done) and the action that moves it on. */
    static Reply progress(Req r, Map<String, String> u) {
        int step;
        String tip;
        String jump;
        if (!"0".equals(u.get("STATUS"))) {
            step = 1; tip = "请完成实名认证"; jump = "1";
        } else if (!"1".equals(u.get("MERREPORTED"))) {
            step = 2;
            if ("1".equals(u.get("SUPPLEMENT"))) {
                tip = "请补充商户资质"; jump = "6";
            } else if (u.getOrDefault("LINKEDCARD", "").isEmpty() && !cards(u).isEmpty()) {
                tip = "请关联结算卡"; jump = "4";
            } else {
                tip = "商户待报备"; jump = "5";
            }
        } else if (u.getOrDefault("TERMNO", "").isEmpty()) {
            step = 3; tip = "请绑定终端"; jump = "2";
        } else if (!"1".equals(u.get("TERMREPORTED"))) {
            step = 4; tip = "终端待报备"; jump = "3";
        } else {
            step = 5; tip = "可正常交易"; jump = "0";
        }
        return Reply.ok("查询成功").put("DATA",
                "{\"viewStep\":\"" + step + "\",\"tip\":\"" + tip + "\",\"jumpCode\":\"" + jump + "\"}");
    }

    static Reply reportMerchant(Req r, Map<String, String> u) {
        if (!"0".equals(u.get("STATUS"))) {
            return Reply.fail("请先完成实名认证");
        }
        if ("1".equals(u.get("SUPPLEMENT"))) {
            return Reply.fail("请先补充商户资质");
        }
        if (u.getOrDefault("LINKEDCARD", "").isEmpty() && !cards(u).isEmpty()) {
            return Reply.fail("请先关联结算卡");
        }
        u.put("MERREPORTED", "1");
        return Reply.ok("报备成功");
    }

    static Reply reportTerminal(Req r, Map<String, String> u) {
        if (!"1".equals(u.get("MERREPORTED"))) {
            return Reply.fail("请先完成商户报备");
        }
        if (u.getOrDefault("TERMNO", "").isEmpty()) {
            return Reply.fail("请先绑定终端");
        }
        u.put("TERMREPORTED", "1");
        return Reply.ok("报备成功");
    }

    /** The user's settlement cards: the card of the real name (ACTNO), then CARDS (no|bank;...). */
    static List<String[]> cards(Map<String, String> u) {
        List<String[]> list = new ArrayList<>();
        if (!u.getOrDefault("ACTNO", "").isEmpty()) {
            list.add(new String[]{u.get("ACTNO"), u.getOrDefault("BANKNAME", "")});
        }
        for (String c : u.getOrDefault("CARDS", "").split(";")) {
            if (!c.isEmpty()) {
                list.add(c.split("\\|", 2));
            }
        }
        return list;
    }

    static String cardsJson(Map<String, String> u) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] c : cards(u)) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"userName\":\"").append(u.getOrDefault("MERSNM", ""))
                    .append("\",\"bigBankName\":\"").append(c.length > 1 ? c[1] : "")
                    .append("\",\"bankCard\":\"").append(c[0]).append("\"}");
        }
        return sb.append("]").toString();
    }

    static Reply linkSettleCard(Req r, Map<String, String> u) {
        String no = r.get("CREDITACTNO");
        for (String[] c : cards(u)) {
            if (c[0].equals(no)) {
                u.put("LINKEDCARD", no);
                return Reply.ok("关联成功");
            }
        }
        return Reply.fail("结算卡不存在");
    }

    /** The user's merchant while qualifications are asked for, else an empty list. */
    static Reply listReport(Req r, Map<String, String> u) {
        String data = "1".equals(u.get("SUPPLEMENT"))
                ? "[{\"businessCode\":\"" + u.getOrDefault("BUSINESSCODE", "") + "\",\"customerId\":\""
                + u.getOrDefault("MERCID", "") + "\",\"reportState\":\"" + u.getOrDefault("SUPPLEMENTITEMS", "")
                + "\",\"shopName\":\"" + u.getOrDefault("MERSNM", "") + "\",\"wechatNo\":\"\",\"aliNo\":\"\"}]"
                : "[]";
        return Reply.ok("查询成功").put("DATA", data);
    }

    /** Takes the supplement when it names the user's merchant and carries at least one item. */
    static Reply replenish(Req r, Map<String, String> u) {
        if (!"1".equals(u.get("SUPPLEMENT"))) {
            return Reply.fail("该商户无需补充资质");
        }
        if (!r.get("CUSTOMERID").equals(u.get("MERCID"))) {
            return Reply.fail("商户不存在");
        }
        boolean any = false;
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            if (!e.getKey().equals("CUSTOMERID") && !e.getKey().equals("PHONENUMBER") && !e.getValue().isEmpty()) {
                any = true;
            }
        }
        if (!any) {
            return Reply.fail("请填写需要补充的资料");
        }
        u.put("SUPPLEMENT", "0");
        if (!r.get("NAMEOFSHOP").isEmpty()) {
            u.put("MERSNM", r.get("NAMEOFSHOP"));
        }
        return Reply.ok("提交成功");
    }

    static final String[][] PROVINCES = {{"10", "北京市", ""}, {"31", "上海市", ""}, {"44", "广东省", ""}};
    static final String[][] CITIES = {{"1001", "北京市", "10"}, {"3100", "上海市", "31"},
            {"4401", "广州市", "44"}, {"4403", "深圳市", "44"}};

    static Reply area(String[][] table, String parent) {
        Reply reply = Reply.ok("查询成功");
        for (String[] a : table) {
            if (a[2].equals(parent)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("AREACOD", a[0]);
                row.put("AREANAM", a[1]);
                reply.row(row);
            }
        }
        return reply;
    }

    /** Registered companies: name, credit code, legal person, dates, address, area. */
    static final String[][] COMPANIES = {
            {"深圳市测试科技有限公司", "91440300MA5TEST01X", "张三", "2015-06-01", "长期", "深圳市南山区科技园1号", "44", "4403", "广东省", "深圳市", "南山区"},
            {"广州测试贸易有限公司", "91440101MA5TEST02Y", "李四", "2018-03-15", "2038-03-14", "广州市天河区体育西路2号", "44", "4401", "广东省", "广州市", "天河区"},
            {"北京测试餐饮管理有限公司", "91110105MA0TEST03Z", "王五", "2012-09-20", "长期", "北京市朝阳区建国路3号", "10", "1001", "北京市", "北京市", "朝阳区"}};

    /** Companies whose name holds KEYWORD (or whose legal person it is, as AddStore asks), in the province (and city, unless it is the whole province). */
    static Reply enterprises(Req r) {
        String keyword = r.get("KEYWORD").trim();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入企业名称");
        }
        String prov = r.get("PROVINCECODE");
        String city = r.get("CITYCODE");
        Reply reply = Reply.ok("查询成功");
        for (String[] c : COMPANIES) {
            boolean inArea = prov.isEmpty() || (c[6].equals(prov) && (city.isEmpty() || city.equals(prov + "00") || c[7].equals(city)));
            if ((c[0].contains(keyword) || c[2].equals(keyword)) && inArea) {
                Map<String, String> row = new LinkedHashMap<>();
                String[] keys = {"name", "creditCode", "operName", "startDate", "endDate", "address", "provinceCode", "cityCode", "provinceName", "cityName", "areaName"};
                for (int i = 0; i < keys.length; i++) {
                    row.put(keys[i], c[i]);
                }
                row.put("keyNo", c[1]);
                row.put("no", c[1]);
                row.put("status", "存续");
                row.put("areaCode", c[7] + "05");
                reply.row(row);
            }
        }
        return reply;
    }

    /** A signed URL to PUT the image to, and the URL it is then read from (see StandInServer.files). */
    static Reply signature(Req r) {
        String path = r.get("FILEPATH");
        if (path.isEmpty()) {
            return Reply.fail("文件路径不能为空");
        }
        String url = "http://static.example:8906/oss/" + path;
        return Reply.ok("查询成功").put("signUrl", url + "?signature=" + Wire.md5(path)).put("url", url);
    }
}
