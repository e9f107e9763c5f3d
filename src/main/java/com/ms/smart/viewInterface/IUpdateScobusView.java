/*
 * Reports an update outcome: a success call with no data, or failure with the response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IUpdateScobusView extends BaseViewInterface {


    void UpdateScobusSuccess();
    void UpdateScobusFail(String respString);
}
