package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of merchant onboarding: the report progress and the steps it points at (merchant and
 * terminal report, linking a settlement card, qualification supplements), the company lookup and
 * image upload signing. All of it is kept in the signed-in user's fields:
 * STATUS "0" = real-named, MERREPORTED / TERMREPORTED "1" = reported, LINKEDCARD = the linked
 * settlement card, SUPPLEMENT "1" = qualifications asked for. Codes other classes answer are only
 * added when nobody else did (putIfAbsent).
 */
final class OnboardingCodes {

    private OnboardingCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("realNameProgress", signedIn(OnboardingCodes::progress));
        codes.put("reportMerchant", signedIn(OnboardingCodes::reportMerchant));
        codes.put("reportTerminal", signedIn(OnboardingCodes::reportTerminal));
        codes.put("queryLinkSettleCard", signedIn((r, u) -> Reply.ok("查询成功").put("DATA", cardsJson(u))));
        codes.put("linkSettleCard", signedIn(OnboardingCodes::linkSettleCard));
        codes.put("listReport", signedIn(OnboardingCodes::listReport));
        codes.put("replenishInfo", signedIn(OnboardingCodes::replenish));
        codes.putIfAbsent("listProvince", r -> area(PROVINCES, ""));
        codes.putIfAbsent("listCity", r -> area(CITIES, r.get("PARCOD")));
        codes.put("queryEnterpriseList", OnboardingCodes::enterprises);
        codes.putIfAbsent("getSignature", OnboardingCodes::signature);
        codes.putIfAbsent("199022", signedIn((r, u) -> Reply.ok("查询成功")
                .put("SHOPNAME", u.getOrDefault("MERSNM", "")).put("MERCID", u.getOrDefault("MERCID", ""))));
        codes.put("199031", r -> area(PROVINCES, ""));
        codes.put("199032", r -> area(CITIES, r.get("PARCOD")));
        codes.put("199033", r -> area(DISTRICTS, r.get("PARCOD")));
        codes.put("P77023", signedIn(OnboardingCodes::realNameInfo));
        codes.put("getUserAgreementUrl", r -> Reply.ok("查询成功").put("URL", "https://h5.example:6001/agreement/user.html"));
        codes.put("queryOtherProduct", OnboardingCodes::otherProduct);
        codes.put("getCardInfoByCardNo", OnboardingCodes::cardInfo);
        codes.put("199035", r -> {
            Reply reply = Reply.ok("查询成功");
            for (String[] b : BANKS) {
                reply.row(Map.of("BANKCOD", b[0], "BANKNAM", b[1], "BANKNO", b[2], "SHOWBANKNAME", b[1], "CRDLOG", "http://static.example/bank/" + b[0] + ".png"));
            }
            return reply;
        });
        codes.put("realNameMsg", signedIn(OnboardingCodes::realNameMsg));
        codes.put("realNamePic", signedIn(OnboardingCodes::realNamePic));
        codes.put("merIdCardModify", signedIn(OnboardingCodes::idCardModify));
        codes.put("modifyBankCard", signedIn(OnboardingCodes::modifyBankCard));
        codes.put("queryCheckToken", signedIn(OnboardingCodes::checkToken));
    }

    /** Banks: code, name, head-office number, the card number prefix it issues. */
    static final String[][] BANKS = {{"0102", "中国工商银行", "102100099996", "622202"},
            {"0105", "中国建设银行", "105100000017", "621700"}, {"0308", "招商银行", "308584000013", "622588"}};

    static String[] bankOfCard(String cardNo) {
        for (String[] b : BANKS) {
            if (cardNo.startsWith(b[3])) {
                return b;
            }
        }
        return null;
    }

    /** P77023: the user's own fields, with the real-name data that they hold. */
    static Reply realNameInfo(Req r, Map<String, String> u) {
        String[] bank = bankOfCard(u.getOrDefault("ACTNO", ""));
        Reply reply = Reply.ok("查询成功").putAll(u);
        reply.fields.remove("PASSWORD");
        return reply.put("STATUS", u.getOrDefault("STATUS", "6")).put("BUSNAM", u.getOrDefault("MERSNM", ""))
                .put("ISGENERALIZER", "0").put("REFEREEPHONENUMBER", u.getOrDefault("REFERRERPHONENO", ""))
                .put("ACTNO", u.getOrDefault("ACTNO", "")).put("ACTNAM", u.getOrDefault("ACTNAM", u.getOrDefault("MERSNM", "")))
                .put("CORPORATEIDENTITY", u.getOrDefault("CORPORATEIDENTITY", ""))
                .put("BIGBANKNAM", u.getOrDefault("BIGBANKNAM", u.getOrDefault("BANKNAME", ""))).put("BIGBANKCOD", bank == null ? "" : bank[0])
                .put("BANKNO", bank == null ? "" : bank[2]).put("SHOWBANKNAME", u.getOrDefault("BANKNAME", ""))
                .put("NAMEOFSHOP", u.getOrDefault("MERSNM", "")).put("MERCNAM", u.getOrDefault("MERSNM", "")).put("TERMNO", u.getOrDefault("TERMNO", ""));
    }

    /** ISBINDPRODUCT (ISREGISTER for the legacy flows) 1 when another account already holds the ID number. */
    static Reply otherProduct(Req r) {
        String id = r.get("IDNUMBER");
        boolean bound = r.state.users.values().stream()
                .anyMatch(u -> u != r.user() && id.equals(u.get("CORPORATEIDENTITY")));
        return Reply.ok("查询成功").put("ISBINDPRODUCT", bound ? "1" : "0").put("ISREGISTER", bound ? "1" : "0");
    }

    static Reply cardInfo(Req r) {
        String[] bank = bankOfCard(r.get("CREDITACTNO"));
        return bank == null ? Reply.fail("不支持该银行卡")
                : Reply.ok("查询成功").put("ISSNAM", bank[1]).put("BIGBANKNO", bank[2]);
    }

    /** The first of the fields whose URL names nothing in the store, or null when all are stored. */
    static String unstored(Req r, String... fields) {
        for (String k : fields) {
            if (!stored(r.get(k))) {
                return k;
            }
        }
        return null;
    }

    /**
     * Whether the store holds what url names: its /oss/ path, or the object's key after a bucket's
     * host (http://upload-bucket.example/KEY, as the app builds such URLs).
     */
    static boolean stored(String url) {
        String path = url.replaceFirst("^\\w+://[^/]*", "");
        synchronized (StandInServer.FILES) {
            return StandInServer.FILES.containsKey(path.startsWith("/oss/") ? path : "/oss" + path);
        }
    }

    /**
     * realNameMsg (the current form and the legacy v1/v2 text step): the form is checked and kept
     * until its photos arrive (realNamePic); BASICMSG "0" marks the text as done.
     */
    static Reply realNameMsg(Req r, Map<String, String> u) {
        if ("0".equals(u.get("STATUS"))) {
            return Reply.fail("已实名认证");
        }
        if ("5".equals(u.get("STATUS"))) {
            return Reply.fail("您已提交过实名认证");
        }
        if (!r.get("IDNUMBER").matches("\\d{17}[\\dX]")) {
            return Reply.fail("身份证号格式不正确");
        }
        if (!r.get("BANKACCOUNT").matches("\\d{12,19}")) {
            return Reply.fail("银行卡号有误");
        }
        if (bankOfCard(r.get("BANKACCOUNT")) == null) {
            return Reply.fail("不支持该银行卡");
        }
        if (!r.get("VERIFYCODE").isEmpty() && !r.state.smsMatches(r.get("CREDITPHONE"), r.get("VERIFYCODE"))) {
            return Reply.fail("验证码错误");
        }
        for (String k : new String[]{"USERNAME", "CREDITPHONE"}) {
            if (r.get(k).isEmpty()) {
                return Reply.fail("资料不完整: " + k);
            }
        }
        u.put("PENDINGREAL", String.join("|", r.get("USERNAME"), r.get("IDNUMBER"), r.get("BANKACCOUNT"),
                bankOfCard(r.get("BANKACCOUNT"))[1], r.get("NAMEOFSHOP")));
        u.put("BASICMSG", "0");
        return Reply.ok("提交成功");
    }

    /** realNamePic: with the stored ID and bank card photos, the kept form becomes the user's real name. */
    static Reply realNamePic(Req r, Map<String, String> u) {
        String[] form = u.getOrDefault("PENDINGREAL", "").split("\\|");
        if (form.length < 5) {
            return Reply.fail("请先提交实名信息");
        }
        if (!form[1].equals(r.get("OCRIDCARD")) && !r.get("OCRIDCARD").isEmpty()) {
            return Reply.fail("身份证识别结果与填写不一致");
        }
        String missing = unstored(r, "IDPICURL", "CARDPIC2", "BANKCARDFRONT");
        if (missing != null) {
            return Reply.fail("照片未上传: " + missing);
        }
        u.remove("PENDINGREAL");
        u.put("ACTNAM", form[0]);
        u.put("CORPORATEIDENTITY", form[1]);
        u.put("ACTNO", form[2]);
        u.put("BANKNAME", form[3]);
        u.put("MERSNM", form[4]);
        u.put("STATUS", "0");
        if (u.getOrDefault("MERCID", "").isEmpty()) {
            u.put("MERCID", "M" + u.get("PHONENUMBER").substring(5));
        }
        return Reply.ok("认证成功");
    }

    /** merchant/merIdCardModify: the holder's own new ID card, with both sides stored. */
    static Reply idCardModify(Req r, Map<String, String> u) {
        if (!r.get("IDNUMBER").equals(u.get("CORPORATEIDENTITY"))
                || !r.get("USERNAME").equals(u.getOrDefault("ACTNAM", u.get("MERSNM")))) {
            return Reply.fail("请使用本人身份证信息");
        }
        if (!stored(r.get("IDPICURL")) || !stored(r.get("CARDPIC2"))) {
            return Reply.fail("身份证照片未上传");
        }
        u.put("IDPICURL", r.get("IDPICURL"));
        u.put("CARDPIC2", r.get("CARDPIC2"));
        return Reply.ok("修改成功");
    }

    /** modifyBankCard: a card of the chosen bank becomes the settlement card. */
    static Reply modifyBankCard(Req r, Map<String, String> u) {
        String card = r.get("BANKACCOUNT");
        String[] bank = bankOfCard(card);
        if (!card.matches("\\d{16,19}") || bank == null) {
            return Reply.fail("银行卡号不正确");
        }
        if (!bank[2].equals(r.get("BANKNO"))) {
            return Reply.fail("卡号与开户银行不符");
        }
        if (card.equals(u.get("ACTNO"))) {
            return Reply.fail("新卡与原结算卡相同");
        }
        u.put("ACTNO", card);
        u.put("BANKNAME", bank[1]);
        u.put("LINKEDCARD", "");
        return Reply.ok("修改成功").put("DATA", "0");
    }

    /** queryCheckToken: the liveness channel for binding SN (native UI liveness, "tev"). */
    static Reply checkToken(Req r, Map<String, String> u) {
        String sn = r.get("SN");
        if (!"0".equals(u.get("STATUS"))) {
            return Reply.fail("请先完成实名认证");
        }
        if (!sn.matches("[0-9A-Za-z]{6,20}")) {
            return Reply.fail("终端号格式错误");
        }
        for (Map<String, String> other : r.state.users.values()) {
            if (other != u && sn.equals(other.get("TERMNO"))) {
                return Reply.fail("该终端已被绑定");
            }
        }
        return Reply.ok("查询成功").put("CHANNELID", "tev").put("LIVETYPE", "0");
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

    /** Takes the supplement when it names the user's merchant, carries at least one item and a card number with a card photo. */
    static Reply replenish(Req r, Map<String, String> u) {
        if (!"1".equals(u.get("SUPPLEMENT"))) {
            return Reply.fail("该商户无需补充资质");
        }
        if (!r.get("CUSTOMERID").equals(u.get("MERCID"))) {
            return Reply.fail("商户不存在");
        }
        if (!r.get("BANKCARDFRONT").isEmpty() && !r.get("BANKCARD").matches("\\d{16,19}")) {
            return Reply.fail("银行卡号不正确");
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
    static final String[][] DISTRICTS = {{"100105", "朝阳区", "1001"}, {"310115", "浦东新区", "3100"},
            {"440106", "天河区", "4401"}, {"440305", "南山区", "4403"}};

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

    /** The most that a signed URL takes: 300 KB, the size the app compresses its photos to. */
    static final int MAX_UPLOAD = 300 * 1024;

    /**
     * A signed URL to PUT the image to (its signature covers the path and the size limit), and the
     * URL it is then read from (see StandInServer.FILES).
     */
    static Reply signature(Req r) {
        String path = r.get("FILEPATH");
        if (path.isEmpty()) {
            return Reply.fail("文件路径不能为空");
        }
        String url = "http://static.example:8906/oss/" + path;
        String signed = "?maxsize=" + MAX_UPLOAD + "&signature=" + Wire.md5(path + MAX_UPLOAD);
        return Reply.ok("查询成功").put("signUrl", url + signed).put("url", url);
    }

    /**
     * Why the store refuses a PUT of size bytes to path with this query, or null when it takes it:
     * the signature must be the one issued for the path and its limit, and the file within that limit.
     */
    static String refusal(String path, String query, int size) {
        Map<String, String> q = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            q.put(pair.substring(0, Math.max(0, pair.indexOf('='))), pair.substring(pair.indexOf('=') + 1));
        }
        String max = q.getOrDefault("maxsize", "");
        if (!max.matches("\\d{1,9}") || !Wire.md5(path + max).equals(q.get("signature"))) {
            return "SignatureDoesNotMatch";
        }
        return size > Integer.parseInt(max) ? "EntityTooLarge" : null;
    }
}
