/*
 * Presenter entry points for a date-range deposit query: one loads the first result, the other
 * loads more.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDayDearchPresenter {

    void getDeposits(String usrename, String password, String merno, String begindate, String enddate);

    void loadMoreDeposits( String usrename, String password, String merno, String begindate, String enddate);

}
