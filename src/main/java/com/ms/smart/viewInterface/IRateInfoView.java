/*
 * Covers rate info: rows as string maps, then an update outcome as success or a response string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IRateInfoView extends BaseViewInterface {
    void getRateInfoSuccess(List<Map<String, String>> datas);

    void updateRateSuccess();

    void updateRateFail(String respString);

    /**
     * This nested interface has the same simple name as the top-level IRateView in this package.
     * Inside IRateInfoView the name means the nested one; elsewhere, the import decides which one
     * is meant.
     */
    interface IRateView extends BaseViewInterface {
        void updateSuccess();

        void updateFail(String code);
    }
}
