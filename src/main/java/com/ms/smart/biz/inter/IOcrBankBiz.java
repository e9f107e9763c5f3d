/*
 * Declares bank OCR on the image at the given path; success returns a string map, and otherwise
 * failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IOcrBankBiz {

    void getOcrBankInfo(String path , OnGetOcrBankListenner ocrBankListenner);

    interface OnGetOcrBankListenner{
        void onGetOcrBankSuccess(Map<String , String> map);
        void onGetOcrBankFail(String string);
        void onGetOcrIdentityException(String string);
    }
}
