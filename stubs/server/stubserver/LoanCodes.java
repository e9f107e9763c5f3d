package stubserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubserver.StandInServer.Handler;

/**
 * Codes of the micro-loan screens. Zhima credit: getZhimaAuthorizeUrl issues the user an
 * authorisation (params and sign), which the SDK stand-in hands back; getZhimaAuthInfo refuses any
 * other and answers the score, open id and risk fields of the user's data (SESAMECREDIT ...). A
 * user's loan file: no STATUS until the identity application (loanVerifyApply) is made after that
 * authorisation, then 0 (granted) with a limit of half the swiped total per 100 points of the
 * score, raised by each document sent with APPLYRAISELOANLIMIT; each APPLYLOAN within the limit
 * left is a record of GETLOANRECORD.
 */
final class LoanCodes {

    /** Swiped total (fen) below which no loan can be applied for (TXNAMTFLAG 1). */
    static final long MIN_SWIPED = 100000;
    static final long RAISE_PER_DOCUMENT = 1000000;

    private static final Map<State, Map<String, Loan>> ALL = new WeakHashMap<>();

    static final class Loan {
        String status = "";
        long limit;
        /** The authorisation issued (getZhimaAuthorizeUrl), then the score it gave (getZhimaAuthInfo). */
        String authParams;
        String authSign;
        String score;
        final List<Map<String, String>> records = new ArrayList<>();

        long lent() {
            long sum = 0;
            for (Map<String, String> row : records) {
                sum += Long.parseLong(row.get("LOANAMOUNT"));
            }
            return sum;
        }
    }

    private LoanCodes() {
    }

    static void install(Map<String, Handler> codes) {
        codes.put("GETTOTALAMT", r -> withLoan(r, (u, loan) -> {
            long swiped = swiped(r, u);
            return Reply.ok("查询成功").put("TXNAMTFLAG", swiped >= MIN_SWIPED ? "0" : "1")
                    .put("TOTALTXNAMT", String.valueOf(swiped)).put("STATUS", loan.status)
                    .put("TOTALLOANAMOUNT", String.valueOf(Math.max(0, loan.limit - loan.lent())));
        }));
        codes.put("loanUserVerify", r -> withLoan(r, (u, loan) -> Reply.ok("查询成功").put("STATUS", loan.status)));
        codes.put("loanVerifyApply", LoanCodes::verify);
        codes.put("APPLYLOAN", r -> withLoan(r, (u, loan) -> {
            long amount = Accounts.number(r.get("LOANAMOUNT"), -1);
            if (!"0".equals(loan.status)) {
                return Reply.fail("请先完成贷款资料认证");
            }
            if (amount <= 0) {
                return Reply.fail("借款金额有误");
            }
            if (amount > loan.limit - loan.lent()) {
                return Reply.fail("借款金额超过可借额度");
            }
            Date now = new Date();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("LOANNO", "L" + Accounts.format("yyyyMMddHHmmss", now) + loan.records.size());
            row.put("LOANAMOUNT", String.valueOf(amount));
            row.put("LOANDATE", Accounts.format("yyyyMMdd", now));
            row.put("LOANTIME", Accounts.format("HHmmss", now));
            row.put("LOANSTATUS", "1");
            loan.records.add(0, row);
            return Reply.ok("借款申请已提交");
        }));
        codes.put("GETLOANRECORD", r -> withLoan(r, (u, loan) -> WithdrawCodes.rows(Reply.ok("查询成功"), loan.records)
                .put("LOANATOTALMOUNT", String.valueOf(loan.lent()))));
        codes.put("APPLYRAISELOANLIMIT", r -> withLoan(r, (u, loan) -> {
            int documents = 0;
            for (String pic : new String[]{"DRIVINGLICENSEPIC", "PROPERTYPIC", "OTHERPATRIMONYPIC"}) {
                if (!r.get(pic).isEmpty()) {
                    documents++;
                }
            }
            if (documents == 0) {
                return Reply.fail("请上传资产证明");
            }
            loan.limit += documents * RAISE_PER_DOCUMENT;
            return Reply.ok("额度已提升");
        }));
        codes.put("getZhimaAuthorizeUrl", r -> withLoan(r, (u, loan) -> {
            if (r.get("INDENTITYCARD").isEmpty()) {
                return Reply.fail("身份证号不能为空");
            }
            loan.authParams = r.get("INDENTITYCARD");
            loan.authSign = Wire.md5(r.get("INDENTITYCARD") + r.get("MERCNAM"));
            return Reply.ok("查询成功").put("APPID", "standin").put("ZHIMAAUTHORIZEPARAMS", loan.authParams)
                    .put("ZHIMAAUTHORIZESIGN", loan.authSign);
        }));
        codes.put("getZhimaAuthInfo", r -> withLoan(r, (u, loan) -> {
            if (loan.authSign == null || !loan.authSign.equals(r.get("URLSIGNSTR"))
                    || !loan.authParams.equals(r.get("URLPARAMSTR"))) {
                return Reply.fail("芝麻信用授权校验失败");
            }
            if (u.get("SESAMECREDIT") == null) {
                return Reply.fail("未查询到芝麻信用");
            }
            loan.score = u.get("SESAMECREDIT");
            return Reply.ok("授权成功").put("SESAMECREDIT", loan.score).put("OPENID", u.get("OPENID"))
                    .put("RISKFLAG", u.get("RISKFLAG")).put("RISKCODE", u.get("RISKCODE"));
        }));
    }

    interface LoanHandler {
        Reply handle(Map<String, String> user, Loan loan);
    }

    private static Reply withLoan(Req r, LoanHandler h) {
        Map<String, String> u = r.user();
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Loan loan = ALL.computeIfAbsent(r.state, s -> new LinkedHashMap<>()).computeIfAbsent(u.get("PHONENUMBER"), p -> new Loan());
        return h.handle(u, loan);
    }

    /** The receipts of the user's account, in fen. */
    private static long swiped(Req r, Map<String, String> u) {
        long sum = 0;
        for (Map<String, String> row : Accounts.of(r, u).receipts) {
            sum += Long.parseLong(row.get("TXNAMT"));
        }
        return sum;
    }

    private static Reply verify(Req r) {
        return withLoan(r, (u, loan) -> {
            for (String field : new String[]{"DEGREE", "MARRIAGESTATUS", "FAMILYPHONENUMBER", "FRIENDPHONENUMBER", "CREDITNO"}) {
                if (r.get(field).isEmpty()) {
                    return Reply.fail("贷款资料不完整(" + field + ")");
                }
            }
            if (loan.score == null) {
                return Reply.fail("请先授权芝麻信用");
            }
            loan.status = "0";
            loan.limit = swiped(r, u) / 2 * Long.parseLong(loan.score) / 100;
            return Reply.ok("审核通过");
        });
    }
}
