/*
 * Fetches details for one product by its id string.
 */
package com.ms.smart.presenter.inter;

public interface IProductDetailPresenter {
    void getProductDetail(String productId);
}
