/*
 * Submits an order for a number of terminals and returns the server's order number and amount.
 * orderSubmit queues an OrderSubmitTask on ThreadHelper's executor. The task runs
 * OrderSubmitProc.executeRequest and hands the response to ZftUtils.dealResp, whose callbacks are
 * forwarded to OnOrderSubmitListenner.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IOrderSubmitBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderSubmiBizImpl implements IOrderSubmitBiz {

	@Override
	public void orderSubmit(String id, String num,
			OnOrderSubmitListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new OrderSubmitTask(id, num, listenner));
	}

	private class OrderSubmitTask implements Runnable {
	
		private String id;
		private String num;
		private OnOrderSubmitListenner listenner;
		
		public OrderSubmitTask(String id, String num, OnOrderSubmitListenner listenner) {
			this.id = id;
			this.num = num;
			this.listenner = listenner;
		}
		
		@Override
		public void run() {
			ZftUtils.dealResp(
					new OrderSubmitProc(id, num).executeRequest(), 
					new ProcHelper() {
						
						@Override
						public void onSuccess(RespBean rBean) {
							// ORDERNO and ORDERAMT are read from the response map; a key missing
							// from the reply gives null, which the listener receives as is.
							Map<String, String> map = rBean.getMap();
							listenner.onOrderSubmitSuccess(map.get("ORDERNO"), map.get("ORDERAMT"));
						}
						
						@Override
						public void onFail(String resCode, String resMsg) {
							// Only resMsg is passed on; resCode is not forwarded.
							listenner.onOrderSubmitFail(resMsg);
						}
						
						@Override
						public void onException(String excpMsg) {
							listenner.onOrderSubmitException(excpMsg);
						}
					});
		}
	}
	
	private class OrderSubmitProc extends BaseProtocalV2 {

		private String id;
		private String num;
		
		public OrderSubmitProc(String id, String num) {
			this.id = id;
			this.num = num;
		}
		
		@Override
		protected String setTrancode() {
			return "termOrderCommit";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// id is sent as TERMCODE and num as TERMNUMBER, both unchanged, so the caller must do
			// any formatting or checking.
			map.put("TERMCODE", id);
			map.put("TERMNUMBER", num);
			return map;
		}
	}
}
