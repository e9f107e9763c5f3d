package com.ms.smart.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.RespCodes;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.CompanyContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.context.ZmxyContext;
import com.ms.smart.fragment.dialog.AuthDialogFragment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Reply handling, amounts in fen, the server's date forms, masking and small input helpers.
 */
public class ZftUtils {

    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long sLastClickTime = -1;

    /**
     * Routes a reply, on the main thread: an exception text goes to onException; response code
     * "00", or one of RespCodes.otherCode, to onSuccess; any other code to onFail with the
     * server's code and message (998, an expired login, included).
     */
    public static void dealResp(final RespBean bean, final ProcHelper helper) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (bean.getExcpInfo() != null) {
                    helper.onException(bean.getExcpInfo());
                } else if (isSuccess(bean.getRespCode())) {
                    helper.onSuccess(bean);
                } else {
                    helper.onFail(bean.getRespCode(), bean.getRespMsg());
                }
            }
        });
    }

    /**
     * The same routing as dealResp(RespBean, ProcHelper), for a reply that carries a list.
     */
    public static void dealResp(final RespListBean bean, final ProcListHelper helper) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (bean.getExcpInfo() != null) {
                    helper.onException(bean.getExcpInfo());
                } else if (isSuccess(bean.getRespCode())) {
                    helper.onSuccess(bean);
                } else {
                    helper.onFail(bean.getRespCode(), bean.getRespMsg());
                }
            }
        });
    }

    private static boolean isSuccess(String respCode) {
        return RespCodes.SUCCESS.equals(respCode) || Arrays.asList(RespCodes.otherCode).contains(respCode);
    }

    /**
     * An amount in fen shown in yuan with two decimals: 1250 gives "12.50".
     */
    public static String fen2Display(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * A typed amount in yuan as fen: "12.5" gives 1250; empty gives 0. Text that is no number
     * throws NumberFormatException.
     */
    public static long input2Fen(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return 0;
        }
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** Server date, yyyyMMdd. */
    public static Date str2Date(String date) throws ParseException {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
    }

    /** Server time of day, HHmmss. */
    public static Date str2Time(String time) throws ParseException {
        return new SimpleDateFormat("HHmmss", Locale.getDefault()).parse(time);
    }

    /** Server date and time, yyyyMMddHHmmss. */
    public static Date str2DateAndTime(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(dateTime);
    }

    /** A date in the server's form, yyyyMMdd; null gives "". */
    public static String date2Str(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
    }

    public static Bitmap getFileToBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * False for a tap that follows the last accepted one within a second, so a double tap acts once.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Keeps the first 6 and last 4 characters and stars the rest: "6222021234567890" gives
     * "622202******7890". Null gives "", 10 characters or fewer come back as they are.
     */
    public static String getShieldCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        return getShieldCardNo(cardNo, 0, 6, 4);
    }

    /**
     * Shows the characters from start to end and the last ones, one star per hidden character:
     * ("13812345678", 0, 3, 4) gives "138****5678". Null gives ""; a number with nothing left to
     * hide comes back as it is.
     */
    public static String getShieldCardNo(String cardNo, int start, int end, int last) {
        if (cardNo == null) {
            return "";
        }
        int length = cardNo.length();
        if (length <= end + last) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(start, end));
        for (int i = length - end - last; i > 0; i--) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(length - last)).toString();
    }

    /** A phone number with its first and last digits kept, e.g. (phone, 3, 4). */
    public static String getShieldPhone(String phone, int first, int last) {
        return getShieldCardNo(phone, 0, first, last);
    }

    /**
     * Limits an amount field to a number with at most two decimals: a leading "." becomes "0.",
     * a leading zero before another digit is dropped.
     */
    public static void constrainEtAmount(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    s.delete(0, 1);
                }
            }
        });
    }

    /** The name of a withdrawal's PAYTYPE: 1 quick, 2 ordinary, 3 subsidy; others "". */
    public static String getDepositType(int type) {
        switch (type) {
            case 1:
                return "快速提现";
            case 2:
                return "普通提现";
            case 3:
                return "补贴提现";
            default:
                return "";
        }
    }

    /** The name of a partner level (TranCode.LevelId): 0, 1, 2 and 9; others "". */
    public static String getDistributionLevelName(int level) {
        switch (level) {
            case 0:
                return "普通";
            case 1:
                return "黄金";
            case 2:
                return "钻石";
            case 9:
                return "企业";
            default:
                return "";
        }
    }

    /**
     * Sets up the customer-service SDK for this screen. Nothing in the project shows what it
     * configures, so it does nothing yet.
     */
    public static void initKf5(Activity activity) {
    }

    /**
     * True, after asking the user to verify (or telling them the review is pending), when the
     * merchant has no passed real-name verification: auth status 6 or 7 (none), 3 (rejected) or 5
     * (under review).
     */
    public static boolean checkAuth(Activity activity, FragmentManager fragmentManager) {
        String status = DataContext.getInstance().getAuthStatus();
        if ("6".equals(status) || "7".equals(status) || "3".equals(status)) {
            new AuthDialogFragment().show(fragmentManager, "auth");
            return true;
        }
        if ("5".equals(status)) {
            Toast.makeText(activity, "实名认证正在审核中,请稍后再试", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Starts a fresh session: every session context goes back to its defaults.
     */
    public static void resetContext() {
        DataContext.getInstance().reset();
        InfoContext.getInstance().reset();
        AuthContext.getInstance().reset();
        ChannelContext.getInstance().reset();
        CompanyContext.getInstance().reset();
        LoanCreditContext.getInstance().reset();
        ZmxyContext.getInstance().reset();
    }
}
