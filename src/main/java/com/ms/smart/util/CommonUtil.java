package com.ms.smart.util;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.ms.smart.config.RespCodes;
import com.ms.smart.context.DataContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Checks of user input (phone, ID number), masking, the device's location service and the
 * result of an old-protocol request.
 */
public class CommonUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean verifyPheNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 0 for a valid 18-character resident ID number; 1 when it is empty, 2 when its form is wrong,
     * 3 when its birth date is no date, 4 when its check character does not match.
     */
    public static int verifyIDCard(String id) {
        if (TextUtils.isEmpty(id)) {
            return 1;
        }
        String upper = id.toUpperCase(Locale.ROOT);
        if (!upper.matches("\\d{17}[\\dX]")) {
            return 2;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(upper.substring(6, 14));
        } catch (ParseException e) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (upper.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == upper.charAt(17) ? 0 : 4;
    }

    /**
     * Keeps the first 6 and last 4 characters with one star for each in between; 10 characters or
     * fewer, or null, come back as they are.
     */
    public static String getShieldPersonId(String personId) {
        if (personId == null || personId.length() <= 10) {
            return personId;
        }
        return ZftUtils.getShieldCardNo(personId, 0, 6, 4);
    }

    /**
     * True when the device's location service (GPS or network) is on; otherwise asks the user to
     * turn it on and gives false.
     */
    public static boolean checkLocationFunc() {
        LocationManager lm = (LocationManager) UIUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return true;
        }
        ToastUtils.showShortToast("请先开启手机定位服务");
        return false;
    }

    /**
     * The failure text of an old-protocol (BaseProtocal) result, or null on success (RSPCOD "00").
     */
    public static String dealResultMap(Map<String, String> map) {
        if (map == null) {
            return "服务器异常";
        }
        String exception = map.get("EXCEPTION_INFO"); // BaseProtocal.EXCEPTION_INFO
        if (exception != null) {
            return exception;
        }
        if (RespCodes.SUCCESS.equals(map.get("RSPCOD"))) {
            return null;
        }
        String msg = map.get("RSPMSG");
        return TextUtils.isEmpty(msg) ? "交易失败" : msg;
    }

    /**
     * Keeps a POS model code (TERMTYPE, TRMMODNO) in DataContext. False when the code is no
     * number; an empty code (no device) is accepted and leaves the type as it was.
     */
    public static boolean setPosType(String posType) {
        if (TextUtils.isEmpty(posType)) {
            return true;
        }
        try {
            DataContext.getInstance().setPosType(Integer.parseInt(posType.trim()));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void copy(String text) {
        ClipBoradUtils.copyText(UIUtils.getContext(), text);
    }
}
