/*
 * Fetches one product's details by id; since the method returns nothing, the outcome reaches the
 * caller only through the listener.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IProductDetailBiz {
    void getProductDetail(String productId, OnProductDetailListenner listenner);

    interface OnProductDetailListenner {
        void onDetailError(String msg);

        void onDetailSuccess(Map<String,String> detail);

        void onDetailException(String msg);
    }
}
