/*
 * Refreshable view that receives distribution rows as lists of maps; refreshComplete is redeclared
 * from BaseViewRefreshInterface without adding anything.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewRefreshInterface;

import java.util.List;
import java.util.Map;

public interface IDistributionTopView extends BaseViewRefreshInterface {

    void setData(List<Map<String,String>> distributions);

    @Override
    void refreshComplete();
}
