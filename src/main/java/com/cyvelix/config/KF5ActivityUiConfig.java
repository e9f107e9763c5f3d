package com.cyvelix.config;

import com.cyvelix.config.api.HttpRequestLoadingDialogCallBack;
import com.cyvelix.config.api.UserDefinedDialogCallBack;

/**
 * 客服界面公共外观配置; 各值为默认时界面保持布局中的样式
 */
public class KF5ActivityUiConfig {
    private int themeId;
    private int backImgSource;
    private int topBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    private int topBarHeight;
    private int tvTitleTextColor = -1;
    private int tvTitleTextSize = 22;
    private int tvRightViewTextColorId;
    private int tvRightViewTextSize = 20;
    private int tvRightViewBackgroundSoure;
    private HttpRequestLoadingDialogCallBack httpRequestLoadingDialogCallBack;
    private UserDefinedDialogCallBack userDefinedDialogCallBack;

    public int getThemeId() {
        return themeId;
    }

    public int getBackImgSource() {
        return backImgSource;
    }

    public int getTopBarBackground() {
        return topBarBackground;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public int getTvRightViewTextColorId() {
        return tvRightViewTextColorId;
    }

    public int getTvRightViewTextSize() {
        return tvRightViewTextSize;
    }

    public int getTvRightViewBackgroundSoure() {
        return tvRightViewBackgroundSoure;
    }

    public HttpRequestLoadingDialogCallBack getHttpRequestLoadingDialogCallBack() {
        return httpRequestLoadingDialogCallBack;
    }

    public UserDefinedDialogCallBack getUserDefinedDialogCallBack() {
        return userDefinedDialogCallBack;
    }
}
