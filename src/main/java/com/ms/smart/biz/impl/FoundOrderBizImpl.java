/*
 * Fetches pages of a list query for the phone number stored in shared preferences, on
 * ThreadHelper's cached pool. getFoundOrder and loadMoreFoundOrder build the same FoundOrderProc
 * request from a page index and page size, but return results differently. The first-load task
 * checks the RespListBean itself and hands the listener the whole bean, while the load-more task
 * lets ZftUtils.dealResp route the response and passes on only the parsed list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IFoundOrderBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class FoundOrderBizImpl implements IFoundOrderBiz {

	@Override
	public void getFoundOrder(String index, String count, OnGetFoundOrderListener listener) {
		ThreadHelper.getCashedUtil().execute(new FoundOrderTask(index, count, listener));
	}

	@Override
	public void loadMoreFoundOrder(String index, String count, OnMoreFoundOrderListener listener) {
		// Uses the same request as getFoundOrder; only the listener type and the shape of the
		// success result differ.
		ThreadHelper.getCashedUtil().execute(new RefreshFoundOrderTask(index, count, listener));
	}

	private class RefreshFoundOrderTask implements Runnable {
		private OnMoreFoundOrderListener mListener;
		private String index;
		private String count;

		public RefreshFoundOrderTask(String index, String count, OnMoreFoundOrderListener listener) {
			this.mListener = listener;
			this.index = index;
			this.count = count;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new FoundOrderProc(index, count).executeRequest(),
					new ProcListHelper() {
						@Override
						public void onSuccess(RespListBean bean) {
							mListener.onMoreFoundOrderSuccess(bean.getList());
						}

						@Override
						public void onFail(String code, String msg) {
							// Both the response code and message are forwarded, matching the fail
							// callback of the first-load path.
							mListener.onMoreFoundOrderFail(code, msg);
						}

						@Override
						public void onException(String exception) {
							mListener.onMoreFoundOrderException(exception);
						}
					});
		}
	}

	private class FoundOrderTask implements Runnable {
		private OnGetFoundOrderListener mListener;
		private String index;
		private String count;

		public FoundOrderTask(String index, String count, OnGetFoundOrderListener listener) {
			this.index = index;
			this.count = count;
			this.mListener = listener;
		}

		@Override
		public void run() {
			// The network call runs here on the worker thread; only the response handling is
			// handed to UIUtils.postTaskSafely.
			final RespListBean bean = new FoundOrderProc(index, count).executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();
					if (excpInfo == null) {
						// 请求成功
						if (bean.getRespCode().equals("00")) {
							// The whole bean, not just its list, goes to the listener on code
							// "00".
							mListener.onGetFoundOrderSuccess(bean);
						} else {
							// Any code other than "00" is passed back with both code and message,
							// so the caller can branch on the code.
							mListener.onGetFoundOrderFail(bean.getRespCode(), bean.getRespMsg());
						}
					} else {
						// 请求出错
						mListener.onGetFoundOrderException(excpInfo);
					}
				}
			});
		}
	}

	private class FoundOrderProc extends BaseProtocalListV2 {
		private String index;
		private String count;

		public FoundOrderProc(String index, String count) {
			this.index = index;
			this.count = count;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			// The phone number is read from shared preferences each time the request map is built,
			// not when the task is created.
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			// index and count pass through unchanged as strings; no range check is made here.
			map.put("PAGENUM", index);// 下标
			map.put("NUMPERPAG", count);// 每页请求的数据个数
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			// Key array handed to BaseProtocalListV2 for this list response.
			return ListKeys.GET_FOUND_ORDER_LIST;
		}

		@Override
		protected String setTrancode() {
			return "merchantReceiptInfoQuery";
		}
	}
}
