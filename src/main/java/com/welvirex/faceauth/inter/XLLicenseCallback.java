package com.welvirex.faceauth.inter;

import com.welvirex.faceauth.bean.LicenseRespBean;

/** Outcome of a licence request. */
public interface XLLicenseCallback {
    void completed(LicenseRespBean bean);

    void failed(String code, String msg);
}
