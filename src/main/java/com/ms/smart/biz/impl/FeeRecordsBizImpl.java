/*
 * Pages through split-fee records for the saved phone number. getFeeRecords and loadMoreDaybook
 * both queue a task that builds the same GetFeeRecordsProc from the paging and date arguments and
 * runs its request. ZftUtils.dealResp then routes the result to one of three helper callbacks. The
 * two differ only in what reaches the listener: the first-page task hands over the whole
 * RespListBean, while the load-more task hands over just its list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IFeeRecordsBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述 获取分润业务请求
 */
public class FeeRecordsBizImpl implements IFeeRecordsBiz {

	public static final String GROUP_TIME = "GROUP_TIME";

	@Override
	public void getFeeRecords(String date, String index, String count, String startTime, String endTime, String interval,
			OnFeeRecordsListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new GetFeeReordsTask(listener, date, index, count, startTime, endTime, interval));
	}

	@Override
	public void loadMoreDaybook(String date, String index, String count, String startTime, String endTime,
			String interval, OnMoreFeeListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new MoreFeesTask(listener, date, index, count, startTime, endTime, interval));
	}

	/**
	 * Holds the arguments for one first-page query. Each call to getFeeRecords builds a new task,
	 * so tasks share no state.
	 */
	private class GetFeeReordsTask implements Runnable {
		private OnFeeRecordsListener listener;
		private String date;
		private String index;
		private String count;
		private String startTime;
		private String endTime;
		private String interval;

		public GetFeeReordsTask(OnFeeRecordsListener listener, String date, String index, String count,
				String startTime, String endTime, String interval) {
			this.listener = listener;
			this.date = date;
			this.index = index;
			this.count = count;
			this.startTime = startTime;
			this.endTime = endTime;
			this.interval = interval;
		}

		@Override
		public void run() {
			RespListBean bean = new GetFeeRecordsProc(date, index, count, startTime, endTime, interval).executeRequest();
			ZftUtils.dealResp(bean, new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					// The whole bean goes to the listener, so it can read both the list and the
					// other response fields.
					listener.onFeeRecordsSuccess(bean);
				}

				@Override
				public void onFail(String code, String msg) {
					listener.onFeeRecordsFail(code, msg);
				}

				@Override
				public void onException(String message) {
					listener.onFeeRecordsException(message);
				}
			});
		}
	}

	private class GetFeeRecordsProc extends BaseProtocalListV2 {
		private String date;
		private String index;
		private String count;
		private String startTime;
		private String endTime;
		private String interval;

		public GetFeeRecordsProc(String date, String index, String count, String startTime, String endTime,
				String interval) {
			this.date = date;
			this.index = index;
			this.count = count;
			this.startTime = startTime;
			this.endTime = endTime;
			this.interval = interval;
		}

		@Override
		protected String setTrancode() {
			return "usrSplitFeeQuery";
		}

		/**
		 * Maps the arguments onto request fields in insertion order. index becomes PAGENUM and
		 * count becomes NUMPERPAG, so index "2" with count "20" asks for page 2 with 20 rows.
		 * startTime and endTime go out as STARTDATE and ENDDATE.
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", mTranCode);
			params.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			params.put("PAGENUM", index);
			params.put("NUMPERPAG", count);
			params.put("INTERVAL", interval);
			params.put("STARTDATE", startTime);
			params.put("ENDDATE", endTime);
			return params;
		}

		/**
		 * The ListKeys array is handed to the list base class for this response, and
		 * initRespKeyArr below supplies the ListExtraKeys array of the same name.
		 */
		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_FEE_RECORDS;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_FEE_RECORDS;
		}
	}

	/**
	 * Sends the same query as GetFeeReordsTask; only the callback set and the payload passed on
	 * differ.
	 */
	private class MoreFeesTask implements Runnable {
		private OnMoreFeeListener listenner;
		private String date;
		private String index;
		private String count;
		private String startTime;
		private String endTime;
		private String interval;

		public MoreFeesTask(OnMoreFeeListener listenner, String date, String index, String count, String startTime,
				String endTime, String interval) {
			this.listenner = listenner;
			this.date = date;
			this.index = index;
			this.count = count;
			this.startTime = startTime;
			this.endTime = endTime;
			this.interval = interval;

		}

		@Override
		public void run() {
			RespListBean bean = new GetFeeRecordsProc(date, index, count, startTime, endTime, interval).executeRequest();
			ZftUtils.dealResp(bean, new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					// Only the record list is passed on, so other fields in the bean are not
					// available to a load-more listener.
					listenner.onMoreFeeSuccess(bean.getList());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onMoreFeeFail(code, msg);
				}

				@Override
				public void onException(String message) {
					listenner.onMoreFeeException(message);
				}
			});
		}
	}
}
