/*
 * Fetches the cash-back record list for the logged-in phone off the caller's thread.
 * getCashBackRecords queues a CashBackRecordsTask, which runs CashBackRecordsProc (transaction
 * getCashBackDetail, parsed with the GET_CASHBACK_RECORDS keys). The outcome goes to the listener
 * inside a Runnable given to UIUtils.postTaskSafely.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ICashBackRecordsBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CashBackRecordsBizImpl implements ICashBackRecordsBiz{
	/**
	 * 获取返现记录
	 */
	@Override
	public void getCashBackRecords(
			OnCashBackRecordsListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new CashBackRecordsTask(listenner));
	}
	
	private class CashBackRecordsTask implements Runnable{

		private OnCashBackRecordsListenner listenner;

		public CashBackRecordsTask(OnCashBackRecordsListenner listenner) {
			super();
			this.listenner = listenner;
		}

		@Override
		public void run() {
			final RespListBean resp = new CashBackRecordsProc().executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					String excpInfo = resp.getExcpInfo();
					// A non-null excpInfo wins over any respCode and goes to
					// onCashBackRecordException; otherwise "00" delivers the list and any other
					// code sends respMsg to onCashBackRecordFail.
					if(excpInfo==null){
						if(resp.getRespCode().equals("00")){
							listenner.onCashBackRecordSuccesss(resp.getList());
						}else {
							listenner.onCashBackRecordFail(resp.getRespMsg());
						}
					}else {
						listenner.onCashBackRecordException(excpInfo);
					}
				}
			});
		}
	}
	
	private class CashBackRecordsProc extends BaseProtocalListV2{

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String,String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			// The phone comes from SharedPrefsUtil when the request is built, not from the caller.
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}

		@Override
		protected String setTrancode() {
			return "getCashBackDetail";
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_CASHBACK_RECORDS;
		}
		
	}
}
