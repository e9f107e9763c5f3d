/*
 * View contract for company submission; uploadFail passes the View whose upload failed.
 */
package com.ms.smart.viewInterface;

import android.view.View;

import com.ms.smart.base.BaseViewInterface;

public interface ICompanyView extends BaseViewInterface {

	void submitSuccess();

	void uploadFail(View msg);

	void uploadSuccess();

}
