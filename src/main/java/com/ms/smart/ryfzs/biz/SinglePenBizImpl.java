/*
 * Queries the current agent's single-transaction records in pages for a time window. getSinglePen
 * and loadMoreSinglePen each submit a Runnable to ThreadHelper's shared executor. Both tasks build
 * a GetSinglePenProc, call executeRequest there and pass the RespListBean to ZftUtils.dealResp,
 * which picks the callback. The first load gives the listener the whole bean, while a load-more
 * gives only its list. getSpecalMap assembles the parameters and adds the agent id and an app name
 * itself.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.R;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.ISinglePenBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SinglePenBizImpl implements ISinglePenBiz {
	@Override
	public void getSinglePen(String start, String end, String index, String count,
			OnSinglePenListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new GetSinglePenTask(listener, start, end, index, count));
		
	}

	/**
	 * agrreId and date fill the constructor slots that getSinglePen fills with start and end, so
	 * in the request map they end up as QRYTIMESTART and QRYTIMEEND.
	 */
	@Override
	public void loadMoreSinglePen(String agrreId, String date, String index,
			String count, OnMoreSinglePenListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new MoreSinglePenTask(listener,agrreId,date,index,count));
		
	}
	
	private class MoreSinglePenTask implements Runnable{
		private OnMoreSinglePenListener listenner;
		private String agrreId;
		private String date;
		private String index;
		private String count;
		public MoreSinglePenTask(OnMoreSinglePenListener listenner, String agrreId,
				String date, String index, String count) {
			super();
			this.listenner = listenner;
			this.agrreId = agrreId;
			this.date = date;
			this.index = index;
			this.count = count;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetSinglePenProc(agrreId, date, index, count)
					.executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					// Load-more delivers only bean.getList(), so the caller receives just the
					// page's rows, not the full response.
					listenner.onMoreSinglePenSuccess(bean.getList());
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listenner.onMoreSinglePenFail(respCode, respMsg);
				}

				@Override
				public void onException(String info) {
					listenner.onMoreSinglePenException(info);
					
				}
			});
			
		}
	}
	
	private class GetSinglePenTask implements Runnable{
		private OnSinglePenListener listener;
		private String start;
		private String end;
		private String index;
		private String count;
		public GetSinglePenTask(OnSinglePenListener listener, String start,
				String end, String index, String count) {
			super();
			this.listener = listener;
			this.start = start;
			this.end = end;
			this.index = index;
			this.count = count;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetSinglePenProc(start, end, index, count)
					.executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					// The first page passes the whole bean, so the listener receives the full
					// response rather than just its rows.
					listener.onSinglePenSuccess(bean);
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listener.onSinglePenFail(respCode, respMsg);
				}

				@Override
				public void onException(String info) {
					listener.onSinglePenException(info);
					
				}
			});
		}
	}
	
	/**
	 * Describes the query to BaseProtocalListV2Ryfzs: endpoint path, parameter map, and the key
	 * arrays ListKeys.GET_SINGLE_PEN and ListExtraKeys.GET_SINGLE_PEN.
	 */
	private class GetSinglePenProc extends BaseProtocalListV2Ryfzs{
		private String start;
		private String end;
		private String index;
		private String count;
		public GetSinglePenProc(String start, String end, String index,
				String count) {
			super();
			this.start = start;
			this.end = end;
			this.index = index;
			this.count = count;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_SINGLE_PEN;
		}

		@Override
		protected String setTrancode() {
			return "order/agentSingleInfoQry";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// LinkedHashMap keeps the insertion order below. AGENTID comes from SharedPrefsUtil
			// and APPNAME from the checkVerName string resource when the map is built; the four
			// caller values follow unchecked, so a null argument is stored as null.
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			
			map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			map.put("PAGENUM", index);
			map.put("PAGESIZE", count);
			map.put("QRYTIMESTART", start);
			map.put("QRYTIMEEND", end);
			return map;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_SINGLE_PEN;
		}
		
	}
}
