package stubserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts.Account;
import stubserver.StandInServer.Handler;

/**
 * Phone top-up (P10076 charges, P10077 queries one charge, P10078 lists them; paid from the
 * account balance), the marketing copy library (getAppLibrary: the data file's rows named
 * appLibrary) and the feedback of TrainFragment.
 */
final class ChargeCodes {

    private static final List<String> AMOUNTS = List.of("30", "50", "100", "200", "300", "500");

    private ChargeCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("P10076", r -> WithdrawCodes.withUser(r, (u, a) -> charge(r, u, a)));
        codes.put("P10077", r -> WithdrawCodes.withUser(r, (u, a) -> {
            for (Map<String, String> row : a.charges) {
                if (row.get("PAYLOGNO").equals(r.get("PAYLOGNO"))) {
                    return Reply.ok("号码" + row.get("PAYPHONENUMBER") + "于" + row.get("PAYDATE") + "充值"
                            + row.get("PAYMOUNT") + "元,充值成功");
                }
            }
            return Reply.fail("没有这笔充值");
        }));
        codes.put("P10078", r -> WithdrawCodes.withUser(r, (u, a) -> WithdrawCodes.rows(Reply.ok("查询成功"), a.charges)));
        codes.put("getAppLibrary", r -> {
            List<Map<String, String>> rows = r.state.menus.getOrDefault("appLibrary", new ArrayList<>());
            int size = Accounts.number(r.get("ROWS"), 10);
            int index = Math.max(1, Accounts.number(r.get("PAGE"), 1));
            int from = Math.min(rows.size(), (index - 1) * size);
            return WithdrawCodes.rows(Reply.ok("查询成功"), rows.subList(from, Math.min(rows.size(), from + size)));
        });
        codes.put("isBossThroughTrain", r -> r.get("DETAIL").trim().isEmpty()
                ? Reply.fail("反馈内容不能为空") : Reply.ok("提交成功,感谢您的反馈"));
    }

    private static Reply charge(Req r, Map<String, String> u, Account a) {
        if (!u.get("PASSWORD").equals(r.get("PASSWORD"))) {
            return Reply.fail("交易密码错误");
        }
        if (!r.get("PAYPHONENUMBER").matches("1\\d{10}")) {
            return Reply.fail("手机号码有误");
        }
        if (!AMOUNTS.contains(r.get("PAYMOUNT"))) {
            return Reply.fail("充值金额有误");
        }
        long fen = Accounts.yuanToFen(r.get("PAYMOUNT"));
        if (fen > a.balance) {
            return Reply.fail("余额不足");
        }
        a.balance -= fen;
        Date now = new Date();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("PAYDATE", Accounts.format("yyyyMMdd", now));
        row.put("PAYTIME", Accounts.format("HHmmss", now));
        row.put("PAYPHONENUMBER", r.get("PAYPHONENUMBER"));
        row.put("PAYMOUNT", r.get("PAYMOUNT"));
        row.put("PAYLOGNO", "C" + Accounts.format("yyyyMMddHHmmss", now) + a.charges.size());
        row.put("STATUS", "0");
        a.charges.add(0, row);
        return Reply.ok("充值成功");
    }
}
