/*
 * View contract that receives the channel list as a list of string maps.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IChannelView extends BaseViewInterface {

    void setData(List<Map<String,String>> channels);
}
