/*
 * Declares the same five methods, with the same signatures, as IEnterpriseView. The two stay
 * separate types, so a change to one does not carry over to the other.
 */
package com.ms.smart.viewInterface;

import android.view.View;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.UploadImageBean;

import java.util.Map;

public interface ISmallMicroView extends BaseViewInterface {

    void uploadSuccess(UploadImageBean uploadImageBean);

    void uploadFail(View imageView);
    void onCardInfoByCardNo(Map<String, String> map);
    void onQueryRealSuccess(boolean isReal);
    void onRealSuccess();
}
