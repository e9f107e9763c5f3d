/*
 * Callback that receives one boolean flag, isShow, on a click.
 */
package com.ms.smart.fragment.tab;

public interface OnBooleanListener {
    void onClick(boolean isShow);
}
