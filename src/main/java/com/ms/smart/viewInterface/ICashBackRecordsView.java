/*
 * View contract that receives cash-back records as a list of string maps.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface ICashBackRecordsView extends BaseViewInterface {

    void refreshViewByData(List<Map<String, String>> list);
}
