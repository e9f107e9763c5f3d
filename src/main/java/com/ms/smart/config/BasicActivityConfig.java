/*
 * Gives one lazily created instance, which decides from the checkVerName string resource whether
 * dark bars are used.
 */
package com.ms.smart.config;

import com.ms.smart.R;
import com.ms.smart.util.UIUtils;

public class BasicActivityConfig {
    public static BasicActivityConfig basicActivityConfig;
    public static final String HRT = "hrt";
    public static final String CW = "cx";

    public static BasicActivityConfig getInstance() {
        if (basicActivityConfig == null) {
            basicActivityConfig = new BasicActivityConfig();
        }
        return basicActivityConfig;
    }

    private BasicActivityConfig() {
    }

    /**
     * Returns true only when checkVerName equals "hrt" or "cx"; any other value gives false. The
     * resource is read again on each call.
     */
    public boolean isUserDarkBars() {
        boolean isUserDarkBars = false;
        if (HRT.equals(UIUtils.getString(R.string.checkVerName))) {
            isUserDarkBars = true;
        }
        if (CW.equals(UIUtils.getString(R.string.checkVerName))) {
            isUserDarkBars = true;
        }
        return isUserDarkBars;
    }

    /**
     * 是否隐藏欢迎界面
     */
    public static final String IS_HIDE_WELCOME = "isHideWelcome";
}
