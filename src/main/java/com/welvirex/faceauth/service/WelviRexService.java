/*
 * Requests the scanner licence through XLLicenseAPI from one shared instance and only logs the
 * outcome. A success logs the reply's message and a refusal logs the code and text. Both go
 * through Logger, so they appear only when Constant.DEBUG is on.
 */
package com.welvirex.faceauth.service;

import android.content.Context;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.auth.XLLicenseAPI;
import com.welvirex.faceauth.bean.LicenseRespBean;
import com.welvirex.faceauth.inter.XLLicenseCallback;
import com.welvirex.faceauth.utils.Logger;

/** Entry point of the face and OCR service: asks its server for the scanner licence. */
public class WelviRexService {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final WelviRexService INSTANCE = new WelviRexService();

    public static WelviRexService getInstance() {
        return INSTANCE;
    }

    public void initLic(Context context) {
        XLLicenseAPI.getLicense(new XLLicenseCallback() {
            @Override
            public void completed(LicenseRespBean bean) {
                Logger.i(Constant.LOG_TAG, "licence: " + bean.getRspMsg());
            }

            @Override
            public void failed(String code, String msg) {
                Logger.i(Constant.LOG_TAG, "licence refused: " + code + " " + msg);
            }
        }, context);
    }
}
