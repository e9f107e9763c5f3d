/*
 * Presenter entry points for the feestatus-filtered deposit query: one loads the first result, the
 * other loads more.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IHistoricalPresenter {
    void getDeposits(String usrename, String password, String merno, String begindate, String enddate, String feestatus);

    void loadMoreDeposits( String usrename, String password, String merno, String begindate, String enddate, String feestatus);

}
