/*
 * Submits the WeChat QR code image for authentication. authWeixinSubmit runs a WeixinScanProc
 * request on the executor from ThreadHelper.getCashedUtil(), and ZftUtils.dealResp routes the
 * response to the listener. The image URI is read from AuthContext only when the request map is
 * built, so whatever value is stored there at that moment is what gets sent.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IWeixinScanBiz;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.AuthContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeixinScanBizImpl implements IWeixinScanBiz {

	@Override
	public void authWeixinSubmit(final OnWeixinListener listener) {
		ThreadHelper.getCashedUtil().execute(new Runnable() {
			@Override
			public void run() {
				ZftUtils.dealResp(new WeixinScanProc().executeRequest(), new ProcHelper() {

					@Override
					public void onSuccess(RespBean resp) {
						// The response content is ignored; success carries no data to the
						// listener.
						listener.submitWeixinSuccess();
					}

					@Override
					public void onFail(String code, String errorMsg) {
						// Only the message reaches the listener; the code is dropped.
						listener.submitWeixinFail(errorMsg);
					}

					@Override
					public void onException(String errorMsg) {
						listener.submitWeixinException(errorMsg);
					}
				});
			}
		});
	}

	private class WeixinScanProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			mMap.put("QRCODEIMAGEURI", AuthContext.getInstance().getUrlWeixinScan());
			return mMap;
		}

		@Override
		protected String setTrancode() {
			return TranCode.UPLOAD_WEIXIN_SCAN;
		}
	}
}
