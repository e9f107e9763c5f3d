/*
 * Sends new agent fee rates to the server with an "updateAgentFeeRate" request. updateRate queues
 * an UpdateRateTask on the cached executor. The task runs an UpdateRateProc, built on a separate
 * base protocol, which sends the caller's items string along with the phone number and agent id
 * from shared preferences. ZftUtils.dealResp routes the result, and success reports no data.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpdateRateBiz;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateRateBiz implements IUpdateRateBiz {

	private class UpdateRateProc extends BaseProtocalV2Ryfzs {
		
		String items;


		public UpdateRateProc(String items) {
			this.items = items;
		}

		@Override
		protected Map<String, String> getSpecalMap() {

			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("SESSIONAGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
			// items is sent unchanged as one string under a lowercase key, unlike the uppercase
			// keys above; how the individual rates are encoded in it is up to the caller.
			map.put("items",items);
			return map;
		}

		@Override
		protected String initUrl() {
			// This overrides the base URL with a path that ends in the transaction code, so the
			// request goes to ".../agent/updateAgentFeeRate" when mTranCode holds the value from
			// setTrancode.
			return "http://api.example:8906/agent/"+mTranCode;
		}

		@Override
		protected String setTrancode() {
			return "updateAgentFeeRate";
		}
	}
		
	private class UpdateRateTask implements Runnable {

		private OnUpdateRateListenner listenner;
		String items;

		public UpdateRateTask(String items,
				OnUpdateRateListenner listenner) {
			this.items = items;
			this.listenner = listenner;
		}

		
		@Override
		public void run() {
			RespBean respBean = new UpdateRateProc(items).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean respBean) {
					listenner.onUpdateRateSuccess();
					
				}

				@Override
				public void onFail(String respCode, String respMsg) {
                    listenner.onUpdateRateFail(respCode, respMsg);
				}

				@Override
				public void onException(String excpInfo) {
					listenner.onUpdateRateException(excpInfo);
				}
			});
		}
	}
	
	@Override
	public void updateRate(String items,
			OnUpdateRateListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new UpdateRateTask(items, listenner));
	}

}
