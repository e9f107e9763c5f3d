/*
 * Reports a commit outcome: a success call with no data, or failure with the response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IQualificationView extends BaseViewInterface {
    void onCommitSuccess();
    void onCommitFail(String respString);
}
