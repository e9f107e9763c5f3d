/*
 * Holds a single callback that signals a signing succeeded.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IOrderSignView extends BaseViewInterface {
    void signSucess();
}
