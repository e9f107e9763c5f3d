/*
 * Gives an implementer two outcomes for one request: a RespBean on success, or the response string
 * on failure.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespBean;

public interface IDlsStirListView extends BaseViewInterface {
    public void reqDlsStirSucceed(RespBean respBean);

    public void reqDlsStirFail(String respString);
}
