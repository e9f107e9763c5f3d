/*
 * Declares identity OCR on the image at path, with a cardType argument; success yields a string
 * map, and otherwise failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IOcrIdentityBiz {

    void getOcrIdentityInfo(String path,String cardType ,OnGetOcrIdentityListenner ocrIdentityListenner);

    interface OnGetOcrIdentityListenner{
        void onGetOcrIdentitySuccess(Map<String , String> map);
        void onGetOcrIdentityFail(String string);
        void onGetOcrIdentityException(String string);
    }
}
