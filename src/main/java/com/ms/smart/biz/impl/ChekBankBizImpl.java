/*
 * Runs the itExistBankCardImg transaction, whose request holds nothing but TRANCODE. chekBank
 * queues a ChekBankTask that runs ChekBankProc and hands the reply to ZftUtils.dealResp.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IChekBankBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChekBankBizImpl implements IChekBankBiz {

	@Override
	public void chekBank(OnChekBankListener listener) {
		ThreadHelper.getCashedUtil().execute(new ChekBankTask(listener));
	}
	
	private class ChekBankTask implements Runnable{

		private OnChekBankListener listener;
		
		public ChekBankTask(OnChekBankListener listener) {
			super();
			this.listener = listener;
		}
		
		@Override
		public void run() {
			RespBean resp = new ChekBankProc().executeRequest();
			ZftUtils.dealResp(resp, new ProcHelper(){
				@Override
				public void onSuccess(RespBean bean) {
					// The whole response map goes to the listener; which keys it holds depends on
					// the server reply.
					listener.onChekBankSuccess(bean.getMap());
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listener.onChekBankFail(respMsg);
				}
				@Override
				public void onException(String excpInfo) {
					// Exceptions reuse onChekBankFail with excpInfo as the message, so the
					// listener gets one callback for both outcomes.
					listener.onChekBankFail(excpInfo);
				}
			});
		}
		
	}
	
	private class ChekBankProc extends BaseProtocalV2{

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String,String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "itExistBankCardImg";
		}
		
	}
}
