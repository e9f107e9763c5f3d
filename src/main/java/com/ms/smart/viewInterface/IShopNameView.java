/*
 * Holds one callback that delivers shop name data as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IShopNameView extends BaseViewInterface {
    void onShopNameSuccess(Map<String,String> maps);
}
