/*
 * Registers the team screen codes, which all build on members. members scans every user in
 * r.state.users twice: first for users whose REFERRERPHONENO is the user's phone (direct), then
 * for users referred by any direct member (indirect). withTeam looks up the requesting user and
 * passes the team chosen by DIRECTFLAG to each handler, or fails when there is no user. Pages
 * start at 1, and a PAGENUM of 0 or less is read as 1.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer.Handler;

/**
 * Codes of the distribution team screens: the team is computed from the users that
 * registered with the user as referrer (direct, DIRECTFLAG 1) and those they referred (indirect,
 * DIRECTFLAG 2; any other flag: both). A user whose STATUS is 0 counts as real-name verified.
 */
final class TeamCodes {

    private TeamCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("getAutonymUserAmount", r -> withTeam(r, team -> {
            int verified = 0;
            for (Map<String, String> m : team) {
                verified += verified(m) ? 1 : 0;
            }
            Reply reply = Reply.ok("查询成功");
            reply.row(amountRow("1", "已实名", verified));
            reply.row(amountRow("0", "未实名", team.size() - verified));
            return reply;
        }));
        codes.put("getAutonymUserList", r -> withTeam(r, team -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> m : team) {
                if (r.get("AUTONYMSTATUS").isEmpty() || r.get("AUTONYMSTATUS").equals(verified(m) ? "1" : "0")) {
                    rows.add(lower(m));
                }
            }
            return WithdrawCodes.rows(Reply.ok("查询成功"), page(r, rows));
        }));
        codes.put("getUserGraderAmount", r -> {
            Map<String, String> u = r.user();
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            List<Map<String, String>> direct = members(r, u, "1"), indirect = members(r, u, "2");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("LEVELID", "0");
            row.put("LOGO", "http://static.example/level0.png");
            row.put("DIRECTAMOUNT", String.valueOf(direct.size()));
            row.put("INDIRECTAMOUNT", String.valueOf(indirect.size()));
            row.put("LEVELNAME", "普通");
            row.put("UPGRADETAG", "0");
            return Reply.ok("查询成功").row(row);
        });
        codes.put("getUserGraderrList", r -> withTeam(r, team -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> m : team) {
                if (r.get("LEVELID").isEmpty() || r.get("LEVELID").equals(m.getOrDefault("LEVELID", "0"))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("ACTNAM", m.getOrDefault("MERSNM", ""));
                    row.put("MERPHONENUMBER", m.get("PHONENUMBER"));
                    row.put("APPLYDAT", m.getOrDefault("APPLYDAT", ""));
                    row.put("MERCID", m.getOrDefault("MERCID", ""));
                    rows.add(row);
                }
            }
            return WithdrawCodes.rows(Reply.ok("查询成功"), page(r, rows))
                    .put("QUERYTYPEAMOUNT", String.valueOf(rows.size())).put("AMOUNT", String.valueOf(team.size()));
        }));
        codes.put("getLevelUserDetails", r -> {
            Map<String, String> m = r.state.users.get(r.get("PHONENUMBER"));
            if (m == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, String> row = lower(m);
            row.put("referrerphoneno", m.getOrDefault("REFERRERPHONENO", ""));
            row.put("monthtxnamt", "0");
            row.put("monthsplitfeeamount", "0");
            row.put("submeramount", String.valueOf(members(r, m, "1").size()));
            return Reply.ok("查询成功").row(row);
        });
    }

    interface TeamHandler {
        Reply handle(List<Map<String, String>> team);
    }

    private static Reply withTeam(Req r, TeamHandler h) {
        Map<String, String> u = r.user();
        return u == null ? Reply.fail("用户不存在") : h.handle(members(r, u, r.get("DIRECTFLAG")));
    }

    /** The direct ("1"), indirect ("2") or all members of the user's team. */
    static List<Map<String, String>> members(Req r, Map<String, String> u, String flag) {
        List<Map<String, String>> direct = new ArrayList<>(), indirect = new ArrayList<>();
        for (Map<String, String> m : r.state.users.values()) {
            if (u.get("PHONENUMBER").equals(m.get("REFERRERPHONENO"))) {
                direct.add(m);
            }
        }
        for (Map<String, String> m : r.state.users.values()) {
            for (Map<String, String> d : direct) {
                if (d.get("PHONENUMBER").equals(m.get("REFERRERPHONENO"))) {
                    indirect.add(m);
                }
            }
        }
        if ("1".equals(flag)) {
            return direct;
        }
        if ("2".equals(flag)) {
            return indirect;
        }
        direct.addAll(indirect);
        return direct;
    }

    private static boolean verified(Map<String, String> m) {
        return "0".equals(m.get("STATUS"));
    }

    private static Map<String, String> amountRow(String status, String name, int amount) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("levelid", "0");
        row.put("logo", "http://static.example/level0.png");
        row.put("levelname", "普通");
        row.put("amount", String.valueOf(amount));
        row.put("autonymstatus", status);
        row.put("autonymname", name);
        return row;
    }

    private static Map<String, String> lower(Map<String, String> m) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("merphonenumber", m.get("PHONENUMBER"));
        row.put("levelid", m.getOrDefault("LEVELID", "0"));
        row.put("actnam", m.getOrDefault("MERSNM", ""));
        row.put("levelname", "普通");
        row.put("logo", "http://static.example/level0.png");
        row.put("status", m.getOrDefault("STATUS", ""));
        row.put("applydat", m.getOrDefault("APPLYDAT", ""));
        row.put("mercid", m.getOrDefault("MERCID", ""));
        return row;
    }

    /** PAGENUM from 1 (0 taken as 1), PAGESIZE rows a page. */
    private static List<Map<String, String>> page(Req r, List<Map<String, String>> rows) {
        int size = Accounts.number(r.get("PAGESIZE"), 20);
        int index = Math.max(1, Accounts.number(r.get("PAGENUM"), 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
