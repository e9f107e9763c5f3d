/*
 * Fetches a paged list of records from the splitfee/userUpgradeSplitfeeQry endpoint on a
 * background thread and reports the outcome through listener callbacks. Both public methods wrap
 * their arguments in a Runnable and hand it to the shared cached executor, so they return before
 * the request finishes. Each task builds a GetFeeRecordsProc, runs its request synchronously and
 * passes the RespListBean to ZftUtils.dealResp, which picks the success, fail or exception
 * handler. The first-page task forwards the whole bean, while the load-more task forwards only its
 * list.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpRecordsBizImpl implements IFeeRecordsBiz {
	public  static final String GROUP_TIME ="GROUP_TIME";
	/**
	 * Starts the first-page query; the four strings pass unchanged into GetFeeReordsTask and from
	 * there into the request body.
	 */
	@Override
	public void getFeeRecords(String agrreId, String date, String index,
                              String count, OnFeeRecordsListener listener) {
		// 开启后台任务去请求
		ThreadHelper.getCashedUtil().execute(new GetFeeReordsTask(listener, agrreId, date, index, count));
	}

	/** 获取加载更多数据（分页） */
	@Override
	public void loadMoreDaybook(String agrreId, String date, String index,
                                String count, OnMoreFeeListener listener) {
		//开启后台任务去加载更多
		ThreadHelper.getCashedUtil().execute(new MoreFeesTask(listener, agrreId, date, index, count));
	}

	/** 获取加载更多的后台任务 */
	private class MoreFeesTask implements Runnable {
		private OnMoreFeeListener listenner;
		private String agrreId, date, index, count;

		public MoreFeesTask(OnMoreFeeListener listenner, String agrreId,
							String date, String index, String count) {
			this.listenner = listenner;
			this.agrreId = agrreId;
			this.date = date;
			this.index = index;
			this.count = count;
		}

		@Override
		public void run() {
			// The proc's first two parameters are named start and end, so agrreId and date are
			// sent as QRYTIMESTART and QRYTIMEEND, while index and count become PAGENUM and
			// PAGESIZE.
			GetFeeRecordsProc proc = new GetFeeRecordsProc(agrreId, date,
					index, count);
			RespListBean respJson = proc.executeRequest();
			ZftUtils.dealResp(respJson, new ProcListHelper() {
				@Override
				public void onSuccess(RespListBean bean) {
					// Only bean.getList() is forwarded here, unlike the first-page path, which
					// hands over the whole RespListBean.
					listenner.onMoreFeeSuccess(bean.getList());
				}

				@Override
				public void onFail(String code, String message) {
					listenner.onMoreFeeFail(code, message);
				}

				@Override
				public void onException(String exception) {
					listenner.onMoreFeeException(exception);
				}
			});
		}
	}

	/** 查询交易记录时的后台任务 */
	private class GetFeeReordsTask implements Runnable {
		private OnFeeRecordsListener listener;
		private String agrreId, date, index, count;

		public GetFeeReordsTask(OnFeeRecordsListener listener, String agrreId,
								String date, String index, String count) {
			this.listener = listener;
			this.agrreId = agrreId;
			this.date = date;
			this.index = index;
			this.count = count;
		}

		@Override
		public void run() {

			final GetFeeRecordsProc proc = new GetFeeRecordsProc(agrreId, date,
					index, count);
			RespListBean respJson = proc.executeRequest();
			ZftUtils.dealResp(respJson, new ProcListHelper() {
				@Override
				public void onSuccess(RespListBean bean) {
					// The whole RespListBean goes to the listener rather than just its list, so
					// the caller can read more than the rows of the first page.
					listener.onFeeRecordsSuccess(bean);
				}

				@Override
				public void onFail(String code, String message) {
					listener.onFeeRecordsFail(code, message);
				}

				@Override
				public void onException(String exception) {
					listener.onFeeRecordsException(exception);
				}
			});
		}

	}

	/** 获取交易记录的协议类 */
	private class GetFeeRecordsProc extends BaseProtocalListV2Ryfzs {
		private String start, end, index, count;

		public GetFeeRecordsProc(String start, String end, String index,
								 String count) {
			this.start = start;
			this.end = end;
			this.index = index;
			this.count = count;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// A LinkedHashMap keeps the parameters in the order in which they are put here.
			LinkedHashMap<String ,String> jsonObj = new LinkedHashMap<String, String>();
			// AGENTID is read from stored preferences each time a request is built, not passed in
			// by the caller.
			jsonObj.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
			jsonObj.put("PAGENUM", index);
			jsonObj.put("PAGESIZE", count);// 设置请求条数
			jsonObj.put("QRYTIMESTART", start);
			jsonObj.put("QRYTIMEEND", end);
			return jsonObj;
		}

		@Override
		protected String setTrancode() {
			return "splitfee/userUpgradeSplitfeeQry?";
		}

		@Override
		public String[] initListKeyArr() {//上级记录数组
			return ListKeys.GET_UP_RECORDS_RYFZS;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_FEE_RECORDS_RYFZS;
		}
	}
}
