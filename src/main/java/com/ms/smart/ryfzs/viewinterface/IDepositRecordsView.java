/*
 * View that receives deposit records as a list of string maps, on top of the base view.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IDepositRecordsView extends BaseViewInterface {

    void setData(List<Map<String, String>> data);
}
