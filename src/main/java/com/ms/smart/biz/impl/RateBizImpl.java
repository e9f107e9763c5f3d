/*
 * Fetches the merchant's transaction fee rates as a list. getRate queues a GetRateTask on the
 * shared cached pool, which runs a GetRateProc request and lets ZftUtils.dealResp choose the
 * listener callback. Because the request extends the list variant of the base protocol, it is
 * given the keys in ListKeys.GET_RATE_LIST, and success delivers resp.getList() rather than a
 * single map.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IRateBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RateBizImpl implements IRateBiz {

	@Override
	public void getRate(OnRateListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetRateTask(listener));
	}

	private class GetRateTask implements Runnable {

		private OnRateListener mOnRateListener;

		public GetRateTask(OnRateListener rateListener) {
			this.mOnRateListener = rateListener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetRateProc().executeRequest(), new ProcListHelper() {

				@Override
				public void onException(String errorMsg) {
					mOnRateListener.onRateException(errorMsg);
				}

				@Override
				public void onFail(String errorcode, String errorMsg) {
					// Unlike the single-record tasks, this one passes the error code through along
					// with the message.
					mOnRateListener.onRateFail(errorcode, errorMsg);
				}

				@Override
				public void onSuccess(RespListBean resp) {
					mOnRateListener.onRateSuccess(resp.getList());
				}
			});
		}

	}

	private class GetRateProc extends BaseProtocalListV2 {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalListV2#getSpecalMap()
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			// Carries only the transaction code and the stored phone number, in insertion order.
			LinkedHashMap<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return mMap;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalListV2#initListKeyArr()
		 */
		@Override
		public String[] initListKeyArr() {
			// Key set that the list base class receives for this response. Changing
			// ListKeys.GET_RATE_LIST changes what onRateSuccess receives.
			return ListKeys.GET_RATE_LIST;
		}

		@Override
		protected String setTrancode() {
			return "getMerTranFeeRate";
		}

	}
}
