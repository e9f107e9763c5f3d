/*
 * Normalizes phone number strings and checks string validity. A prefix of five or six characters
 * is dropped when the text after it starts like a number, then dashes and spaces are removed, then
 * one country-code prefix is stripped. For example, "+86 138-0000-0000" keeps its start, becomes
 * "+8613800000000", and ends as "13800000000". The substring helpers return "" instead of
 * throwing, so short inputs simply fail the prefix tests.
 */
package com.braveno.sdk.device;

import android.text.TextUtils;

public class PhoneNumberUtils {

    public static boolean isValidString(String value) {

        // Treats the literal text "null", in any case, as invalid along with null and empty.
        if (value == null || TextUtils.isEmpty(value) || value.equalsIgnoreCase("null"))
            return false;
        return true;
    }

    public static boolean isEmpty(final String str) {
        return null == str || str.length() == 0;
    }


    public static String normalizePhoneNumber(String phoneNumber) {

        String trimTelNum;

        // Null or empty input returns null rather than an empty string.
        if (phoneNumber != null && !"".equals(phoneNumber)) {

            // The five-character prefix is tested before the six-character one, so input matching
            // both loses only five characters.
            if (phoneNumber.length() > 7 && (substringRange(phoneNumber, 5, 1).equals("0")
                    || substringRange(phoneNumber, 5, 1).equals("1")
                    || substringRange(phoneNumber, 5, 3).equals("400")
                    || substringRange(phoneNumber, 5, 3).equals("+86"))) {
                trimTelNum = substringFrom(phoneNumber, 5);
            } else if (phoneNumber.length() > 8 && (substringRange(phoneNumber, 6, 1).equals("0")
                    || substringRange(phoneNumber, 6, 1).equals("1")
                    || substringRange(phoneNumber, 6, 3).equals("400")
                    || substringRange(phoneNumber, 6, 3).equals("+86"))) {
                trimTelNum = substringFrom(phoneNumber, 6);
            } else {
                trimTelNum = phoneNumber;
            }

            // 去除"-"和空格
            trimTelNum = trimTelNum.replace("-", "");
            // Separators are removed before the country-code check, so "+86 138" and "0086-138"
            // are both recognized.
            trimTelNum = trimTelNum.replace(" ", "");

            // 去掉国家码前缀
            if (substringRange(trimTelNum, 0, 4).equals("0086")) {
                // 0086
                trimTelNum = substringFrom(trimTelNum, 4);

            } else if (substringRange(trimTelNum, 0, 3).equals("+86")) {
                // +86
                trimTelNum = substringFrom(trimTelNum, 3);

            } else if (substringRange(trimTelNum, 0, 5).equals("00186")) {
                // 00186
                trimTelNum = substringFrom(trimTelNum, 5);
            }

        } else {
            trimTelNum = null;
            System.out.println("trimTelNum is null");
        }
        return trimTelNum;
    }

    /**
     * Out-of-range starts return "" instead of throwing.
     */
    protected static String substringFrom(String originalData, int from) {
        try {
            return originalData.substring(from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The third argument is a length, not an end index; a range past the string returns "", which
     * never equals a prefix.
     */
    protected static String substringRange(String originalData, int from, int offset) {
        int to = from + offset;
        try {
            return originalData.substring(from, to);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
