/*
 * Queries the current agent's terminals in pages, filtered by device number or number range, bind
 * and activation status and time windows, model, and whether sub-agents are included. getDeposits
 * and loadMoreDeposits each copy their thirteen filter strings into a Runnable run on
 * ThreadHelper's shared executor, and that task builds a GetDepositsProc and calls executeRequest
 * there. The first-page task posts the result through UIUtils.postTaskSafely and chooses the
 * listener callback itself; the load-more task leaves that choice to ZftUtils.dealResp.
 * getSpecalMap turns the filters into request parameters and adds the agent id and an allot flag
 * read at request time.
 */
package com.ms.smart.ryfzs.biz;

import android.text.TextUtils;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IMyTerminalBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyTerminalBizImpl implements IMyTerminalBiz {
	/**
	 * Every filter is positional from here down to GetDepositsProc, so swapping two strings of the
	 * same type compiles fine but puts the values under the wrong request keys.
	 */
	@Override
	public void getDeposits(String termphyno, String bindstatus,
			String bindtimestart, String bindtimeend, String activestatus,
			String activetimestart, String activetimeend, String pagenum,
			String pagesize,String termphynostart,String termphynoend,String trmmodno,String iscontainsubagent,
			OnGetDepositsListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new GetDepositTask(listener, termphyno, bindstatus,bindtimestart,
						bindtimeend,activestatus,activetimestart,activetimeend,pagenum, pagesize,termphynostart,termphynoend,
						trmmodno,iscontainsubagent));

	}

	/**
	 * Success delivers only bean.getList(), whereas getDeposits hands its listener the whole
	 * RespListBean.
	 */
	@Override
	public void loadMoreDeposits(String termphyno, String bindstatus,
			String bindtimestart, String bindtimeend, String activestatus,
			String activetimestart, String activetimeend, String pagenum,
			String pagesize,String termphynostart,String termphynoend,String trmmodno,String iscontainsubagent,
			OnMoreDepositsListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new MoreDepositsTask(listener, termphyno, bindstatus,bindtimestart,
						bindtimeend,activestatus,activetimestart,activetimeend,pagenum, pagesize,termphynostart,termphynoend,
						trmmodno,iscontainsubagent));

	}

	/**
	 * Fields are set only in the constructor and read only in run, so the filters sent are exactly
	 * those passed to loadMoreDeposits.
	 */
	private class MoreDepositsTask implements Runnable {
		private OnMoreDepositsListener listenner;
		private String termphyno;
		private String bindstatus;
		private String bindtimestart;
		private String bindtimeend;
		private String activestatus;
		private String activetimestart;
		private String activetimeend;
		private String pagenum;
		private String pagesize;
		private String termphynostart;
		private String termphynoend;
		private String trmmodno;
		private String iscontainsubagent;

		public MoreDepositsTask(OnMoreDepositsListener listenner, String termphyno, String bindstatus,
								String bindtimestart,String bindtimeend,String activestatus,String activetimestart,
								String activetimeend,String pagenum, String pagesize,String termphynostart,String termphynoend,
			String trmmodno,String iscontainsubagent) {
			super();
			this.listenner = listenner;

			this.termphyno = termphyno;
			this.bindstatus = bindstatus;
			this.bindtimestart=bindtimestart;
			this.bindtimeend=bindtimeend;
			this.activestatus=activestatus;
			this.activetimestart=activetimestart;
			this.activetimeend=activetimeend;
			this.pagenum=pagenum;
			this.pagesize=pagesize;
			this.termphynostart=termphynostart;
			this.termphynoend=termphynoend;
			this.trmmodno=trmmodno;
			this.iscontainsubagent=iscontainsubagent;
		}

		@Override
		public void run() {
			// dealResp picks the callback from the response; each override below just forwards to
			// the load-more listener.
			ZftUtils.dealResp(new GetDepositsProc(termphyno,bindstatus,bindtimestart,bindtimeend,activestatus,activetimestart,activetimeend,
					pagenum,pagesize,termphynostart,termphynoend,trmmodno,iscontainsubagent)
					.executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					listenner.onMoreDepositsSuccess(bean.getList());
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listenner.onMoreDepositsFail(respCode, respMsg);
				}

				@Override
				public void onException(String info) {
					listenner.onMoreDepositsException(info);

				}
			});

		}
	}

	/**
	 * First-page counterpart of MoreDepositsTask with the same fields; it differs only in how the
	 * result reaches the listener.
	 */
	private class GetDepositTask implements Runnable {
		private OnGetDepositsListener listener;
		private String termphyno;
		private String bindstatus;
		private String bindtimestart;
		private String bindtimeend;
		private String activestatus;
		private String activetimestart;
		private String activetimeend;
		private String pagenum;
		private String pagesize;
		private String termphynostart;
		private String termphynoend;
		private String trmmodno;
		private String iscontainsubagent;
		public GetDepositTask(OnGetDepositsListener listener, String termphyno, String bindstatus,String bindtimestart,
							  String bindtimeend,String activestatus,String activetimestart,String activetimeend,
							  String pagenum, String pagesize,String termphynostart,String termphynoend,String trmmodno,String iscontainsubagent) {
			super();
			this.listener = listener;
			this.termphyno = termphyno;
			this.bindstatus = bindstatus;
			this.bindtimestart=bindtimestart;
			this.bindtimeend=bindtimeend;
			this.activestatus=activestatus;
			this.activetimestart=activetimestart;
			this.activetimeend=activetimeend;
			this.pagenum=pagenum;
			this.pagesize=pagesize;
			this.termphynostart=termphynostart;
			this.termphynoend=termphynoend;
			this.trmmodno=trmmodno;
			this.iscontainsubagent=iscontainsubagent;
		}

		@Override
		public void run() {

			// Blocking request on the executor's thread; bean is final so the posted runnable can
			// read it.
			final RespListBean bean = new GetDepositsProc(termphyno,bindstatus,bindtimestart,bindtimeend,activestatus,activetimestart,activetimeend,
					pagenum,pagesize,termphynostart,termphynoend,trmmodno,iscontainsubagent).executeRequest();

			UIUtils.postTaskSafely(new Runnable() {

				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();

					// A set excpInfo means the request itself failed and takes priority over any
					// code. Otherwise only the exact string "00" is success: a code of "05", for
					// example, calls onGetDepositsFail with "05" and the server's message.
					if (excpInfo == null) {
						if (bean.getRespCode().equals("00")) {
							listener.onGetDepositsSuccess(bean);
						} else {
							listener.onGetDepositsFail(bean.getRespCode(),
									bean.getRespMsg());
						}
					} else {
						listener.onGetDepositsException(excpInfo);
					}

				}
			});
		}
	}

	/**
	 * Describes the terminal query to BaseProtocalListV2Ryfzs: endpoint path, parameter map, and
	 * the list and extra-response key arrays.
	 */
	private class GetDepositsProc extends BaseProtocalListV2Ryfzs {
		private String termphyno;
		private String bindstatus;
		private String bindtimestart;
		private String bindtimeend;
		private String activestatus;
		private String activetimestart;
		private String activetimeend;
		private String pagenum;
		private String pagesize;
		private String termphynostart;
		private String termphynoend;
		private String trmmodno;
		private String iscontainsubagent;
		public GetDepositsProc(String termphyno, String bindstatus,String bindtimestart,
				String bindtimeend,String activestatus,String activetimestart,String activetimeend,
				String pagenum, String pagesize,String termphynostart,String termphynoend,String trmmodno,String iscontainsubagent) {
			super();
			this.termphyno = termphyno;
			this.bindstatus = bindstatus;
			this.bindtimestart=bindtimestart;
			this.bindtimeend=bindtimeend;
			this.activestatus=activestatus;
			this.activetimestart=activetimestart;
			this.activetimeend=activetimeend;
			this.pagenum=pagenum;
			this.pagesize=pagesize;
			this.termphynostart=termphynostart;
			this.termphynoend=termphynoend;
			this.trmmodno=trmmodno;
			this.iscontainsubagent=iscontainsubagent;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_MYTERMINAL_SEARCH;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_MYTENANT;
		}

		@Override
		protected String setTrancode() {
			return "terminal/agentTermInfoQry";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();

			// AGENTID is read from SharedPrefsUtil each time the map is built, so it reflects the
			// agent stored at request time rather than when the task was queued.
			map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());

			// TERMPHYNO, the range bounds, the time and status fields and the paging values are
			// always put, even when null or empty, so those keys are always present in the map.
			map.put("TERMPHYNO", termphyno);
			// TextUtils.isEmpty is true for both null and "", so in those cases BINDSTATUS is left
			// out entirely: bindstatus "" adds no key, while bindstatus "1" adds BINDSTATUS=1.
			if(!TextUtils.isEmpty(bindstatus)) {
				map.put("BINDSTATUS", bindstatus);
			}
			map.put("TERMPHYNOSTART", termphynostart);
			map.put("TERMPHYNOEND", termphynoend);
			// Same rule for the model: TRMMODNO is present only when trmmodno is non-empty.
			if(!TextUtils.isEmpty(trmmodno)) {
				map.put("TRMMODNO", trmmodno);
			}

			map.put("BINDTIMESTART", bindtimestart);
			map.put("BINDTIMEEND", bindtimeend);
			map.put("ACTIVESTATUS", activestatus);
			map.put("ACTIVETIMESTART", activetimestart);
			map.put("ACTIVETIMEEND", activetimeend);
			map.put("PAGENUM", pagenum);
			map.put("PAGESIZE", pagesize);
			// FLAG takes no argument; it is read from DataContext's allot flag when the map is
			// built.
			map.put("FLAG", DataContext.getInstance().getAllotFlag());

			// ISCONTAINSUBAGENT is put last and only when non-empty, so with an empty or null
			// value the map ends at FLAG.
			if(!TextUtils.isEmpty(iscontainsubagent))
				map.put("ISCONTAINSUBAGENT", iscontainsubagent);
			return map;
		}
	}


}
