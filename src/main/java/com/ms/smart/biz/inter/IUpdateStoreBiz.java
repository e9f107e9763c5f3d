/*
 * Updates a store by id; success returns a text string and failure a message, and there is no
 * exception callback.
 */
package com.ms.smart.biz.inter;

public interface IUpdateStoreBiz {
    void updateStore(String storeid, OnUpdateStoreListener listener);

    interface OnUpdateStoreListener {
        void onUpdateStoreSucceed(String text);

        void onUpdateStoreFail(String msg);
    }
}
