package stubserver;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import stubserver.StandInServer.Handler;

/**
 * Codes of stores, terminals, merchant QR codes, barcode collection and the scan-to-apply merchant
 * application. Each user has
 * stores (merchants): the first is made from the login fields (MERCID, MERSNM, TERMNO); addStore
 * adds more under the same terminal group (an enterprise of OnboardingCodes.COMPANIES by credit code).
 * Regions and business scopes come from stubs/server/stores.xml (or -Dstandin.stores).
 */
final class StoreCodes {

    /** Terminals a user may bind at most (getUserTermsList MAXBINDNUM counts down to 0). */
    static final int MAX_TERMINALS = 5;
    /** How often a short name may be changed. */
    static final int SHORT_NAME_CHANGES = 3;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** phone -> the user's stores. */
    private static final Map<String, List<Map<String, String>>> STORES = new HashMap<>();
    /** phone -> the user's merchant QR codes (newMicroMerAuth). */
    private static final Map<String, List<Map<String, String>>> QR_CODES = new HashMap<>();
    private static final List<Map<String, String>> PROVINCES = new ArrayList<>();
    private static final Map<String, List<Map<String, String>>> CITIES = new HashMap<>();
    private static final List<Map<String, String>> SCOPES = new ArrayList<>();
    private static final List<Map<String, String>> DEVICE_TYPES = new ArrayList<>();
    private static int nextId = 200001;

    private StoreCodes() {
    }

    static void install(Map<String, Handler> codes) {
        load(new File(System.getProperty("standin.stores", "stubs/server/stores.xml")));
        codes.put("getUserTermsList", signedIn(StoreCodes::terminals));
        codes.put("unBind", signedIn(StoreCodes::unbind));
        codes.put("queryIsLive", signedIn((r, u, stores) -> bind(r, r.get("TERMID"), r.get("CUSTOMERID"), u, stores)));
        codes.put("scannerTermBound", signedIn(StoreCodes::scanBind));
        codes.put("getAuthenticationResult", r -> Reply.ok("查询成功").put("SUCCESS", "0").put("PROGRESS", "人脸认证未通过"));
        codes.put("changeMerchant", signedIn(StoreCodes::changeMerchant));
        codes.put("createMerchantId", signedIn((r, u, stores) -> Reply.ok("查询成功").put("DATA", "M" + nextId++)));
        codes.put("addMerchant", signedIn(StoreCodes::addMerchant));
        codes.put("userCodeReportListQry", signedIn(StoreCodes::merchants));
        codes.put("listProvince", r -> rows(Reply.ok("查询成功"), PROVINCES));
        codes.put("listCity", r -> rows(Reply.ok("查询成功"), CITIES.getOrDefault(r.get("PARCOD"), List.of())));
        codes.put("findScobusAll", r -> rows(Reply.ok("查询成功"), SCOPES));
        codes.put("addStore", signedIn(StoreCodes::addStore));
        codes.put("listStore", signedIn(StoreCodes::groupStores));
        codes.put("switchStore", signedIn(StoreCodes::switchStore));
        codes.put("getShortName", signedIn(StoreCodes::shortName));
        codes.put("getRandomShopName", StoreCodes::randomName);
        codes.put("updateShortName", signedIn(StoreCodes::updateShortName));
        codes.put("listStoreAll", signedIn(StoreCodes::listStoreAll));
        codes.put("getStoreInfo", signedIn(StoreCodes::storeInfo));
        codes.put("newMicroMerAuth", signedIn(StoreCodes::openQrCode));
        codes.put("merCodeReportListQry", signedIn(StoreCodes::qrCodes));
        codes.put("passiveScanCode", signedIn(StoreCodes::collect));
        codes.put("300143", r -> rows(Reply.ok("查询成功"), DEVICE_TYPES));
        codes.put("daywithdrawLimitQuery", signedIn((r, u, stores) -> Reply.ok("查询成功")
                .put("DATA", u.getOrDefault("DAYWITHDRAWLIMIT", "5000000"))));
        codes.put("businessAreaUpdate", signedIn(StoreCodes::businessArea));
        codes.put("selectPayChannel", signedIn(merchantSwitch("IDFID", "切换成功")));
        codes.put("appSetSwitch", signedIn(merchantSwitch("INSURESWITCH", "设置成功")));
        codes.put("queryPayChannel", signedIn((r, u, stores) -> switchState(r, stores, "IDFID", "IDFID", "8").put("ISSHOW", "1")));
        codes.put("queryAppSetSwitch", signedIn((r, u, stores) -> switchState(r, stores, "INSURESWITCH", "DATA", "0")));
        codes.put("findOpenProvince", r -> OnboardingCodes.area(OnboardingCodes.PROVINCES, ""));
        codes.put("getSubBankInf", StoreCodes::branches);
        codes.put("itExistBankCardImg", signedIn((r, u, stores) -> Reply.ok("查询成功")
                .put("ISEXIST", value(u.get("BANKCARDFRONT")).isEmpty() ? "0" : "1")));
        codes.put("scanCodeAddMer", signedIn(StoreCodes::scanCodeApply));
        codes.put("obtainEnterPrise", signedIn(StoreCodes::application));
    }

    /** A handler for a signed-in user: (request, user, the user's stores) -> reply. */
    private interface UserHandler {
        Reply handle(Req r, Map<String, String> user, List<Map<String, String>> stores);
    }

    private static Handler signedIn(UserHandler h) {
        return r -> {
            Map<String, String> u = r.user();
            return u == null ? Reply.fail("用户不存在") : h.handle(r, u, stores(u));
        };
    }

    private static List<Map<String, String>> stores(Map<String, String> u) {
        return STORES.computeIfAbsent(u.get("PHONENUMBER"), phone -> {
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> s = newStore(u.get("MERCID"), u.get("MERSNM"), "5499");
            s.put("TERMPHYNO", value(u.get("TERMNO")));
            s.put("merchantStatus", s.get("TERMPHYNO").isEmpty() ? "2" : "3");
            s.put("reportStatus", "2");
            s.put("currentStore", "1");
            list.add(s);
            return list;
        });
    }

    private static Map<String, String> newStore(String id, String name, String mcc) {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("CUSTOMERID", id);
        s.put("GROUP", id);
        s.put("SHOPNAME", value(name));
        s.put("SHORTNAME", value(name));
        s.put("MCCCODE", mcc);
        s.put("BUSINESSSCOPE", scopeName(mcc));
        s.put("PROVINCE", "北京市");
        s.put("CITY", "北京市");
        s.put("AREA", "东城区");
        s.put("TERMPHYNO", "");
        s.put("merchantStatus", "1");
        s.put("reportStatus", "1");
        s.put("currentStore", "0");
        s.put("CHANGESLEFT", String.valueOf(SHORT_NAME_CHANGES));
        s.put("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return s;
    }

    private static Map<String, String> store(List<Map<String, String>> stores, String id) {
        for (Map<String, String> s : stores) {
            if (s.get("CUSTOMERID").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static Reply terminals(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Reply reply = Reply.ok("查询成功");
        int bound = 0;
        for (Map<String, String> s : stores) {
            if (!s.get("TERMPHYNO").isEmpty()) {
                bound++;
            }
            if (s.get("CUSTOMERID").equals(s.get("GROUP"))) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : new String[]{"CUSTOMERID", "BUSINESSSCOPE", "SHOPNAME", "TERMPHYNO", "MCCCODE",
                        "PROVINCE", "CITY", "AREA", "SHORTNAME"}) {
                    row.put(k, s.get(k));
                }
                row.put("TERMNAME", s.get("TERMPHYNO").isEmpty() ? "" : "电签POS");
                row.put("TERMTYPE", s.get("TERMPHYNO").isEmpty() ? "" : "1");
                reply.row(row);
            }
        }
        return reply.put("MAXBINDNUM", String.valueOf(Math.max(0, MAX_TERMINALS - bound)));
    }

    private static Reply unbind(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        String sn = r.get("TERMID");
        for (Map<String, String> s : stores) {
            if (!sn.isEmpty() && sn.equals(s.get("TERMPHYNO"))) {
                s.put("TERMPHYNO", "");
                s.put("merchantStatus", "2");
                if (sn.equals(u.get("TERMNO"))) {
                    u.put("TERMNO", "");
                }
                return Reply.ok("解绑成功");
            }
        }
        return Reply.fail("终端不存在或未绑定");
    }

    /** queryIsLive: checks the SN and binds it to the store, or asks for a face check first. */
    private static Reply bind(Req r, String sn, String storeId, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> s = store(stores, storeId);
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        if (!sn.matches("[0-9A-Za-z]{6,20}")) {
            return Reply.fail("终端SN号格式错误");
        }
        for (List<Map<String, String>> list : STORES.values()) {
            for (Map<String, String> other : list) {
                if (sn.equals(other.get("TERMPHYNO"))) {
                    return Reply.fail("该终端已被绑定");
                }
            }
        }
        if (r.state.users.values().stream().anyMatch(x -> sn.equals(x.get("TERMNO")))) {
            return Reply.fail("该终端已被绑定");
        }
        long bound = stores.stream().filter(x -> !x.get("TERMPHYNO").isEmpty()).count();
        if (bound >= MAX_TERMINALS || !s.get("TERMPHYNO").isEmpty()) {
            return Reply.ok("查询成功").put("ISOVER5", "1").put("MSG", "该商户已绑定终端，请新增商户后绑定");
        }
        if ("1".equals(u.get("NEEDFACE"))) {
            return Reply.ok("查询成功").put("ISOVER5", "0").put("NEEDAUTH", "1")
                    .put("AUTHURL", "https://h5.example:6001/face/index.html?orderNo=F" + digits(10));
        }
        s.put("TERMPHYNO", sn);
        s.put("merchantStatus", "3");
        return Reply.ok("查询成功").put("ISOVER5", "0").put("NEEDAUTH", "0");
    }

    /**
     * scannerTermBound: binds the scanned SN (TERMPHYNO) to the current store by queryIsLive's rules;
     * what queryIsLive sends on to another step (a new store, a face check) is refused here.
     */
    private static Reply scanBind(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Reply checked = bind(r, r.get("TERMPHYNO"), u.get("MERCID"), u, stores);
        if (!Reply.OK.equals(checked.code) || "0".equals(checked.fields.get("NEEDAUTH"))) {
            return checked;
        }
        return Reply.fail(checked.fields.getOrDefault("MSG", "该终端需人脸认证"));
    }

    /**
     * addMerchant: a new merchant (store of its own group) under the id createMerchantId gave; the
     * user's repeated addMerchant of that id (a retry after a refused terminal) is the same merchant.
     */
    private static Reply addMerchant(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        String id = r.get("CUSTOMERID");
        if (id.isEmpty()) {
            return Reply.fail("商户编号无效");
        }
        if (store(stores, id) != null) {
            return Reply.ok("添加成功");
        }
        String mcc = "";
        for (Map<String, String> scope : SCOPES) {
            if (scope.get("SCOBUS").equals(r.get("SCOBUS"))) {
                mcc = scope.get("MERTYP");
            }
        }
        if (mcc.isEmpty() || r.get("NAMEOFSHOP").isEmpty()) {
            return Reply.fail("请填写店铺名称和经营范围");
        }
        Map<String, String> s = newStore(id, r.get("NAMEOFSHOP"), mcc);
        s.put("PROVINCE", r.get("OPENPROVINCE"));
        s.put("CITY", r.get("OPENCITY"));
        s.put("AREA", r.get("OPENAREA"));
        s.put("merchantStatus", "2");
        stores.add(s);
        return Reply.ok("添加成功");
    }

    private static Reply changeMerchant(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> s = store(stores, r.get("MERCHANTID"));
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        u.put("MERCID", s.get("CUSTOMERID"));
        u.put("MERSNM", s.get("SHOPNAME"));
        u.put("TERMNO", s.get("TERMPHYNO"));
        return Reply.ok("切换成功");
    }

    private static Reply merchants(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Reply reply = Reply.ok("查询成功");
        for (Map<String, String> s : stores) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("MERCID", s.get("CUSTOMERID"));
            row.put("SHOPNAME", s.get("SHOPNAME"));
            row.put("WECHATMERCHANTID", qrCodeNo(u, s, "weiXin"));
            row.put("ALIMERCHANTID", qrCodeNo(u, s, "aliPay"));
            reply.row(row);
        }
        return reply;
    }

    private static String qrCodeNo(Map<String, String> u, Map<String, String> s, String type) {
        for (Map<String, String> q : QR_CODES.getOrDefault(u.get("PHONENUMBER"), List.of())) {
            if (q.get("MERTYPE").equals(type) && q.get("CUSTOMERID").equals(s.get("CUSTOMERID"))) {
                return q.get("MERNO");
            }
        }
        return "";
    }

    private static Reply addStore(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> from = store(stores, r.get("CUSTOMERID"));
        if (from == null) {
            return Reply.fail("商户不存在");
        }
        String[] enterprise = null;
        for (String[] c : OnboardingCodes.COMPANIES) {
            if (c[1].equals(r.get("CREDITCODE"))) {
                enterprise = c;
            }
        }
        if (enterprise == null) {
            return Reply.fail("营业执照不存在");
        }
        if (scopeName(r.get("MCCCODE")).isEmpty()) {
            return Reply.fail("经营范围不存在");
        }
        for (Map<String, String> s : stores) {
            if (s.get("GROUP").equals(from.get("GROUP")) && enterprise[1].equals(s.get("CREDITCODE"))) {
                return Reply.fail("该营业执照已添加店铺");
            }
        }
        Map<String, String> s = newStore("M" + nextId++, enterprise[0], r.get("MCCCODE"));
        s.put("GROUP", from.get("GROUP"));
        s.put("CREDITCODE", enterprise[1]);
        s.put("ADDRESS", enterprise[5]);
        stores.add(s);
        return Reply.ok("新增店铺成功");
    }

    private static Reply groupStores(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> from = store(stores, r.get("CUSTOMERID"));
        if (from == null) {
            return Reply.fail("商户不存在");
        }
        Reply reply = Reply.ok("查询成功");
        for (Map<String, String> s : stores) {
            if (s.get("GROUP").equals(from.get("GROUP"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("businessName", s.get("SHOPNAME"));
                row.put("merchantId", s.get("CUSTOMERID"));
                row.put("currentStore", s.get("currentStore"));
                row.put("posUrl", "");
                reply.row(row);
            }
        }
        return reply;
    }

    /** Moves the group's terminal to the chosen store, which becomes the receiving store. */
    private static Reply switchStore(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> from = store(stores, r.get("CUSTOMERID"));
        Map<String, String> to = store(stores, r.get("SWITCHCUSTOMERID"));
        if (from == null || to == null || !from.get("GROUP").equals(to.get("GROUP"))) {
            return Reply.ok("查询成功").put("SUCCEED", "0").put("MSG", "门店不存在");
        }
        Map<String, String> current = null;
        for (Map<String, String> s : stores) {
            if (s.get("GROUP").equals(from.get("GROUP")) && "1".equals(s.get("currentStore"))) {
                current = s;
            }
        }
        if (current == to) {
            return Reply.ok("查询成功").put("SUCCEED", "0").put("MSG", "该门店已是收款门店");
        }
        String sn = current == null ? from.get("TERMPHYNO") : current.get("TERMPHYNO");
        for (Map<String, String> s : stores) {
            if (s.get("GROUP").equals(from.get("GROUP"))) {
                s.put("currentStore", s == to ? "1" : "0");
                s.put("TERMPHYNO", s == to ? sn : "");
                if (!"0".equals(s.get("merchantStatus")) && !"1".equals(s.get("merchantStatus"))) {
                    s.put("merchantStatus", s == to && !sn.isEmpty() ? "3" : "2");
                }
            }
        }
        return Reply.ok("切换成功").put("SUCCEED", "1");
    }

    private static Reply shortName(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> s = store(stores, r.get("CUSTOMERID"));
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        return Reply.ok("查询成功").put("SHORTNAME", s.get("SHORTNAME")).put("SHOPNAME", s.get("SHOPNAME"))
                .put("MODIFICATIONNUMBER", s.get("CHANGESLEFT"))
                .put("MODIFYMSG", "商户简称还可修改" + s.get("CHANGESLEFT") + "次");
    }

    private static Reply randomName(Req r) {
        String scope = scopeName(r.get("BUSINESSCODE"));
        if (scope.isEmpty()) {
            return Reply.fail("经营类目不存在");
        }
        String[] words = {"鑫", "悦", "佳", "顺", "盛", "福", "源", "和"};
        return Reply.ok("查询成功").put("SHOPNAME", words[RANDOM.nextInt(words.length)]
                + words[RANDOM.nextInt(words.length)] + scope);
    }

    private static Reply updateShortName(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> s = store(stores, r.get("CUSTOMERID"));
        String name = r.get("SHORTNAME").trim();
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        if (name.isEmpty() || name.matches("\\d+")) {
            return Reply.fail("店铺名称不能为空或纯数字");
        }
        int left = Integer.parseInt(s.get("CHANGESLEFT"));
        if (left <= 0) {
            return Reply.fail("商户简称修改次数已用完");
        }
        s.put("SHORTNAME", name);
        s.put("CHANGESLEFT", String.valueOf(left - 1));
        return Reply.ok("修改成功").put("DATA", "0");
    }

    private static Reply listStoreAll(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        List<Map<String, String>> found = new ArrayList<>();
        String status = r.get("MERCHANTSTATUS");
        String search = r.get("SHOPNAME");
        for (Map<String, String> s : stores) {
            if ((status.isEmpty() || status.equals(s.get("merchantStatus")))
                    && (search.isEmpty() || s.get("SHOPNAME").contains(search) || s.get("CUSTOMERID").contains(search))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("merchantId", s.get("CUSTOMERID"));
                row.put("shopName", s.get("SHOPNAME"));
                row.put("merchantStatus", s.get("merchantStatus"));
                row.put("bindSn", s.get("TERMPHYNO"));
                row.put("monthAmount", String.valueOf(amount(u, s, new SimpleDateFormat("yyyyMM").format(new Date()))));
                row.put("totalAmount", String.valueOf(amount(u, s, "")));
                row.put("reportStatus", s.get("reportStatus"));
                row.put("reportFailMsg", "");
                row.put("createTime", s.get("createTime"));
                row.put("aliUrl", "");
                found.add(row);
            }
        }
        return rows(Reply.ok("查询成功"), page(found, r));
    }

    /** Collected amount (fen) of a store, over the user's receipts whose time starts with the prefix. */
    private static long amount(Map<String, String> u, Map<String, String> s, String timePrefix) {
        long sum = 0;
        for (Map<String, String> t : HomeCodes.TRADES.getOrDefault(u.get("PHONENUMBER"), List.of())) {
            if (t.get("STORE").equals(s.get("CUSTOMERID")) && t.get("TIME").startsWith(timePrefix)) {
                sum += Long.parseLong(t.get("AMOUNT"));
            }
        }
        return sum;
    }

    private static Reply storeInfo(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Map<String, String> s = store(stores, r.get("CUSTOMERID"));
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        Map<String, String> dto = new LinkedHashMap<>();
        dto.put("merchantName", value(u.get("MERSNM")));
        dto.put("posUrl", "");
        dto.put("shopName", s.get("SHOPNAME"));
        dto.put("bindSn", s.get("TERMPHYNO"));
        dto.put("posType", s.get("TERMPHYNO").isEmpty() ? "" : "1");
        dto.put("reportStatus", s.get("reportStatus"));
        dto.put("shortName", s.get("SHORTNAME"));
        dto.put("phone", u.get("PHONENUMBER"));
        dto.put("idCard", value(u.get("CORPORATEIDENTITY")));
        dto.put("expiryDateBegin", "");
        dto.put("expiryDateEnd", "");
        dto.put("address", s.getOrDefault("ADDRESS", s.get("PROVINCE") + s.get("CITY") + s.get("AREA")));
        dto.put("bankCard", value(u.get("ACTNO")));
        return Reply.ok("查询成功").object("storeInfoDto", dto);
    }

    /** newMicroMerAuth: opens a WeChat and an Alipay merchant code for the current store. */
    private static Reply openQrCode(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        if (!r.get("CREDITCARDNO").matches("\\d{13,19}")) {
            return Reply.fail("信用卡卡号格式错误");
        }
        if (!r.get("CREDITCARDPHONE").matches("1\\d{10}")) {
            return Reply.fail("预留手机号格式错误");
        }
        if (!r.get("CREDITEXPIRYDATE").matches("(0[1-9]|1[0-2])\\d{2}")) {
            return Reply.fail("信用卡有效期格式错误");
        }
        if (r.get("MYPIC").isEmpty() || r.get("CREDITCARDPIC").isEmpty()) {
            return Reply.fail("请上传照片");
        }
        String missing = OnboardingCodes.unstored(r, "MYPIC", "CREDITCARDPIC");
        if (missing != null) {
            return Reply.fail("照片未上传: " + missing);
        }
        String mcc = "";
        for (Map<String, String> scope : SCOPES) {
            if (scope.get("SCOBUS").equals(r.get("SCOBUS"))) {
                mcc = scope.get("MERTYP");
            }
        }
        if (mcc.isEmpty()) {
            return Reply.fail("经营范围不存在");
        }
        Map<String, String> s = store(stores, u.get("MERCID"));
        List<Map<String, String>> codes = QR_CODES.computeIfAbsent(u.get("PHONENUMBER"), p -> new ArrayList<>());
        for (String type : new String[]{"weiXin", "aliPay"}) {
            if (!qrCodeNo(u, s, type).isEmpty()) {
                return Reply.fail("该商户已开通收款码");
            }
        }
        for (String type : new String[]{"weiXin", "aliPay"}) {
            Map<String, String> q = new LinkedHashMap<>();
            q.put("CUSTOMERID", s.get("CUSTOMERID"));
            q.put("MERTYPE", type);
            q.put("MERNO", (type.equals("weiXin") ? "WX" : "ZFB") + digits(10));
            q.put("SHOPNAME", s.get("SHOPNAME"));
            q.put("SETTLEMODE", "T1");
            q.put("SINGLEAMT", "500000");
            q.put("DAYAMT", "5000000");
            q.put("ISSHOW", "1");
            q.put("CERTURL", "https://h5.example:6001/cert/" + type + ".html");
            codes.add(q);
        }
        return Reply.ok("上报成功");
    }

    private static Reply qrCodes(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        Reply reply = Reply.ok("查询成功");
        for (Map<String, String> q : QR_CODES.getOrDefault(u.get("PHONENUMBER"), List.of())) {
            if (r.get("MERTYPE").isEmpty() || r.get("MERTYPE").equals(q.get("MERTYPE"))) {
                Map<String, String> row = new LinkedHashMap<>(q);
                row.remove("CUSTOMERID");
                reply.row(row);
            }
        }
        return reply;
    }

    /** businessAreaUpdate: the merchant's business scope (SCOBUS), or else its province and city. */
    private static Reply businessArea(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        if (!r.get("SCOBUS").isEmpty()) {
            if (SCOPES.stream().noneMatch(scope -> scope.get("SCOBUS").equals(r.get("SCOBUS")))) {
                return Reply.fail("经营范围不存在");
            }
            u.put("SCOBUS", r.get("SCOBUS"));
        } else if (r.get("PROV").isEmpty() || r.get("CITY").isEmpty()) {
            return Reply.fail("请选择省市");
        } else {
            u.put("PRONAM", r.get("PROV"));
            u.put("AREANAM", r.get("CITY"));
        }
        return Reply.ok("修改成功");
    }

    /**
     * The merchant page's switches, kept on the merchant (MERCID): selectPayChannel picks its pay
     * channel (IDFID), appSetSwitch its 资金安全险 (INSURESWITCH 1 or 0).
     */
    private static UserHandler merchantSwitch(String field, String done) {
        return (r, u, stores) -> {
            Map<String, String> s = store(stores, r.get("MERCID"));
            if (s == null) {
                return Reply.fail("商户不存在");
            }
            s.put(field, r.get(field));
            return Reply.ok(done);
        };
    }

    /** queryPayChannel (IDFID, 8 until one is picked) and queryAppSetSwitch (DATA, 0 until set): what the switches last set. */
    private static Reply switchState(Req r, List<Map<String, String>> stores, String field, String key, String unset) {
        Map<String, String> s = store(stores, r.get("MERCID"));
        if (s == null) {
            return Reply.fail("商户不存在");
        }
        return Reply.ok("查询成功").put(key, s.getOrDefault(field, unset));
    }

    /** getSubBankInf: the branches of the bank (BIGBANKNO, its code) in the city (AREANAM) of OnboardingCodes' regions. */
    private static Reply branches(Req r) {
        String[] bank = null;
        for (String[] b : OnboardingCodes.BANKS) {
            if (b[0].equals(r.get("BIGBANKNO"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return Reply.fail("不支持该银行");
        }
        Reply reply = Reply.ok("查询成功");
        for (String[] city : OnboardingCodes.CITIES) {
            if (city[1].equals(r.get("AREANAM"))) {
                String[] names = {"分行营业部", "城区支行"};
                for (int i = 0; i < names.length; i++) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("SUBBANKNO", bank[2].substring(0, 3) + city[0] + "0000" + (i + 1));
                    row.put("SUBBANKCOD", bank[0]);
                    row.put("SUBBANKNAM", bank[1] + city[1] + names[i]);
                    reply.row(row);
                }
            }
        }
        return reply;
    }

    /** scanCodeAddMer: the scan-to-apply merchant, its settlement branch and stored photos, kept in the user's fields. */
    private static Reply scanCodeApply(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        for (String k : new String[]{"BUSNAM", "PROVINCE", "CITY", "OPNBNKNAM", "CREDITPRONAME", "CREDITCITYNAME"}) {
            if (r.get(k).isEmpty()) {
                return Reply.fail("资料不完整: " + k);
            }
        }
        if (SCOPES.stream().noneMatch(scope -> scope.get("SCOBUS").equals(r.get("SCOBUS")))) {
            return Reply.fail("经营范围不存在");
        }
        String missing = OnboardingCodes.unstored(r, "DOORHEADSIGN", "STOREPIC");
        if (missing != null) {
            return Reply.fail("照片未上传: " + missing);
        }
        r.fields.forEach((k, v) -> {
            if (!v.isEmpty() && !"TRANCODE".equals(k) && !"PHONENUMBER".equals(k)) {
                u.put(k, v);
            }
        });
        return Reply.ok("申请成功");
    }

    /** obtainEnterPrise: the merchant data that scanCodeAddMer or 699001 left in the user's fields. */
    private static Reply application(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        if (value(u.get("BUSNAM")).isEmpty()) {
            return Reply.fail("未提交商户资料");
        }
        Reply reply = Reply.ok("查询成功");
        for (String k : new String[]{"BUSNAM", "PROVINCE", "CITY", "ADDRESS", "SCOBUS", "CONTACTTELEPHONE",
                "SHOPINTRODUCE", "BUSINESSNO"}) {
            reply.put(k, value(u.get(k)));
        }
        return reply;
    }

    /** passiveScanCode: a payer's WeChat (10-15, 18 digits) or Alipay (25-30, 16-24 digits) code. */
    private static Reply collect(Req r, Map<String, String> u, List<Map<String, String>> stores) {
        String amount = r.get("AMOUNT");
        String code = r.get("AUTHCODE");
        if (!amount.matches("\\d{1,9}") || Long.parseLong(amount) <= 0 || Long.parseLong(amount) > 100000000L) {
            return Reply.fail("金额错误");
        }
        if (!code.matches("1[0-5]\\d{16}") && !code.matches("(2[5-9]|30)\\d{14,22}")) {
            return Reply.fail("付款码无效");
        }
        HomeCodes.receipt(u, Long.parseLong(amount), code);
        return Reply.ok("收款成功");
    }

    private static List<Map<String, String>> page(List<Map<String, String>> all, Req r) {
        int size = number(r.get("PAGESIZE"), 20);
        int from = (Math.max(number(r.get("PAGENUM"), 1), 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Reply rows(Reply reply, List<Map<String, String>> rows) {
        rows.forEach(reply::row);
        return reply;
    }

    private static String scopeName(String mcc) {
        for (Map<String, String> scope : SCOPES) {
            if (scope.get("MERTYP").equals(mcc)) {
                return scope.get("SCOBUS");
            }
        }
        return "";
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static void load(File file) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element e = (Element) n;
                switch (e.getTagName()) {
                    case "province":
                        PROVINCES.add(attributes(e));
                        List<Map<String, String>> cities = new ArrayList<>();
                        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                            if (c.getNodeType() == Node.ELEMENT_NODE) {
                                cities.add(attributes((Element) c));
                            }
                        }
                        CITIES.put(e.getAttribute("AREACOD"), cities);
                        break;
                    case "scope":
                        SCOPES.add(attributes(e));
                        break;
                    case "devtype":
                        DEVICE_TYPES.add(attributes(e));
                        break;
                    default:
                        throw new IllegalArgumentException("unknown element in " + file + ": " + e.getTagName());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static Map<String, String> attributes(Element e) {
        Map<String, String> map = new LinkedHashMap<>();
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        return map;
    }
}
