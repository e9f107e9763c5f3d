/*
 * Queries the current agent's tenant list in pages, filtered by phone number and status, off the
 * calling thread. Each public method wraps its arguments in a Runnable and hands it to
 * ThreadHelper's shared executor. There the task builds a GetDepositsProc, whose getSpecalMap
 * supplies the request parameters, and calls executeRequest. A first-page load passes the
 * RespListBean through UIUtils.postTaskSafely and picks success, failure or exception itself,
 * while a load-more lets ZftUtils.dealResp choose the callback. Calls share no state; each request
 * carries only its own fields.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IMyTenantBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyTenantBizImpl implements IMyTenantBiz {
	/**
	 * Returns at once; the listener is called later, from inside the posted runnable, after the
	 * request has finished.
	 */
	@Override
	public void getDeposits(String index, String count,String phone,String status,
			OnGetDepositsListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new GetDepositTask(listener, index, count,phone,status));

	}

	/**
	 * Sends the same request as getDeposits, but success delivers only bean.getList() rather than
	 * the whole bean, so the caller gets just the new rows.
	 */
	@Override
	public void loadMoreDeposits(String index, String count,String phone,String status,
			OnMoreDepositsListener listener) {
		ThreadHelper.getCashedUtil().execute(
				new MoreDepositsTask(listener, index, count,phone,status));

	}

	private class MoreDepositsTask implements Runnable {
		private OnMoreDepositsListener listenner;
		private String index;
		private String count;
		private String phone;
		private String status;
		public MoreDepositsTask(OnMoreDepositsListener listenner, String index,
				String count,String phone,String status) {
			super();
			this.listenner = listenner;
			this.phone = phone;
			this.index=index;
			this.count=count;
			this.status=status;
		}

		@Override
		public void run() {
			// ZftUtils.dealResp decides which of the three callbacks runs; this helper only maps
			// each one to the matching load-more listener method.
			ZftUtils.dealResp(new GetDepositsProc(index, count,phone,status)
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

	private class GetDepositTask implements Runnable {
		private OnGetDepositsListener listener;
		private String index;
		private String count;
		private String phone;
		private String status;
		public GetDepositTask(OnGetDepositsListener listener, String index,
				String count,String phone,String status) {
			this.listener=listener;
			this.phone = phone;
			this.index=index;
			this.count=count;
			this.status=status;
		}

		@Override

		public void run() {

			// The blocking request runs here on the executor's thread; bean is final so the posted
			// runnable below can capture it.
			final RespListBean bean = new GetDepositsProc(index, count,phone,status).executeRequest();

			UIUtils.postTaskSafely(new Runnable() {

				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();

					// A non-null excpInfo wins, and the response code is only checked when it is
					// null. Only the exact string "00" counts as success; any other code, such as
					// "01", goes to onGetDepositsFail together with the server message.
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
	 * Supplies BaseProtocalListV2Ryfzs with the endpoint path, the parameter map and the key
	 * arrays ListKeys.GET_MYTENANT_SEARCH and ListExtraKeys.GET_MYTENANT.
	 */
	private class GetDepositsProc extends BaseProtocalListV2Ryfzs {
		private String phone;
		private String index;
		private String count;
		private String status;
		public GetDepositsProc(String index, String count,String phone,String status) {
			super();
			this.phone = phone;
			this.index=index;
			this.count=count;
			this.status=status;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_MYTENANT_SEARCH;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_MYTENANT;
		}

		@Override
		protected String setTrancode() {
			return "merchant/agentMerchantQry?";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// LinkedHashMap keeps insertion order, so the parameters stay in the order they are
			// put here. AGENTID is read from SharedPrefsUtil when the map is built, not when the
			// task was created.
			Map<String, String> map = new LinkedHashMap<String, String>();

			map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());

			// Paging, phone and status values go in exactly as given, with no check, so a null or
			// empty argument is stored unchanged.
			map.put("PAGENUM", index);
			map.put("PAGESIZE", count);
			map.put("PHONENUMBER", phone);
			map.put("STATUS", status);
			return map;
		}
	}


}
