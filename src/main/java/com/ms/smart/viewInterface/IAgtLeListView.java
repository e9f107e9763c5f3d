/*
 * View contract that receives team level results as a single RespListBean on success.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;

public interface IAgtLeListView extends BaseViewInterface {

    void getTeamLevelSucceed(RespListBean respList);
}
