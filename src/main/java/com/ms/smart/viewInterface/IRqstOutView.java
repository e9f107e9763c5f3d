/*
 * Reports a request outcome: a success call with no data, or failure with the response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IRqstOutView extends BaseViewInterface {

    void RqstOutSucceed();
    void RqstOutFail(String respString);

}
