package com.ms.smart.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text: the server sends fen, screens show and take yuan.
 */
public class AmountUtils {

    /**
     * Fen to yuan with two decimals: "1250" gives "12.50". Text that is no number throws
     * NumberFormatException (null included).
     */
    public static String changeF2Y(String fen) {
        if (fen == null) {
            throw new NumberFormatException("null amount");
        }
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Like changeF2Y, but an empty or unreadable amount gives "0.00".
     */
    public static String currencyFormat(String fen) {
        try {
            return TextUtils.isEmpty(fen) ? "0.00" : changeF2Y(fen);
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * Yuan to whole fen: "12.5" gives "1250". Text that is no number throws NumberFormatException.
     */
    public static String currencyDeFormat(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** The sum of two amounts in fen, as text: ("1200", "50") gives "1250". */
    public static String add(String a, String b) {
        return new BigDecimal(a.trim()).add(new BigDecimal(b.trim())).toPlainString();
    }
}
