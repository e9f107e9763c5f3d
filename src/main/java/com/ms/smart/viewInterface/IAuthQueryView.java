/*
 * View contract that receives a query result as a single boolean flag.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IAuthQueryView extends BaseViewInterface {
    void onQueryRealSuccess(boolean b);
}
