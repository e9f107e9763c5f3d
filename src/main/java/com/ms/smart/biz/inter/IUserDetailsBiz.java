/*
 * Loads distributions for a member as a list of string maps; failure passes two strings and
 * exception one message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IUserDetailsBiz {
    void getDistributions(String memberId, OnDistributionListener listener);
    interface OnDistributionListener {
        void onDistributionSuccess( List<Map<String, String>> result);
        void onDistributionFail(String s, String message);
        void onDistributionException(String message);
    }
}
