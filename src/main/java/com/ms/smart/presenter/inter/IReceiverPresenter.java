/*
 * Receiver address contract: list, add and edit receivers, and walk province, city and area
 * lookups, where each takes the value of the previous level.
 */
package com.ms.smart.presenter.inter;

public interface IReceiverPresenter {
    void getReceiver();
    void addReceiver(String userName, String phone, String detailAddress, String mapSave, String mapState);
    void getProvinces();

    void getCitys(String province);

    void getAreas(String city);

    void editReceiver(String addressId, String addressLeader, String phone, String areaNums, String addressDesc);
}
