package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The money side of each user, kept beside the server's State: the balance that can be withdrawn,
 * the subsidy and cash-back points, the profit share (分润), and the lists that the record screens
 * show. Amounts are in fen. An account opens, at its first request, with the opening amounts below.
 */
final class Accounts {

    static final long OPENING_BALANCE = 500000;
    static final long OPENING_POINT = 12000;
    static final long OPENING_CASHBACK = 3000;
    /** The fee of one withdrawal. */
    static final long WITHDRAW_FEE = 200;

    private static final Map<State, Map<String, Account>> ALL = new WeakHashMap<>();

    static final class Account {
        long balance = OPENING_BALANCE;
        long point = OPENING_POINT;
        long cashBack = OPENING_CASHBACK;
        /** Profit share rows (usrSplitFeeQuery) and receipts (usrReceiptQuery), newest first. */
        final List<Map<String, String>> splitFees = new ArrayList<>();
        final List<Map<String, String>> receipts = new ArrayList<>();
        final List<Map<String, String>> withdrawals = new ArrayList<>();
        final List<Map<String, String>> pointLog = new ArrayList<>();
        final List<Map<String, String>> cashBackLog = new ArrayList<>();
        /** Phone top-ups (P10076), newest first. */
        final List<Map<String, String>> charges = new ArrayList<>();
        long splitFeeWithdrawn;

        long splitFeeTotal() {
            long sum = 0;
            for (Map<String, String> row : splitFees) {
                sum += Long.parseLong(row.get("SPLITFEETXNAMT"));
            }
            return sum;
        }

        long splitFeeAvailable() {
            return splitFeeTotal() - splitFeeWithdrawn;
        }
    }

    private Accounts() {
    }

    /** The account of the user, opened on first use with its first receipts and profit shares. */
    static Account of(Req r, Map<String, String> user) {
        Map<String, Account> accounts = ALL.computeIfAbsent(r.state, s -> new LinkedHashMap<>());
        return accounts.computeIfAbsent(user.get("PHONENUMBER"), phone -> open(user));
    }

    private static Account open(Map<String, String> user) {
        Account a = new Account();
        Date now = new Date();
        String[][] receipts = {{"100000", "0600", "微信收款"}, {"58800", "0200", "刷卡收款"}, {"12000", "0200", "支付宝收款"}};
        for (int i = 0; i < receipts.length; i++) {
            Date when = new Date(now.getTime() - i * 3_600_000L);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("TXNAMT", receipts[i][0]);
            row.put("SYSDAT", format("yyyyMMddHHmmss", when));
            row.put("MERNAM", user.getOrDefault("MERSNM", ""));
            row.put("LOGDAT", format("yyyyMMdd", when));
            row.put("FEE", String.valueOf(Long.parseLong(receipts[i][0]) * 6 / 1000));
            row.put("LOGNO", "R" + format("yyyyMMddHHmmss", when) + i);
            row.put("CRDNO", "622202******0001");
            row.put("TXNCD", receipts[i][1]);
            row.put("TXNSTS", "S");
            row.put("GETFLAG", "1");
            row.put("LOGIMG", "");
            row.put("PAYCHANNELPIC", "http://static.example/channel.png");
            row.put("PAYCHANNEL", receipts[i][2]);
            row.put("TRANTYPE", receipts[i][1]);
            a.receipts.add(row);
            Map<String, String> fee = new LinkedHashMap<>();
            fee.put("ORDERNO", "F" + row.get("LOGNO"));
            fee.put("LOGNO", row.get("LOGNO"));
            fee.put("TXNAMT", receipts[i][0]);
            fee.put("LOGDAT", row.get("LOGDAT"));
            fee.put("TXNTM", format("HHmmss", when));
            fee.put("SPLITFEETXNAMT", String.valueOf(Long.parseLong(receipts[i][0]) / 100));
            fee.put("SPLITLEVEL", "1");
            fee.put("ORGPHONENUMBER", user.get("PHONENUMBER"));
            fee.put("PAYCHANNELPIC", "http://static.example/channel.png");
            fee.put("ACTNAM", user.getOrDefault("MERSNM", ""));
            fee.put("MERPHONENUMBER", user.get("PHONENUMBER"));
            fee.put("TRANTYPE", receipts[i][1]);
            fee.put("MERSTAR", "1");
            fee.put("REFERRERPHONENO", user.getOrDefault("REFERRERPHONENO", ""));
            fee.put("MERFEE", "0.60");
            a.splitFees.add(fee);
        }
        a.pointLog.add(Map.of("POINTCHANGE", String.valueOf(OPENING_POINT), "LOGDATE", format("yyyyMMdd", now),
                "MERCID", user.getOrDefault("MERCID", "")));
        a.cashBackLog.add(Map.of("LOGDATE", format("yyyyMMdd", now), "TOTALPOINTBACK", String.valueOf(OPENING_CASHBACK)));
        return a;
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** "12.5" yuan as 1250 fen; -1 when it is no amount. */
    static long yuanToFen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String fenToYuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /** The rows of one page: PAGENUM counts from 1 (0 is taken as 1), NUMPERPAG rows a page. */
    static List<Map<String, String>> page(Req r, List<Map<String, String>> rows) {
        int size = number(r.get("NUMPERPAG"), 20);
        int index = Math.max(1, number(r.get("PAGENUM"), 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
