/*
 * Fetches the user's split-fee information for the saved phone number. getFee queues a FeeTask on
 * ThreadHelper's executor, and the task runs FeeProc's request. ZftUtils.dealResp then picks one
 * of three helper callbacks, each forwarded to the listener, with success passing the response's
 * map.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IFeeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeeBizImpl implements IFeeBiz {
	@Override
	public void getFee(OnFeeListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new FeeTask(listenner));
	}

	private class FeeProc extends BaseProtocalV2 {
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}

		@Override
		protected String setTrancode() {
			return "getUsrSplitFeeInfo";
		}
	}

	private class FeeTask implements Runnable {
		private OnFeeListenner listenner;

		public FeeTask(OnFeeListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			// The request runs on the executor thread, and dealResp then chooses success, failure
			// with code and message, or exception.
			RespBean bean = new FeeProc().executeRequest();
			ZftUtils.dealResp(bean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					listenner.onFeeSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onFeeFail(code, msg);
				}

				@Override
				public void onException(String message) {
					listenner.onFeeException(message);
				}
			});
		}
	}

}
