/*
 * Adds or edits a receiver from a name, phone, province, city and region. Both methods take the
 * same five strings and differ only in their listener type.
 */
package com.ms.smart.biz.inter;

public interface IReceiverBiz {
    void addReceiver(String receiveName, String receiveTel, String receiveProvince, String receiveCity,
                     String receiveRegion, OnReceiverAddListenner listenner);

    /**
     * No receiver id is passed, only the same five fields that addReceiver takes.
     */
    void editReceiver(String receiveName, String receiveTel, String receiveProvince, String receiveCity,
                      String receiveRegion, OnReceiverEditListenner listenner);

    interface OnReceiverAddListenner {
        void onAddSuccess();

        void onAddFail(String msg);

        void onAddException(String msg);
    }

    /**
     * Edit outcomes mirror add outcomes: success without data, failure and exception with a
     * message.
     */
    interface OnReceiverEditListenner {
        void onEditSuccess();

        void onEditFail(String msg);

        void onEditException(String msg);
    }
}
