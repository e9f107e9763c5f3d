/*
 * Holds one callback that hands the implementer a flat map of string values.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IFeeView extends BaseViewInterface {
   void setData(Map<String, String> data);
}
