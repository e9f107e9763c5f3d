/*
 * Validates and submits user feedback text together with a contact phone number. checkInput stops
 * at the first failing rule and reports it through the listener. submitFeedBack queues a
 * FeedBackTask, whose request result ZftUtils.dealResp routes to the helper. Both failure and
 * exception end in the listener's single onError.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IFeedBackBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeedBackBizImpl implements IFeedBackBiz {

	@Override
	public boolean checkInput(String phone, String info, onCheckInfoListener listener) {
		// Checks run in a fixed order, info first, so with both fields empty only the info message
		// is shown.
		if (TextUtils.isEmpty(info)) {
			listener.onInfoError("请填写信息");
			return false;
		}
		if (TextUtils.isEmpty(phone)) {
			listener.onInfoError("请填写手机号码");
			return false;
		}
		// A number passes when it starts with "1" and has exactly 11 characters. "12345678901" is
		// accepted, while "1234" or a 12-character number gets the error message.
		if (phone.startsWith("1") && phone.length() == 11)
			return true;
		else {
			listener.onInfoError("请填写正确的手机号码");
			return false;
		}
	}

	@Override
	public void submitFeedBack(String phone, String info, onSubmitListener listener) {
		ThreadHelper.getCashedUtil().execute(new FeedBackTask(phone, info, listener));
	}

	/**
	 * 描述 请求意见反馈请求
	 */
	private class FeedBackProc extends BaseProtocalV2 {
		private String mPhone;
		private String mInfo;

		public FeedBackProc(String mPhone, String mInfo) {
			this.mPhone = mPhone;
			this.mInfo = mInfo;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", mTranCode);
			params.put("PHONENUMBER", mPhone);
			params.put("REFINFO", mInfo);
			return params;
		}

		@Override
		protected String setTrancode() {
			return "199014";

		}
	}

	/**
	 * 描述 意见反馈异步请求网络
	 */
	private class FeedBackTask implements Runnable {
		private String mPhone;
		private String mInfo;
		private onSubmitListener listener;

		public FeedBackTask(String mPhone, String mInfo, onSubmitListener listener) {
			this.mPhone = mPhone;
			this.mInfo = mInfo;
			this.listener = listener;
		}

		@Override
		public void run() {
			RespBean bean = new FeedBackProc(mPhone, mInfo).executeRequest();
			ZftUtils.dealResp(bean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					listener.onSuccess();
				}

				@Override
				public void onFail(String code, String msg) {
					// The response code is dropped here, and the listener only receives the
					// message text.
					listener.onError(msg);
				}

				@Override
				public void onException(String message) {
					listener.onError(message);
				}
			});
		}
	}

}
