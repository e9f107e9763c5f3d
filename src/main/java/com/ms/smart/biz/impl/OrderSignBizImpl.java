/*
 * Sends a request that marks an order as received and reports the result through OnSignListener.
 * signOrder wraps the order number in a SignOrderTask and hands it to ThreadHelper's executor. The
 * task builds a SignOrderProc, runs executeRequest and passes the response to ZftUtils.dealResp,
 * whose success, fail and exception callbacks map onto the listener's three methods.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IOrderSignBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderSignBizImpl implements IOrderSignBiz {
	
	@Override
	public void signOrder(String orderno, OnSignListener listener) {
		ThreadHelper.getCashedUtil().execute(new SignOrderTask(orderno, listener));
	}
	
	private class SignOrderTask implements Runnable {
		
		private OnSignListener listener;
		private String orderNo;
		
		public SignOrderTask(String orderno, OnSignListener listener) {
			this.orderNo = orderno;
			this.listener = listener;
		}
		
		@Override
		public void run() {
			ZftUtils.dealResp(
					new SignOrderProc(orderNo).executeRequest(), 
					new ProcHelper() {
						@Override
						public void onSuccess(RespBean rBean) {
							listener.onSignSuccess();
						}
						
						@Override
						public void onFail(String resCode, String resMsg) {
							// On failure only resMsg reaches the listener; resCode is dropped.
							listener.onSignFail(resMsg);
						}
						
						@Override
						public void onException(String excpMsg) {
							listener.onSignExcpetion(excpMsg);
						}
					});
		}
	}

	private class SignOrderProc extends BaseProtocalV2 {
		
		private String orderNo;
		
		public SignOrderProc(String orderno) {
			this.orderNo = orderno;
		}

		@Override
		protected String setTrancode() {
			return "termReceive";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("ORDERNO", orderNo);
			// ISRECEIVED is fixed at 1, so this request can only set the received flag, never
			// clear it.
			map.put("ISRECEIVED", "1");
			return map;
		}

	}
}
