/*
 * Declares a fetch and a refresh of distributions, both keyed by an int type. Each success passes
 * a list of string maps, and each fail callback passes a message plus acCode, so the two listeners
 * differ only in callback names.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IDistributionBiz {
    public interface OnDistributionListener{
        void onDistributionSuccess(List<Map<String,String>> values);
        void onDistributionFail(String failMsg,String acCode);
        void onDistributionException(String msg);
    }
    public interface OnRefreshDistributionListener{
        void onRefreshDistributionSuccess(List<Map<String,String>> values);
        void onRefreshDistributionFail(String failMsg,String acCode);
        void onRefreshDistributionException(String msg);
    }
    public void getDistributions(int type, OnDistributionListener listener);
    public void refreshDistributions(int type,OnRefreshDistributionListener listener);
}
