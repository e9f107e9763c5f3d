/*
 * Holds a single callback that signals a password reset succeeded.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IResetPwdView extends BaseViewInterface {
    void showSuccess();
}
