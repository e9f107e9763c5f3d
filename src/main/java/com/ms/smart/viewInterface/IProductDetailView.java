/*
 * Fills a product detail view from a single string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IProductDetailView extends BaseViewInterface {
    void refreshViewByData(Map<String, String> map);
}
