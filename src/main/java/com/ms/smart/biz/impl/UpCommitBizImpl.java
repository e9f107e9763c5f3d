/*
 * Submits a level-upgrade or payment order and routes the result by a division code. upgrade
 * queues an UpgradeTask, which builds an UpgradeProc and runs it. The request fields depend on
 * division: "3" sends type as PASSWORD, while any other value sends it as CHANNELID together with
 * QUICKPAYTYPE. The transaction code comes from the caller rather than being fixed. On success the
 * same division picks which listener method fires, while fail and exception both end in
 * onUpgradeFail with only a message.
 */
package com.ms.smart.biz.impl;

import android.util.Log;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpCommitBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpCommitBizImpl implements IUpCommitBiz{

	private class UpgradeProc extends BaseProtocalV2 {
		private String levelID;
		private String pwd;
		private String type;
		private String division;
		private String quickpaytype;
		private String tranCod;
		
		/**
		 * quickpaytype comes before division here, matching UpgradeTask and upgrade; both are
		 * Strings, so swapping them at a call site would compile and send the wrong values.
		 */
		public UpgradeProc(String levelID, String pwd, String type,String quickpaytype,String division, String tranCod) {
			this.levelID = levelID;
			this.pwd = pwd;
			this.type = type;
			this.division=division;
			this.quickpaytype=quickpaytype;
			this.tranCod=tranCod;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			// levelID goes out as ORDERNO and pwd as TRANCASH, so the parameter names do not match
			// the keys they fill.
			map.put("ORDERNO", levelID);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("TRANCASH", pwd);
			// for division "3" type is the password, so it is masked in the log
			Log.d("BaseProtocalV2","getSpecalMap:  type =  "+("3".equals(division) ? "***" : type));
			if ("3".equals(division)) {
				map.put("PASSWORD", type);
			} else {
				map.put("CHANNELID", type);
				map.put("QUICKPAYTYPE", quickpaytype);
			}
			return map;
		}

		@Override
		protected String setTrancode() {
			// The caller's tranCod becomes the transaction code, so this one class serves
			// whichever server operation is named.
			return tranCod;
		}
		
	}

	private class UpgradeTask implements Runnable {
		private String levelID;
		private String pwd;
		private String type;
		private OnUpgradeListenner listenner;
		private String division;
		private String quickpaytype;
		private String tranCod;
		
		public UpgradeTask(String levelID, String pwd, String type,String quickpaytype,String division, String tranCod,
				OnUpgradeListenner listenner) {
			this.levelID = levelID;
			this.pwd = pwd;
			this.type = type;
			this.listenner = listenner;
			this.division=division;
			this.quickpaytype=quickpaytype;
			this.tranCod=tranCod;
		}

		@Override
		public void run() {
			RespBean respBean = new UpgradeProc(levelID, pwd, type,quickpaytype,division, tranCod).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean respBean) {
					// Division "3" reports success with no data, "4" passes the whole response
					// map, and every other value, null included, goes to onWxPay with only the
					// TDCODE entry, which is null if the map lacks that key.
					if ("3".equals(division)) {
						listenner.onUpgradeSuccess();
					} else if ("4".equals(division)) {
						listenner.getZfbSuccess(respBean.getMap());
					} else {
						listenner.onWxPay(respBean.getMap().get("TDCODE"));
					}
				}
				
				@Override
				public void onFail(String respCode, String respMsg) {
					// The response code is dropped; the listener receives only the message text.
					listenner.onUpgradeFail(respMsg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listenner.onUpgradeFail(excpInfo);
				}
			});
		}
		
	}

	@Override
	public void upgrade(String levelID, String pwd, String type, String quickpaytype,String division,String tranCod,
			OnUpgradeListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new UpgradeTask(levelID, pwd, type, quickpaytype, division, tranCod,listenner));
	}

}
