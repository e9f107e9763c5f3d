package stubserver;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import stubserver.StandInServer.Handler;

/**
 * Codes of the account: phone change, account closing, notices and messages, and the work orders for
 * payments that did not arrive. Notices, messages and unarrived payments come from data-account.xml;
 * work orders are kept as they are created and cancelled.
 */
final class AccountCodes {

    /** phone -> payments that did not arrive (LOGNO TXNAMT IDFID SYSDAT PAYCHANNEL PAYCHANNELPIC). */
    static final Map<String, List<Map<String, String>>> RECEIPTS = new LinkedHashMap<>();
    /** phone -> work orders (WORKID LOGNO AMOUNT IDFID TRADETIME STATUS PAYCHANNEL ...). */
    static final Map<String, List<Map<String, String>>> ORDERS = new LinkedHashMap<>();
    /** Notices for every user (pushMsgPage), newest first. */
    static final List<Map<String, String>> NOTICES = new ArrayList<>();
    /** Messages of the old message centre (pushMsgQuery), by REFTYPE. */
    static final List<Map<String, String>> MESSAGES = new ArrayList<>();

    private AccountCodes() {
    }

    static void install(Map<String, Handler> codes) {
        load(new File(System.getProperty("standin.data.account", "stubs/server/data-account.xml")));
        codes.put("passwordCheck", r -> {
            Map<String, String> u = user(r, "OLDPHONENUMBER");
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            return u.get("PASSWORD").equals(r.get("LOGINPASSWORD")) ? Reply.ok("验证成功") : Reply.fail("登录密码错误");
        });
        codes.put("identityCheck", r -> {
            Map<String, String> u = user(r, "OLDPHONENUMBER");
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            boolean same = r.get("IDENTITYCARD").equalsIgnoreCase(u.getOrDefault("CORPORATEIDENTITY", ""))
                    && r.get("SETTLEACCOUNTS").equals(u.getOrDefault("ACTNO", ""));
            return same && !r.get("IDENTITYCARD").isEmpty() ? Reply.ok("验证成功") : Reply.fail("身份证号或银行卡号不正确");
        });
        codes.put("modifyPhonemunber", AccountCodes::modifyPhone);
        codes.put("userCancle", r -> {
            Map<String, String> u = r.user();
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            if ("1".equals(u.get("CANCELAPPLIED"))) {
                return Reply.fail("您已提交过注销申请,请耐心等待");
            }
            u.put("CANCELAPPLIED", "1");
            return Reply.ok("申请成功");
        });
        codes.put("pushMsgPage", r -> rows(Reply.ok("查询成功"), page(NOTICES, r.get("CURRENTPAGE"), r.get("PAGESIZE"))));
        codes.put("pushMsgQuery", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> m : MESSAGES) {
                if (m.get("REFTYPE").equals(r.get("REFTYPE"))) {
                    list.add(m);
                }
            }
            return rows(Reply.ok("查询成功"), list);
        });
        codes.put("merchantReceiptInfoQuery", r -> {
            List<Map<String, String>> open = new ArrayList<>();
            for (Map<String, String> p : RECEIPTS.getOrDefault(phone(r), List.of())) {
                if (activeOrder(phone(r), p.get("LOGNO")) == null) {
                    open.add(p);
                }
            }
            return rows(Reply.ok("查询成功"), page(open, r.get("PAGENUM"), r.get("NUMPERPAG")));
        });
        codes.put("createWorkOrder", AccountCodes::createOrder);
        codes.put("queryWorkOrder", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> o : ORDERS.getOrDefault(phone(r), List.of())) {
                if (r.get("STATUS").isEmpty() || r.get("STATUS").equals(o.get("STATUS"))) {
                    list.add(o);
                }
            }
            return rows(Reply.ok("查询成功"), page(list, r.get("PAGENUM"), r.get("PAGESIZE")));
        });
        codes.put("cancelWorkOrder", r -> {
            for (Map<String, String> o : ORDERS.getOrDefault(phone(r), List.of())) {
                if (o.get("WORKID").equals(r.get("WORKID"))) {
                    if (!"0".equals(o.get("STATUS"))) {
                        return Reply.fail("工单已处理,不能取消");
                    }
                    o.put("STATUS", "2");
                    return Reply.ok("工单已取消");
                }
            }
            return Reply.fail("工单不存在");
        });
    }

    private static Reply modifyPhone(Req r) {
        String oldPhone = r.get("OLDPHONENUMBER");
        String newPhone = r.get("NEWPHONENUMBER");
        Map<String, String> u = r.state.users.get(oldPhone);
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (newPhone.isEmpty() || r.state.users.containsKey(newPhone)) {
            return Reply.fail("该手机号已注册");
        }
        if (!r.state.smsCodes.containsKey(newPhone)) {
            return Reply.fail("请先验证新手机号");
        }
        r.state.smsCodes.remove(newPhone);
        r.state.users.remove(oldPhone);
        r.state.tokens.values().remove(oldPhone);
        u.put("PHONENUMBER", newPhone);
        r.state.users.put(newPhone, u);
        move(RECEIPTS, oldPhone, newPhone);
        move(ORDERS, oldPhone, newPhone);
        return Reply.ok("手机号修改成功,请重新登录");
    }

    private static Reply createOrder(Req r) {
        String phone = phone(r);
        Map<String, String> payment = null;
        for (Map<String, String> p : RECEIPTS.getOrDefault(phone, List.of())) {
            if (p.get("LOGNO").equals(r.get("LOGNO"))) {
                payment = p;
            }
        }
        if (payment == null) {
            return Reply.fail("未找到该笔交易");
        }
        if (activeOrder(phone, payment.get("LOGNO")) != null) {
            return Reply.fail("该笔交易已有处理中的工单");
        }
        List<Map<String, String>> orders = ORDERS.computeIfAbsent(phone, k -> new ArrayList<>());
        Map<String, String> o = new LinkedHashMap<>();
        o.put("WORKID", "W" + (1000 + ORDERS.values().stream().mapToInt(List::size).sum()));
        o.put("LOGNO", payment.get("LOGNO"));
        o.put("AMOUNT", r.get("AMOUNT"));
        o.put("IDFID", r.get("IDFID"));
        o.put("TRADETIME", r.get("TRADETIME"));
        o.put("STATUS", "0");
        o.put("PAYCHANNEL", payment.get("PAYCHANNEL"));
        o.put("PAYCHANNELPIC", payment.get("PAYCHANNELPIC"));
        o.put("PARTICULARS", "");
        orders.add(0, o);
        return Reply.ok("工单提交成功");
    }

    /** The open (in progress) or finished work order of the payment, or null. */
    private static Map<String, String> activeOrder(String phone, String logNo) {
        for (Map<String, String> o : ORDERS.getOrDefault(phone, List.of())) {
            if (o.get("LOGNO").equals(logNo) && ("0".equals(o.get("STATUS")) || "1".equals(o.get("STATUS")))) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, String> user(Req r, String field) {
        return r.session != null ? r.session : r.state.users.get(r.get(field));
    }

    private static String phone(Req r) {
        Map<String, String> u = r.user();
        return u == null ? "" : u.get("PHONENUMBER");
    }

    /** One page of the list; pages count from 1, a missing size means the whole list. */
    static List<Map<String, String>> page(List<Map<String, String>> list, String pageNum, String pageSize) {
        int size = number(pageSize, list.size());
        int from = (Math.max(number(pageNum, 1), 1) - 1) * size;
        return size <= 0 || from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Reply rows(Reply reply, List<Map<String, String>> rows) {
        rows.forEach(reply::row);
        return reply;
    }

    private static void move(Map<String, List<Map<String, String>>> map, String from, String to) {
        List<Map<String, String>> list = map.remove(from);
        if (list != null) {
            map.put(to, list);
        }
    }

    private static void load(File file) {
        RECEIPTS.clear();
        ORDERS.clear();
        NOTICES.clear();
        MESSAGES.clear();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element e = (Element) n;
                Map<String, String> fields = new LinkedHashMap<>();
                NamedNodeMap attrs = e.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    fields.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
                }
                switch (e.getTagName()) {
                    case "receipt":
                        RECEIPTS.computeIfAbsent(fields.remove("phone"), k -> new ArrayList<>()).add(fields);
                        break;
                    case "notice":
                        NOTICES.add(fields);
                        break;
                    case "message":
                        MESSAGES.add(fields);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown element in " + file + ": " + e.getTagName());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + file, e);
        }
    }
}
