/*
 * Supports a paged policy list. getPolicyList takes the first rows, getMorePolicyList takes
 * further rows, and loadPolicyMoreComplete ends a load-more cycle.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IPolicyListView extends BaseViewInterface {
    void getPolicyList(List<Map<String, String>> datas);
    void getMorePolicyList(List<Map<String, String>> datas);
    void loadPolicyMoreComplete();
}
