/*
 * Declares getBranchList, which takes only its listener. Branches come back as a list of string
 * maps, and failures as messages.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IBranchSearchBiz {
    public interface OnBranchListenner{
        void onBranchSuccess(List<Map<String,String>> branchs);
        void onBranchFail(String failMsg);
        void onBranchException(String msg);
    }
    public void getBranchList(OnBranchListenner listenner);
}
