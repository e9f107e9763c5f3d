/*
 * Covers the main screen: an init call, a notice with a download path, a link data map, and an
 * apiKey and secretKey pair for a Baidu cloud service.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IMainView extends BaseViewInterface {

	void initMain();

    void showNotice(String msg, String downPath);

	/**
	 * Has the same signature as IShareLinkView.getLinkSuccess, so one class that implements both
	 * needs only one method.
	 */
	void getLinkSuccess(Map<String, String> datas);


    void onBaiduCloudKey(String apiKey, String secretKey);
}
