package stubserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts.Account;
import stubserver.StandInServer.Handler;

/**
 * Codes of the balance, withdrawal, subsidy, profit share and bill screens, answered from
 * the user's Accounts entry. A withdrawal lowers what it is drawn from and is listed by
 * usrWithdrawQuery.
 */
final class WithdrawCodes {

    /** PAYTYPE of 199025: what it draws from. "6" sends fen, the others yuan. */
    private static final String BALANCE = "2", SUBSIDY = "3", AGENT = "6", FEE = "7", FEE_SHARE = "8";

    private WithdrawCodes() {
    }

    static void install(Map<String, Handler> codes) {
        Handler info = codes.get("199022");
        codes.put("199022", r -> withUser(r, (u, a) -> (info != null ? info.handle(r) : Reply.ok("查询成功")
                .put("ACTNO", u.getOrDefault("ACTNO", "")).put("BANKNAME", u.getOrDefault("BANKNAME", ""))
                .put("STATUS", u.getOrDefault("ACTNO", "").isEmpty() ? "" : "0"))
                .put("WITHDRAWAMT", Accounts.fenToYuan(a.balance)).put("CASH_AC_BAL", Accounts.fenToYuan(a.balance))
                .put("PROFITAMOUNT", Accounts.fenToYuan(a.splitFeeAvailable())).put("REGISTERAMOUNT", Accounts.fenToYuan(0))
                .put("TOTALBOUNTYAMT", Accounts.fenToYuan(a.splitFeeTotal()))
                .put("POINT", String.valueOf(a.point)).put("POINTBACKAMOUNT", String.valueOf(a.cashBack))));
        codes.put("withdrawCheck", r -> withUser(r, (u, a) -> Reply.ok("已签约").put("DATA", "")));
        codes.put("getWithdrawFeeInfo", WithdrawCodes::feeInfo);
        codes.put("199025", WithdrawCodes::withdraw);
        codes.put("usrWithdrawQuery", WithdrawCodes::withdrawals);
        codes.put("getUsrSplitFeeInfo", WithdrawCodes::splitFeeInfo);
        codes.put("usrSplitFeeQuery", r -> withUser(r, (u, a) -> {
            List<Map<String, String>> rows = between(r, a.splitFees, "LOGDAT");
            long sum = 0;
            for (Map<String, String> row : rows) {
                sum += Long.parseLong(row.get("SPLITFEETXNAMT"));
            }
            return rows(Reply.ok("查询成功"), Accounts.page(r, rows)).put("SPLITFEEAMTSUM", String.valueOf(sum));
        }));
        codes.put("usrReceiptQuery", r -> withUser(r, (u, a) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : a.receipts) {
                if (row.get("LOGDAT").startsWith(r.get("MONTHINPUT"))) {
                    rows.add(row);
                }
            }
            long sum = 0;
            for (Map<String, String> row : rows) {
                sum += Long.parseLong(row.get("TXNAMT"));
            }
            return rows(Reply.ok("查询成功"), Accounts.page(r, rows)).put("RECEIPTAMTSUM", String.valueOf(sum));
        }));
        codes.put("getPointDetail", r -> withUser(r, (u, a) -> rows(Reply.ok("查询成功"), a.pointLog)));
        codes.put("getCashBackDetail", r -> withUser(r, (u, a) -> rows(Reply.ok("查询成功"), a.cashBackLog)));
    }

    interface AccountHandler {
        Reply handle(Map<String, String> user, Account account);
    }

    static Reply withUser(Req r, AccountHandler h) {
        Map<String, String> u = r.user();
        return u == null ? Reply.fail("用户不存在") : h.handle(u, Accounts.of(r, u));
    }

    static Reply rows(Reply reply, List<Map<String, String>> rows) {
        rows.forEach(reply::row);
        return reply;
    }

    private static Reply feeInfo(Req r) {
        return withUser(r, (u, a) -> {
            long fen = Accounts.yuanToFen(r.get("PAYAMT"));
            if (fen <= Accounts.WITHDRAW_FEE) {
                return Reply.fail("提现金额须大于手续费" + Accounts.fenToYuan(Accounts.WITHDRAW_FEE) + "元");
            }
            return Reply.ok("查询成功").put("WITHDRAWFEEINFO", "提现金额:" + Accounts.fenToYuan(fen) + "元\\n手续费:"
                    + Accounts.fenToYuan(Accounts.WITHDRAW_FEE) + "元\\n实际到账:"
                    + Accounts.fenToYuan(fen - Accounts.WITHDRAW_FEE) + "元");
        });
    }

    private static Reply withdraw(Req r) {
        return withUser(r, (u, a) -> {
            String type = r.get("PAYTYPE");
            long fen = AGENT.equals(type) ? Accounts.number(r.get("PAYAMT"), -1) : Accounts.yuanToFen(r.get("PAYAMT"));
            if (!u.get("PASSWORD").equals(r.get("PASSWORD"))) {
                return Reply.fail("交易密码错误");
            }
            if (fen <= Accounts.WITHDRAW_FEE && !SUBSIDY.equals(type)) {
                return Reply.fail("提现金额须大于手续费" + Accounts.fenToYuan(Accounts.WITHDRAW_FEE) + "元");
            }
            if (fen <= 0) {
                return Reply.fail("提现金额有误");
            }
            long available;
            switch (type) {
                case BALANCE:
                case AGENT:
                    available = a.balance;
                    break;
                case SUBSIDY:
                    available = a.point;
                    break;
                case FEE:
                case FEE_SHARE:
                    available = a.splitFeeAvailable();
                    break;
                default:
                    return Reply.fail("不支持的提现类型");
            }
            if (fen > available) {
                return Reply.fail("可提现余额不足");
            }
            long fee = SUBSIDY.equals(type) ? 0 : Accounts.WITHDRAW_FEE;
            if (SUBSIDY.equals(type)) {
                a.point -= fen;
                a.pointLog.add(0, Map.of("POINTCHANGE", "-" + fen, "LOGDATE", Accounts.format("yyyyMMdd", new Date()),
                        "MERCID", u.getOrDefault("MERCID", "")));
            } else if (FEE.equals(type) || FEE_SHARE.equals(type)) {
                a.splitFeeWithdrawn += fen;
            } else {
                a.balance -= fen;
            }
            Date now = new Date();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("CREATEDATETIME", Accounts.format("yyyyMMddHHmmss", now));
            row.put("PAYAMT", String.valueOf(fen));
            row.put("PAYTYPE", type);
            row.put("FEEAMT", String.valueOf(fee));
            row.put("LOGNO", "W" + Accounts.format("yyyyMMddHHmmss", now) + a.withdrawals.size());
            row.put("ACTNAME", u.getOrDefault("MERSNM", ""));
            row.put("ACTNO", u.getOrDefault("ACTNO", ""));
            row.put("PAYDATE", Accounts.format("yyyyMMdd", now));
            row.put("PAYTIME", Accounts.format("HHmmss", now));
            row.put("WITHDRAWTYPE", SUBSIDY.equals(type) ? "补贴提现" : "普通提现");
            a.withdrawals.add(0, row);
            return Reply.ok("提现申请已提交,预计" + Accounts.fenToYuan(fen - fee) + "元到账")
                    .put("AVAILABLEBALANCE", String.valueOf(available - fen));
        });
    }

    private static Reply withdrawals(Req r) {
        return withUser(r, (u, a) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : between(r, a.withdrawals, "PAYDATE")) {
                if (r.get("WITHDRAWTYPE").isEmpty() || r.get("WITHDRAWTYPE").equals(row.get("PAYTYPE"))) {
                    rows.add(row);
                }
            }
            long sum = 0;
            for (Map<String, String> row : rows) {
                sum += Long.parseLong(row.get("PAYAMT"));
            }
            return rows(Reply.ok("查询成功"), Accounts.page(r, rows)).put("WITHDRAWAMTSUM", String.valueOf(sum));
        });
    }

    private static Reply splitFeeInfo(Req r) {
        return withUser(r, (u, a) -> {
            Date now = new Date();
            String today = Accounts.format("yyyyMMdd", now);
            String yesterday = Accounts.format("yyyyMMdd", new Date(now.getTime() - 86_400_000L));
            String month = today.substring(0, 6);
            long todayFee = 0, yesterdayFee = 0, todayTxn = 0, monthTxn = 0;
            for (Map<String, String> row : a.splitFees) {
                long fee = Long.parseLong(row.get("SPLITFEETXNAMT"));
                long txn = Long.parseLong(row.get("TXNAMT"));
                if (row.get("LOGDAT").equals(today)) {
                    todayFee += fee;
                    todayTxn += txn;
                } else if (row.get("LOGDAT").equals(yesterday)) {
                    yesterdayFee += fee;
                }
                if (row.get("LOGDAT").startsWith(month)) {
                    monthTxn += txn;
                }
            }
            int direct = 0, indirect = 0;
            for (Map<String, String> other : r.state.users.values()) {
                String referrer = other.getOrDefault("REFERRERPHONENO", "");
                if (referrer.equals(u.get("PHONENUMBER"))) {
                    direct++;
                } else if (!referrer.isEmpty() && r.state.users.containsKey(referrer)
                        && u.get("PHONENUMBER").equals(r.state.users.get(referrer).get("REFERRERPHONENO"))) {
                    indirect++;
                }
            }
            return Reply.ok("查询成功").put("YESTDAYSPLITFEE", String.valueOf(yesterdayFee))
                    .put("TODAYSPLITFEE", String.valueOf(todayFee))
                    .put("SPLITFEEAMOUNT", String.valueOf(a.splitFeeAvailable()))
                    .put("TOTALSPLITFEE", String.valueOf(a.splitFeeTotal()))
                    .put("TODAYTXNAMT", String.valueOf(todayTxn)).put("MONTHTRANSACTION", String.valueOf(monthTxn))
                    .put("DIRECTRECOMMEND", String.valueOf(direct)).put("INDIRECTRECOMMEND", String.valueOf(indirect));
        });
    }

    /** The rows whose date field (yyyyMMdd...) lies within STARTDATE..ENDDATE, when those are sent. */
    private static List<Map<String, String>> between(Req r, List<Map<String, String>> rows, String field) {
        String from = r.get("STARTDATE"), to = r.get("ENDDATE");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            String day = row.get(field).substring(0, 8);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(row);
            }
        }
        return out;
    }
}
