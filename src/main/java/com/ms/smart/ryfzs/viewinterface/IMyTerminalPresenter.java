package com.ms.smart.ryfzs.viewinterface;

/**
 * 我的终端: the same thirteen filters as IMyTerminalBiz, for the first page and for load-more.
 */
public interface IMyTerminalPresenter {

    void getDeposits(String status, String type, String stime, String etime, String mobile, String subMchId, String key,
                     String beginDate, String endDate, String province, String city, String county, String bindMobile);

    void loadMoreDeposits(String status, String type, String stime, String etime, String mobile, String subMchId, String key,
                          String beginDate, String endDate, String province, String city, String county, String bindMobile);
}
