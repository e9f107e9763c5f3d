/*
 * Merchant list, limit lookup, and upload of a province and city pair.
 */
package com.ms.smart.presenter.inter;

public interface IMerchantPresenter {
    void getMerchants();
    void getLimit();
    void uploadPCity(String bpProv,String bpCity);
}
