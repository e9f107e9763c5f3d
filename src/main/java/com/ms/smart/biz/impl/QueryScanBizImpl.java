/*
 * Runs a QR-code query for the logged-in phone number on a background thread. queryScanSubmit
 * queues a QueryScanTask on the shared cached pool. The task executes a QueryScanProc request and
 * hands the response to ZftUtils.dealResp, which picks the listener's success, fail or exception
 * method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IQueryScanBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryScanBizImpl implements IQueryScanBiz {

	@Override
	public void queryScanSubmit(OnQueryScanListener listener) {
		// Returns at once. The result reaches the listener only through the callbacks set up in
		// QueryScanTask.
		ThreadHelper.getCashedUtil().execute( new QueryScanTask(listener));
	}

	private class QueryScanTask implements Runnable {

		private OnQueryScanListener listener;

		public QueryScanTask(OnQueryScanListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new QueryScanProc().executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					listener.submitQueryScanSuccess(resp.getMap());
				}

				@Override
				public void onFail(String code, String errorMsg) {
					// The failure code is dropped, so the listener gets only the message.
					listener.submitQueryScanFail(errorMsg);
				}

				@Override
				public void onException(String errorMsg) {
					listener.submitQueryScanException(errorMsg);
				}
			});
		}

	}

	private class QueryScanProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return mMap;
		}

		@Override
		protected String setTrancode() {
			return "qrcodeQuery";
		}

	}
}
