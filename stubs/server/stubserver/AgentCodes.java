package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StandInServer.Handler;

/**
 * Codes of the agent assistant (ryfzs): account and withdrawals, home figures, trades, merchants,
 * terminals, profit records and shop orders. The agent is the user of the PHONENUMBER (or MERCID) sent; its
 * rows come from the data file's agent element (a row's agent attribute names the agent's phone,
 * ago the days before today) and change with the requests (withdraw, ship). Amounts are in fen.
 */
final class AgentCodes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");
    /** The agent's share of a trade's fee. */
    private static final BigDecimal SHARE = new BigDecimal("0.2");

    private AgentCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("getAgentAccount", r -> agent(r, a -> Reply.ok("查询成功").putAll(account(r, a))));
        codes.put("agentWithdraw", AgentCodes::withdraw);
        codes.put("agentWithdrawQuery", AgentCodes::withdrawals);
        codes.put("agentHelperHomeQuery", AgentCodes::helperHome);
        codes.put("agentDayTradeQry", r -> agent(r, a -> trades(r, a, today(), today())));
        codes.put("agentHistoryTradeQry", r -> agent(r, a -> trades(r, a, r.get("STARTTIME"), r.get("ENDTIME"))));
        codes.put("agentTreadInfoQry", AgentCodes::profits);
        codes.put("agentReceiptQuery", AgentCodes::receipts);
        codes.put("merchantActiveType", r -> agent(r, a -> list(Reply.ok("查询成功"), rows(r, "activetype", a))));
        codes.put("agentMerInfoQry", AgentCodes::businessList);
        codes.put("agentMerchantQry", AgentCodes::tenants);
        codes.put("agentTermInfoQry", AgentCodes::terminals);
        codes.put("getOrderInfo", AgentCodes::orders);
        codes.put("orderShipment", AgentCodes::ship);
        codes.put("getDetailOrderInfo", AgentCodes::orderDetail);
        codes.put("getMenuInf", r -> {
            Map<String, String> url = first(r.state.agent.getOrDefault("url", List.of()), u -> u.get("ID").equals(r.get("ID")));
            return url == null ? Reply.fail("菜单不存在") : Reply.ok("查询成功").put("URL", url.get("URL"));
        });
    }

    /**
     * Runs the answer for the agent (its phone), or refuses when it is no user. The agent is the
     * user of the PHONENUMBER sent, else of the MERCID (the lists send PHONENUMBER as a filter).
     */
    static Reply agent(Req r, java.util.function.Function<String, Reply> answer) {
        Map<String, String> user = r.user() != null ? r.user() : r.state.users.values().stream()
                .filter(u -> !r.get("MERCID").isEmpty() && r.get("MERCID").equals(u.get("MERCID"))).findFirst().orElse(null);
        return user == null ? Reply.fail("代理商不存在") : answer.apply(user.get("PHONENUMBER"));
    }

    private static List<Map<String, String>> rows(Req r, String kind, String agent) {
        return r.state.agent.getOrDefault(kind, List.of()).stream()
                .filter(row -> agent.equals(row.get("agent"))).collect(Collectors.toList());
    }

    private static Map<String, String> first(List<Map<String, String>> rows, Predicate<Map<String, String>> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    /** The agent's account row, made (balance 0) on first use. */
    private static Map<String, String> account(Req r, String agent) {
        Map<String, String> a = first(rows(r, "account", agent), x -> true);
        if (a == null) {
            a = new LinkedHashMap<>(Map.of("agent", agent, "cash_ac_bal", "0", "withdrawmaxval", "0",
                    "taxpoint", "0", "ac_status", "0"));
            r.state.agent.computeIfAbsent("account", k -> new ArrayList<>()).add(a);
        }
        Map<String, String> out = new LinkedHashMap<>(a);
        out.remove("agent");
        return out;
    }

    private static Reply withdraw(Req r) {
        return agent(r, agent -> {
            account(r, agent);
            Map<String, String> a = first(rows(r, "account", agent), x -> true);
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.get("PAYAMT"));
            } catch (NumberFormatException e) {
                return Reply.fail("提现金额格式不正确");
            }
            if (!r.state.users.get(agent).get("PASSWORD").equals(r.get("PASSWORD"))) {
                return Reply.fail("密码错误");
            }
            if (amount.signum() <= 0) {
                return Reply.fail("提现金额须大于0");
            }
            BigDecimal balance = new BigDecimal(a.get("cash_ac_bal"));
            if (amount.compareTo(balance) > 0) {
                return Reply.fail("可提现余额不足");
            }
            BigDecimal max = new BigDecimal(a.get("withdrawmaxval"));
            if (amount.compareTo(max) > 0) {
                return Reply.fail("超过可提现金额");
            }
            a.put("cash_ac_bal", money(balance.subtract(amount)));
            a.put("withdrawmaxval", money(max.subtract(amount)));
            LocalDateTime now = LocalDateTime.now();
            Map<String, String> record = new LinkedHashMap<>();
            record.put("agent", agent);
            record.put("orderno", "W" + now.format(DAY) + now.format(TIME) + rows(r, "withdraw", agent).size());
            record.put("receiptdate", now.format(DAY));
            record.put("receipttime", now.format(TIME));
            record.put("receiptamt", money(amount));
            record.put("receipttype", "提现");
            r.state.agent.computeIfAbsent("withdraw", k -> new ArrayList<>()).add(record);
            return Reply.ok("提现申请已提交").put("cash_ac_bal", a.get("cash_ac_bal")).put("ORDERNO", record.get("orderno"));
        });
    }

    /** The agent's withdrawals, newest first: amount and tax (the account's taxpoint of it) in fen, date and time. */
    private static Reply withdrawals(Req r) {
        return agent(r, a -> {
            BigDecimal taxpoint = new BigDecimal(account(r, a).get("taxpoint"));
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> w : rows(r, "withdraw", a)) {
                list.add(0, Map.of("payAmt", w.get("receiptamt"), "payDate", w.get("receiptdate"), "payTime", w.get("receipttime"),
                        "taxrevenue", money(new BigDecimal(w.get("receiptamt")).multiply(taxpoint))));
            }
            return list(Reply.ok("查询成功"), list);
        });
    }

    private static Reply helperHome(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> trades = trades(r, a);
            String today = today();
            String yesterday = LocalDate.now().minusDays(1).format(DAY);
            List<Map<String, String>> todays = on(trades, today, today);
            Set<String> traders = todays.stream().map(t -> t.get("mercid")).collect(Collectors.toCollection(LinkedHashSet::new));
            return Reply.ok("查询成功")
                    .put("YESTERDAYREWARD", money(sum(on(trades, yesterday, yesterday), "profit")))
                    .put("ALLREWARD", money(sum(trades, "profit")))
                    .put("DOREWARD", money(sum(todays, "profit")))
                    .put("THATDAYADDMERCHANT", String.valueOf(rows(r, "merchant", a).stream()
                            .filter(m -> today.equals(m.get("applydat"))).count()))
                    .put("BUSINESSTHATDAYCOUNT", String.valueOf(traders.size()))
                    .put("BUSINESSTHATDAYORDERCOUNT", String.valueOf(todays.size()));
        });
    }

    /** The agent's trades, newest first, with tradetime, fee and the agent's profit filled in. */
    private static List<Map<String, String>> trades(Req r, String agent) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : rows(r, "trade", agent)) {
            Map<String, String> row = new LinkedHashMap<>(t);
            row.put("tradetime", LocalDate.now().minusDays(Long.parseLong(t.get("ago"))).format(DAY) + t.get("time"));
            BigDecimal fee = new BigDecimal(t.get("tradecash")).multiply(new BigDecimal(t.get("feerat")))
                    .divide(new BigDecimal(100), 0, RoundingMode.HALF_UP);
            row.put("fee", money(fee));
            row.put("profit", money(fee.multiply(SHARE)));
            out.add(row);
        }
        out.sort(Comparator.comparing((Map<String, String> t) -> t.get("tradetime")).reversed());
        return out;
    }

    /** Rows whose date (digits of the key's value) lies between from and to (either may be empty). */
    private static List<Map<String, String>> on(List<Map<String, String>> rows, String from, String to) {
        return on(rows, "tradetime", from, to);
    }

    private static List<Map<String, String>> on(List<Map<String, String>> rows, String key, String from, String to) {
        String f = digits(from);
        String t = digits(to);
        return rows.stream().filter(row -> {
            String d = digits(row.get(key));
            return (f.isEmpty() || d.compareTo(f) >= 0)
                    && (t.isEmpty() || d.substring(0, Math.min(t.length(), d.length())).compareTo(t) <= 0);
        }).collect(Collectors.toList());
    }

    private static Reply trades(Req r, String agent, String from, String to) {
        List<Map<String, String>> list = on(trades(r, agent), from, to).stream()
                .filter(t -> r.get("MERPHONENUMBER").isEmpty() || r.get("MERPHONENUMBER").equals(t.get("merphonenumber")))
                .filter(t -> r.get("TRADEIDFID").isEmpty() || r.get("TRADEIDFID").equals(t.get("idfid")))
                .collect(Collectors.toList());
        return page(r, Reply.ok("查询成功").put("tradesum", money(sum(list, "tradecash")))
                .put("TRADECOUNT", String.valueOf(list.size())), list);
    }

    private static Reply profits(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> list = on(trades(r, a), r.get("QRYTIMESTART"), r.get("QRYTIMEEND"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> t : list) {
                rows.add(Map.of("ORDERNO", t.get("logno"), "LOGDAT", t.get("tradetime").substring(0, 8), "ICON", t.getOrDefault("ioc", ""),
                        "TRANDAMOUNT", t.get("tradecash"), "PROFITAMOUNT", t.get("profit")));
            }
            List<Map<String, String>> active = on(rows(r, "terminal", a).stream().filter(t -> !t.getOrDefault("activeday", "").isEmpty())
                    .map(t -> withDay(t, "activeday")).collect(Collectors.toList()), "activeday", r.get("QRYTIMESTART"), r.get("QRYTIMEEND"));
            BigDecimal activeProfit = sum(active, "reward");
            BigDecimal tradeProfit = sum(list, "profit");
            BigDecimal total = tradeProfit.add(activeProfit);
            long traders = list.stream().map(t -> t.get("mercid")).distinct().count();
            return page(r, Reply.ok("查询成功")
                    .put("PROFITTOTAL", money(total))
                    .put("TRANDPROFIT", money(tradeProfit))
                    .put("ACTIVEPROFIT", money(activeProfit))
                    .put("TRANDNUM", String.valueOf(list.size()))
                    .put("TRANDAMOUNTTOTAL", money(sum(list, "tradecash")))
                    .put("ACTIVENUM", String.valueOf(active.size()))
                    .put("EACHPROFIT", traders == 0 ? "0" : money(total.divide(BigDecimal.valueOf(traders), 0, RoundingMode.HALF_UP))), rows);
        });
    }

    /** A copy of the row whose key (days before today) is turned into a date. */
    private static Map<String, String> withDay(Map<String, String> row, String key) {
        Map<String, String> out = new LinkedHashMap<>(row);
        out.put(key, LocalDate.now().minusDays(Long.parseLong(row.get(key))).format(DAY));
        return out;
    }

    private static Reply receipts(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> list = new ArrayList<>(on(rows(r, "withdraw", a), "receiptdate",
                    r.get("QRYTIMESTART"), r.get("QRYTIMEEND")));
            Collections.reverse(list);
            return page(r, Reply.ok("查询成功").put("receiptsum", money(sum(list, "receiptamt"))), list);
        });
    }

    private static Reply businessList(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> list = rows(r, "merchant", a).stream()
                    .filter(m -> r.get("TYPE").isEmpty() || "0".equals(r.get("TYPE")) || r.get("TYPE").equals(m.get("activetype")))
                    .filter(m -> r.get("ISREACH").isEmpty() || "0".equals(r.get("ISREACH")) || r.get("ISREACH").equals(m.get("isreach")))
                    .filter(m -> r.get("PHONENUMBER").isEmpty() || r.get("PHONENUMBER").equals(a)
                            || r.get("PHONENUMBER").equals(m.get("merphonenumber")))
                    .collect(Collectors.toList());
            return page(r, Reply.ok("查询成功").put("mercsum", String.valueOf(list.size())), list);
        });
    }

    private static Reply tenants(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> all = rows(r, "merchant", a);
            long certified = all.stream().filter(m -> "true".equals(m.get("certified"))).count();
            List<Map<String, String>> list = all.stream()
                    .filter(m -> r.get("STATUS").isEmpty() || r.get("STATUS").equals(m.get("certified")))
                    .filter(m -> r.get("PHONENUMBER").isEmpty() || r.get("PHONENUMBER").equals(a)
                            || r.get("PHONENUMBER").equals(m.get("merphonenumber")))
                    .collect(Collectors.toList());
            return page(r, Reply.ok("查询成功").put("mercsum", String.valueOf(all.size()))
                    .put("CERTIFIED", String.valueOf(certified)).put("UNCERTIFIED", String.valueOf(all.size() - certified)), list);
        });
    }

    private static Reply terminals(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> list = rows(r, "terminal", a).stream()
                    .filter(t -> r.get("TERMPHYNO").isEmpty() || t.get("TERMPHYNO").contains(r.get("TERMPHYNO")))
                    .filter(t -> r.get("BINDSTATUS").isEmpty() || r.get("BINDSTATUS").equals(t.get("BINDSTATUS")))
                    .filter(t -> r.get("ACTIVESTATUS").isEmpty() || r.get("ACTIVESTATUS").equals(t.get("ACTIVESTATUS")))
                    .filter(t -> r.get("TERMPHYNOSTART").isEmpty() || t.get("TERMPHYNO").compareTo(r.get("TERMPHYNOSTART")) >= 0)
                    .filter(t -> r.get("TERMPHYNOEND").isEmpty() || t.get("TERMPHYNO").compareTo(r.get("TERMPHYNOEND")) <= 0)
                    .collect(Collectors.toList());
            return page(r, Reply.ok("查询成功").put("TOTAL", String.valueOf(list.size()))
                    .put("BINDTERM", String.valueOf(list.stream().filter(t -> "1".equals(t.get("BINDSTATUS"))).count()))
                    .put("ACTIVETERM", String.valueOf(list.stream().filter(t -> "1".equals(t.get("ACTIVESTATUS"))).count())), list);
        });
    }

    /** The agent's orders with orderCreatTime filled in, newest first. */
    private static List<Map<String, String>> orders(Req r, String agent) {
        return rows(r, "order", agent).stream()
                .peek(o -> o.computeIfAbsent("orderCreatTime", k -> LocalDate.now().minusDays(Long.parseLong(o.get("ago")))
                        .format(DAY) + o.get("time")))
                .sorted(Comparator.comparing((Map<String, String> o) -> o.get("orderCreatTime")).reversed())
                .collect(Collectors.toList());
    }

    private static Reply orders(Req r) {
        return agent(r, a -> {
            List<Map<String, String>> list = on(orders(r, a), "orderCreatTime", r.get("ORDERDATEMIN"), r.get("ORDERDATEMAX"))
                    .stream()
                    .filter(o -> r.get("STATUS").isEmpty() || r.get("STATUS").equals(o.get("status")))
                    .filter(o -> r.get("ORDERNO").isEmpty() || r.get("ORDERNO").equals(o.get("orderNo")))
                    .filter(o -> r.get("PHONENUMBER").isEmpty() || r.get("PHONENUMBER").equals(a)
                            || r.get("PHONENUMBER").equals(o.get("phoneNumber")))
                    .collect(Collectors.toList());
            return list(Reply.ok("查询成功"), list);
        });
    }

    private static Reply ship(Req r) {
        return agent(r, a -> {
            Map<String, String> o = first(orders(r, a), x -> x.get("orderNo").equals(r.get("ORDERNO")));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (!"1".equals(o.get("status"))) {
                return Reply.fail("订单不是待发货状态");
            }
            if (r.get("TRANSFERINFO").trim().isEmpty()) {
                return Reply.fail("请填写物流信息");
            }
            o.put("status", "2");
            o.put("transferInfo", r.get("TRANSFERINFO"));
            return Reply.ok("发货成功");
        });
    }

    private static Reply orderDetail(Req r) {
        return agent(r, a -> {
            Map<String, String> o = first(orders(r, a), x -> x.get("orderNo").equals(r.get("ORDERNO")));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            Map<String, String> detail = new LinkedHashMap<>(o);
            detail.remove("agent");
            detail.put("orderSubtotal", money(new BigDecimal(o.get("price")).multiply(new BigDecimal(o.get("termnumber")))));
            return Reply.ok("查询成功").putAll(detail);
        });
    }

    /** The PAGENUM-th page (from 1) of PAGESIZE rows, without the agent attribute. */
    private static Reply page(Req r, Reply reply, List<Map<String, String>> rows) {
        int size = r.get("PAGESIZE").isEmpty() ? 20 : Integer.parseInt(r.get("PAGESIZE"));
        int from = Math.max(r.get("PAGENUM").isEmpty() ? 0 : Integer.parseInt(r.get("PAGENUM")) - 1, 0) * size;
        return list(reply, rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static Reply list(Reply reply, List<Map<String, String>> rows) {
        for (Map<String, String> row : rows) {
            Map<String, String> out = new LinkedHashMap<>(row);
            out.remove("agent");
            reply.row(out);
        }
        return reply;
    }

    private static BigDecimal sum(List<Map<String, String>> rows, String key) {
        return rows.stream().map(row -> new BigDecimal(row.getOrDefault(key, "0"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static String money(BigDecimal value) {
        return value.setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
