/*
 * Registers request-code handlers that each resolve the calling agent through AgentCodes.agent and
 * then read or change row lists kept in r.state.agent under a kind name such as subagent, feerate,
 * terminal, transfer or transferdetail, created empty on first use. rows selects a kind's rows by
 * one key, sub picks one sub-agent, and page cuts the list by PAGENUM and PAGESIZE and drops the
 * agent owner key from each copied row. open and updateRates first run belowOwn, so no item's
 * pmrate may fall under the agent's own pmrate of the same pmrid. open gives the new sub-agent the
 * id "A" plus 100002 plus the count of subagent rows. transfer selects terminals either by
 * TERMIDSTR or, when that is empty, by the TERMPHYNOSTART to TERMPHYNOEND string range. It then
 * sets their agent to the sub-agent id and puts the log row at the head of the transfer list, so
 * the newest log comes first.
 */
package stubserver;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import stubserver.StandInServer.Handler;

/**
 * Codes of the agent assistant's sub-agents and terminal transfers. The agent is the
 * one that AgentCodes.agent finds. From the data file's agent element: strategy
 * (the agent's policies), feerate (a rate of the agent's, or with agentid of a sub-agent's),
 * subagent (agent names the parent's phone), returnrule (a policy's cash-back levels). Opening a
 * sub-agent adds a subagent row with its rates; a transfer moves the agent's terminal rows to the sub-agent
 * and writes a transfer row with one transferdetail row per terminal.
 */
final class SubAgentCodes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Type ROWS = new TypeToken<List<Map<String, Object>>>() { }.getType();

    private SubAgentCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("findStrategyByAgentId", r -> agent(r, a -> {
            Set<String> taken = r.get("EXCLUDEAGENTID").isEmpty() ? Set.of()
                    : Set.of(sub(r, a, r.get("EXCLUDEAGENTID")).getOrDefault("strategies", "").split(","));
            return page(r, Reply.ok("查询成功"), rows(r, "strategy", "agent", a).stream()
                    .filter(s -> !taken.contains(s.get("STRATEGYID"))).collect(Collectors.toList()));
        }));
        codes.put("getFeeRateTypeByAgentid", SubAgentCodes::rates);
        codes.put("createNewAgentFeeRateInfo", SubAgentCodes::open);
        codes.put("updateAgentFeeRate", SubAgentCodes::updateRates);
        codes.put("getAgentInfoByParentid", r -> agent(r, a -> page(r, Reply.ok("查询成功"), rows(r, "subagent", "agent", a).stream()
                .filter(s -> s.get("agentid").contains(r.get("CONDITION")) || s.get("agtnam").contains(r.get("CONDITION")))
                .filter(s -> r.get("MERPHONENUMBER").isEmpty() || r.get("MERPHONENUMBER").equals(s.get("agtTel")))
                .filter(s -> r.get("QRYTIMESTART").isEmpty() || s.get("applyDat").compareTo(r.get("QRYTIMESTART")) >= 0)
                .filter(s -> r.get("QRYTIMEEND").isEmpty() || s.get("applyDat").compareTo(r.get("QRYTIMEEND")) <= 0)
                .sorted((x, y) -> y.get("applyDat").compareTo(x.get("applyDat")))
                .collect(Collectors.toList()))));
        codes.put("getStrategyReturnByTermphyno", SubAgentCodes::returnLevels);
        codes.put("readyTermTranfer", SubAgentCodes::ready);
        codes.put("termTranfer", SubAgentCodes::transfer);
        codes.put("termTranferLogQry", r -> agent(r, a -> page(r, Reply.ok("查询成功"), rows(r, "transfer", "agent", a).stream()
                .filter(t -> r.get("TOINDREGNAM").isEmpty() || t.get("toindregnam").contains(r.get("TOINDREGNAM")))
                .filter(t -> r.get("TOMERPHONENUMBER").isEmpty() || r.get("TOMERPHONENUMBER").equals(t.get("tomerphonenumber")))
                .collect(Collectors.toList()))));
        codes.put("termTranferLogDetailQry", r -> agent(r, a -> {
            if (rows(r, "transfer", "agent", a).stream().noneMatch(t -> t.get("logno").equals(r.get("LOGNO")))) {
                return Reply.fail("划拨记录不存在");
            }
            return page(r, Reply.ok("查询成功"), rows(r, "transferdetail", "logno", r.get("LOGNO")));
        }));
    }

    private static Reply agent(Req r, java.util.function.Function<String, Reply> answer) {
        return AgentCodes.agent(r, answer);
    }

    private static List<Map<String, String>> rows(Req r, String kind, String key, String value) {
        return r.state.agent.computeIfAbsent(kind, k -> new ArrayList<>()).stream()
                .filter(row -> value.equals(row.get(key))).collect(Collectors.toList());
    }

    /** The agent's sub-agent of that id, or an empty map. */
    private static Map<String, String> sub(Req r, String agent, String id) {
        return rows(r, "subagent", "agent", agent).stream().filter(s -> s.get("agentid").equals(id)).findFirst().orElse(Map.of());
    }

    /** The rates of the sub-agent AGENTID (the agent's own when empty), of the policies in PRODUCTSTRATEGYS if sent. */
    private static Reply rates(Req r) {
        return agent(r, a -> {
            String id = r.get("AGENTID");
            if (!id.isEmpty() && sub(r, a, id).isEmpty()) {
                return Reply.fail("下级代理商不存在");
            }
            Set<String> strategies = list(r.get("PRODUCTSTRATEGYS")).stream()
                    .map(s -> String.valueOf(s.get("STRATEGYID"))).collect(Collectors.toSet());
            List<Map<String, String>> rates = (id.isEmpty() ? rows(r, "feerate", "agent", a) : rows(r, "feerate", "agentid", id))
                    .stream().filter(f -> strategies.isEmpty() || strategies.contains(f.get("strategy_id"))).collect(Collectors.toList());
            return page(r, Reply.ok("查询成功"), rates);
        });
    }

    /** Opens a sub-agent with the policies and rates chosen; a rate below the agent's own is refused. */
    private static Reply open(Req r) {
        return agent(r, a -> {
            if (r.get("AGENTNAME").isEmpty() || r.get("SALPHONE").isEmpty()) {
                return Reply.fail("代理商信息不完整");
            }
            if (rows(r, "subagent", "agent", a).stream().anyMatch(s -> s.get("agtTel").equals(r.get("SALPHONE")))) {
                return Reply.fail("该手机号已开设代理商");
            }
            List<Map<String, Object>> items = list(r.get("items"));
            if (items.isEmpty()) {
                return Reply.fail("请设置代理商费率");
            }
            String refused = belowOwn(r, a, items);
            if (refused != null) {
                return Reply.fail(refused);
            }
            String id = "A" + (100002 + r.state.agent.computeIfAbsent("subagent", k -> new ArrayList<>()).size());
            Map<String, String> s = new LinkedHashMap<>();
            s.put("agent", a);
            s.put("agentid", id);
            s.put("status", "1");
            s.put("agtnam", r.get("AGENTNAME"));
            s.put("agtTel", r.get("SALPHONE"));
            s.put("indregnam", r.get("INDREGNAME"));
            s.put("email", r.get("EMAIL"));
            s.put("address", r.get("ADDRESS"));
            s.put("applyDat", LocalDate.now().format(DAY));
            s.put("strategies", list(r.get("PRODUCTSTRATEGYS")).stream().map(p -> String.valueOf(p.get("STRATEGYID")))
                    .collect(Collectors.joining(",")));
            r.state.agent.get("subagent").add(s);
            for (Map<String, Object> item : items) {
                Map<String, String> rate = new LinkedHashMap<>();
                item.forEach((k, v) -> rate.put(k, String.valueOf(v)));
                rate.remove("agent");
                rate.put("agentid", id);
                r.state.agent.computeIfAbsent("feerate", k -> new ArrayList<>()).add(rate);
            }
            return Reply.ok("开设成功").put("AGENTID", id);
        });
    }

    /** Sets the sub-agents' rates named by the items (agentid, pmrid). */
    private static Reply updateRates(Req r) {
        return agent(r, a -> {
            List<Map<String, Object>> items = list(r.get("items"));
            String refused = belowOwn(r, a, items);
            if (refused != null) {
                return Reply.fail(refused);
            }
            for (Map<String, Object> item : items) {
                String id = String.valueOf(item.get("agentid"));
                if (sub(r, a, id).isEmpty()) {
                    return Reply.fail("下级代理商不存在");
                }
                rows(r, "feerate", "agentid", id).stream().filter(f -> f.get("pmrid").equals(String.valueOf(item.get("pmrid"))))
                        .forEach(f -> {
                            f.put("pmrate", String.valueOf(item.get("pmrate")));
                            f.put("feeeachamt", String.valueOf(item.get("feeeachamt")));
                        });
            }
            return Reply.ok("修改成功");
        });
    }

    /** The refusal when an item's rate is below the agent's own rate of that pmrid, else null. */
    private static String belowOwn(Req r, String agent, List<Map<String, Object>> items) {
        for (Map<String, Object> item : items) {
            for (Map<String, String> own : rows(r, "feerate", "agent", agent)) {
                if (own.get("pmrid").equals(String.valueOf(item.get("pmrid")))
                        && new BigDecimal(String.valueOf(item.get("pmrate"))).compareTo(new BigDecimal(own.get("pmrate"))) < 0) {
                    return own.get("pmfeename") + "费率不能低于" + own.get("pmrate");
                }
            }
        }
        return null;
    }

    /** The agent's terminals named in TERMPHYNO / TERMIDSTR (";"-separated). */
    private static List<Map<String, String>> terminals(Req r, String agent, String names) {
        List<String> sns = Arrays.stream(names.split("[;,]")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        return rows(r, "terminal", "agent", agent).stream().filter(t -> sns.contains(t.get("TERMPHYNO"))).collect(Collectors.toList());
    }

    /** The cash-back levels of the terminals' policies; 202010 when they have none. */
    private static Reply returnLevels(Req r) {
        return agent(r, a -> {
            Set<String> policies = terminals(r, a, r.get("TERMPHYNO")).stream().map(t -> t.get("STRATEGY_NAME")).collect(Collectors.toSet());
            List<Map<String, String>> levels = r.state.agent.getOrDefault("returnrule", List.of()).stream()
                    .filter(l -> policies.contains(l.get("strategy"))).collect(Collectors.toList());
            if (levels.isEmpty()) {
                return Reply.fail("202010", "所选机具无返现政策");
            }
            Reply reply = Reply.ok("查询成功");
            levels.forEach(l -> reply.row(Map.of("LEVELID", l.get("LEVELID"), "LEVELNAME", l.get("LEVELNAME"))));
            return reply;
        });
    }

    /** The terminals to transfer (TERMIDSTR) as DATA: one entry with their numbers and their policies' rules. */
    private static Reply ready(Req r) {
        return agent(r, a -> {
            if (sub(r, a, r.get("SUBAGENTID")).isEmpty()) {
                return Reply.fail("下级代理商不存在");
            }
            List<Map<String, String>> terms = terminals(r, a, r.get("TERMIDSTR"));
            if (terms.isEmpty()) {
                return Reply.ok("查询成功").put("DATA", "");
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("terNoList", terms.stream().map(t -> t.get("TERMPHYNO")).collect(Collectors.toList()));
            group.put("ruleList", List.of());
            return Reply.ok("查询成功").put("DATA", new Gson().toJson(List.of(group)));
        });
    }

    private static Reply transfer(Req r) {
        return agent(r, a -> {
            Map<String, String> to = sub(r, a, r.get("SUBAGENTID"));
            if (to.isEmpty()) {
                return Reply.fail("下级代理商不存在");
            }
            List<Map<String, String>> terms = r.get("TERMIDSTR").isEmpty()
                    ? rows(r, "terminal", "agent", a).stream()
                            .filter(t -> t.get("TERMPHYNO").compareTo(r.get("TERMPHYNOSTART")) >= 0
                                    && t.get("TERMPHYNO").compareTo(r.get("TERMPHYNOEND")) <= 0).collect(Collectors.toList())
                    : terminals(r, a, r.get("TERMIDSTR"));
            if (terms.isEmpty()) {
                return Reply.fail("没有可划拨的机具");
            }
            LocalDateTime now = LocalDateTime.now();
            String logno = "T" + now.format(STAMP) + r.state.agent.computeIfAbsent("transfer", k -> new ArrayList<>()).size();
            Map<String, String> log = new LinkedHashMap<>();
            log.put("agent", a);
            log.put("logno", logno);
            log.put("fromsubagentid", "");
            log.put("tosubagentid", to.get("agentid"));
            log.put("operatorid", a);
            log.put("logdatetime", now.format(STAMP));
            log.put("subtotal", String.valueOf(terms.size()));
            log.put("toindregnam", to.get("agtnam"));
            log.put("tomerphonenumber", to.get("agtTel"));
            r.state.agent.get("transfer").add(0, log);
            int n = 0;
            for (Map<String, String> t : terms) {
                t.put("agent", to.get("agentid"));
                r.state.agent.computeIfAbsent("transferdetail", k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of(
                        "logno", logno, "detailid", logno + "-" + ++n, "termphyno", t.get("TERMPHYNO"), "logdatetime", log.get("logdatetime"))));
            }
            return Reply.ok("划拨成功,共" + terms.size() + "台");
        });
    }

    private static List<Map<String, Object>> list(String json) {
        List<Map<String, Object>> out = json.isEmpty() || !json.trim().startsWith("[") ? null : new Gson().fromJson(json, ROWS);
        return out == null ? List.of() : out;
    }

    /** The PAGENUM-th page (from 1) of PAGESIZE rows, without the owner attributes. */
    private static Reply page(Req r, Reply reply, List<Map<String, String>> rows) {
        int size = r.get("PAGESIZE").isEmpty() ? 20 : Integer.parseInt(r.get("PAGESIZE"));
        int from = Math.max(r.get("PAGENUM").isEmpty() ? 0 : Integer.parseInt(r.get("PAGENUM")) - 1, 0) * size;
        for (Map<String, String> row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            Map<String, String> out = new LinkedHashMap<>(row);
            out.remove("agent");
            reply.row(out);
        }
        return reply;
    }
}
