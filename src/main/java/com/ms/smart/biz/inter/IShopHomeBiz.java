/*
 * Fetches the product list with no argument besides the listener, delivering a list of string maps
 * on success or a message otherwise.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IShopHomeBiz {
    void getProducts(OnGetProductsListenner listenner);

    interface OnGetProductsListenner {
        void onProductsSuccess(List<Map<String,String>> products);
        void onProductsFail(String msg);
        void onProductsException(String msg);
    }
}
