/*
 * Requests user discovery data for the saved phone number and the app name string resource.
 * getIncome and refreshIncome send the identical FindProc request on ThreadHelper's executor and
 * differ only in which listener receives the outcome. In both, ZftUtils.dealResp routes the
 * RespBean to success with its map, to failure with code and message, or to exception.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class FindBizImpl implements IIncomeBiz {

	@Override
	public void getIncome(OnIncomeListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new FindTask(listenner));

	}

	@Override
	public void refreshIncome(OnRefreshIncomeListener listener) {
		ThreadHelper.getCashedUtil().execute(new RefreshIncomeTask(listener));
	}

	private class FindProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", mTranCode);
			// APPNAME is read from the checkVerName string resource through UIUtils, so changing
			// that resource changes what is sent.
			params.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			params.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return params;
		}

		@Override
		protected String setTrancode() {
			return "userDiscovery";
		}
	}

	/**
	 * Shares FindProc with FindTask. A new proc is built per run, so a refresh always repeats the
	 * full request rather than reusing earlier results.
	 */
	private class RefreshIncomeTask implements Runnable {
		private OnRefreshIncomeListener listenner;

		public RefreshIncomeTask(OnRefreshIncomeListener listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			RespBean bean = new FindProc().executeRequest();
			ZftUtils.dealResp(bean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					listenner.onRefreshIncomeSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onRefreshIncomeFail(code, msg);
				}

				@Override
				public void onException(String message) {
					listenner.onRefreshIncomeException(message);
				}
			});
		}

	}

	private class FindTask implements Runnable {
		private OnIncomeListenner listenner;

		public FindTask(OnIncomeListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			RespBean bean = new FindProc().executeRequest();
			ZftUtils.dealResp(bean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					// Success hands over the response map as is, and the refresh path does the
					// same with its own listener.
					listenner.onIncomeSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onIncomeFail(code, msg);
				}

				@Override
				public void onException(String message) {
					listenner.onIncomeException(message);
				}
			});
		}
	}
}
