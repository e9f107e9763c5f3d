/*
 * Requests agent fee-rate data from the agent service. getRateInfo fetches the rate types for the
 * agent held in DlsInfoContext as a list. AddDlsUpdateRate submits a new agent's profile with its
 * rate items. Both queue a task on the shared cached pool, which builds a Ryfzs protocol request
 * with its own endpoint, executes it and lets ZftUtils.dealResp choose the listener callback. The
 * two paths share DlsInfoContext: a successful update clears its agent id, and the rate query
 * sends that id as AGENTID, so a later query sends null unless the id is set again.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IRateInfoBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.AddDlsInfoContext;
import com.ms.smart.context.DlsInfoContext;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RateInfoBiz implements IRateInfoBiz {

	@Override
	public void getRateInfo(String policyJson, String typeRate, OnRateInfoListenner listenner, boolean isNew) {
		ThreadHelper.getCashedUtil().execute(new RateInfoTask(policyJson, typeRate, listenner, isNew));
	}

	@Override
	public void AddDlsUpdateRate(String items, String policyJson, OnUpdateRateListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new UpdateRateTask(items, policyJson, listenner));
	}

	private class UpdateRateTask implements Runnable {
		private OnUpdateRateListenner listenner;
		String items;
		String policyJson;

		public UpdateRateTask(String items, String policyJson, OnUpdateRateListenner listenner) {
			this.items = items;
			this.policyJson = policyJson;
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new UpdateRateProc(items, policyJson).executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					// The id is cleared before the listener runs, so code reacting to
					// onUpdateRateSuccess already sees no agent id.
					DlsInfoContext.getInstance().setAgentid(null);//清除agentId
					listenner.onUpdateRateSuccess();
				}

				@Override
				public void onFail(String code, String errorMsg) {
					listenner.onUpdateRateFail(code, errorMsg);
				}

				@Override
				public void onException(String errorMsg) {
					listenner.onUpdateRateException(errorMsg);
				}
			});
		}

	}

	private class UpdateRateProc extends BaseProtocalV2Ryfzs {

		String items;
		String policyJson;

		public UpdateRateProc(String items, String policyJson) {
			this.items = items;
			this.policyJson = policyJson;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// Profile fields are read from the AddDlsInfoContext singleton when the map is built,
			// so it must be filled before AddDlsUpdateRate runs. The agent name is sent twice, as
			// AGENTNAME and INDREGNAME.
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			// SESSIONAGENTID is the logged-in agent from SharedPrefsUtil, separate from the new
			// agent described by the remaining fields.
			mMap.put("SESSIONAGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
			mMap.put("AGENTNAME", AddDlsInfoContext.getInstance().getAgentname());
			mMap.put("SALPHONE", AddDlsInfoContext.getInstance().getSalphone());
			mMap.put("IDCARD", AddDlsInfoContext.getInstance().getIdcard());
			mMap.put("EMAIL", AddDlsInfoContext.getInstance().getEmail());
			mMap.put("INDREGNAME", AddDlsInfoContext.getInstance().getAgentname());
			mMap.put("ADDRESS", AddDlsInfoContext.getInstance().getAddress());
			mMap.put("PRODUCTSTRATEGYS", policyJson);
			mMap.put("items", items);
			return mMap;
		}

		@Override
		protected String setTrancode() {
			return "createNewAgentFeeRateInfo";
		}

		@Override
		protected String initUrl() {
			// Replaces the base endpoint with the agent service path followed by the transaction
			// code, ending in /agent/createNewAgentFeeRateInfo.
			return "http://service.example:8906/agent/" + mTranCode;
		}
		
	}

	private class RateInfoTask implements Runnable {

		private OnRateInfoListenner listenner;
		private String policyJson;
		private String typeRate;
		private boolean isNew;

		public RateInfoTask(String policyJson, String typeRate, OnRateInfoListenner listenner, boolean isNew) {
			this.policyJson = policyJson;
			this.typeRate = typeRate;
			this.listenner = listenner;
			this.isNew = isNew;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new RateInfoProc(policyJson, typeRate,isNew).executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean resp) {
					// The list arrives parsed with the ListKeys.GET_RATE_INFO keys set in
					// RateInfoProc.
					listenner.onRateInfoSuccess(resp.getList());
				}

				@Override
				public void onFail(String code, String errorMsg) {
					listenner.onRateInfoFail(code, errorMsg);
				}

				@Override
				public void onException(String errorMsg) {
					listenner.onRateInfoException(errorMsg);
				}
			});
		}

	}

	private class RateInfoProc extends BaseProtocalListV2Ryfzs {

		private String policyJson;
		private String typeRate;
		private boolean isNew;

		public RateInfoProc(String policyJson, String typeRate, boolean isNew) {
			this.policyJson = policyJson;
			this.typeRate = typeRate;
			this.isNew = isNew;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_RATE_INFO;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			mMap.put("AGENTID", DlsInfoContext.getInstance().getAgentid());
			// TextUtils.isEmpty treats null and zero length alike, so either one leaves
			// OPERATETYPE out of the request entirely.
			if(!TextUtils.isEmpty(typeRate)){
				mMap.put("OPERATETYPE", typeRate);
			}
			mMap.put("PRODUCTSTRATEGYS", policyJson);
			// ENTRY is added only for the add-subordinate flow. For example, typeRate null with
			// isNew true sends TRANCODE, PHONENUMBER, AGENTID, PRODUCTSTRATEGYS and ENTRY, with no
			// OPERATETYPE.
			if(isNew){//添加下级
				mMap.put("ENTRY", "addSubAgent");
			}
			return mMap;
		}

		@Override
		protected String setTrancode() {
			return "getFeeRateTypeByAgentid";
		}

		@Override
		protected String initUrl() {
			// Uses the same agent service endpoint as UpdateRateProc, so both requests go to one
			// host and port.
			return "http://service.example:8906/agent/" + mTranCode;
		}

	}

}
