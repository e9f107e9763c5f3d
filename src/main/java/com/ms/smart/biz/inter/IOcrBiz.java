/*
 * Declares bank OCR on the image at the given path; success yields a string map, and otherwise
 * failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IOcrBiz {

    void getOcrBankInfo(String path , OnGetOcrBankListenner ocrBankListenner);

    interface OnGetOcrBankListenner{
        void onGetOcrBankException(String string);
        void onGetOcrBankSuccess(Map<String , String> map);
        void onGetOcrBankFail(String string);
    }
}
