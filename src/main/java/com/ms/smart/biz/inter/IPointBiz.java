/*
 * Declares point queries and a point deposit. getPoint and refreshPoint each report the total
 * points and a rate. pointDeposit takes an RMB amount, a point count and a point id, and on
 * success returns an order number.
 */
package com.ms.smart.biz.inter;

public interface IPointBiz {

    void getPoint(OnGetPointListenner pointListenner);

    void refreshPoint(OnRefreshPointListenner pointListenner);

    void pointDeposit(String rmbAmount,String point, String pointId,OnPointDepositListenner depositListenner);

    interface OnGetPointListenner{
        void onGetPointSuccess(String totalPoint,String rate);
        void onGetPointFail(String string);
    }

    interface OnPointDepositListenner{
        void onPointDepositSuccess(String orderNo);
        void onPointDepositFail(String string);

    }

    interface OnRefreshPointListenner{
        void onRefreshPointSuccess(String totalPoint,String rate);
        void onRefreshPointFail(String string);

    }
}
