/*
 * Submits real-name text data as a CertificationBean and picture-related details as separate
 * strings. Each call reports through its own listener.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.CertificationBean;

import java.util.Map;

public interface ISmallMicroBiz {
    void realNameMsg(CertificationBean params, OnAuthTextListener listener);

    /**
     * This takes eight plain strings in a fixed order, so swapped arguments still compile; callers
     * must match the order exactly.
     */
    void realNamePic(String userId, String merchantCode, String licenseNo, String licenseAddr, String licenseBank, String settlementNo, String settlementName, OnAuthPicListener listener);

    interface OnAuthTextListener {
        void onAuthTextSuccess( Map<String,String> Info);
        void onAuthTextFail(String code,String msg);
        void onAuthTextException(String msg);
    }

    interface OnAuthPicListener {
        /**
         * Picture success carries no data, unlike text success, which carries a string map.
         */
        void onAuthPicSuccess();
        void onAuthPicFail(String code,String msg);
        void onAuthPicException(String msg);
    }

}
