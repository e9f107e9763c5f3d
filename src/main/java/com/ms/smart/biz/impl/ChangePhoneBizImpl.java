/*
 * Asks the server to move the account from one phone number to another. changePhone queues a
 * ChangePhoneTask on ThreadHelper's executor. That task sends ChangePhoneProc (transaction
 * modifyPhonemunber) with both numbers and lets ZftUtils.dealResp route the reply to one of three
 * listener callbacks.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChangePhoneBizImpl implements IChangePhoneBiz{
	@Override
	public void changePhone(String oldPhone,String newPhone,
			OnChangePhoneListener listener) {
		ThreadHelper.getCashedUtil().execute(new ChangePhoneTask(oldPhone,newPhone,listener));
	}
	
	private class ChangePhoneTask implements Runnable{

		private String oldPhone;
		private String newPhone;
		private OnChangePhoneListener listener;
		
		public ChangePhoneTask(String oldPhone, String newPhone,
				OnChangePhoneListener listener) {
			super();
			this.oldPhone = oldPhone;
			this.newPhone = newPhone;
			this.listener = listener;
		}



		@Override
		public void run() {
			// The two numbers are passed through unchanged in old-then-new order; swapping the
			// arguments would send the new number as OLDPHONENUMBER.
			RespBean resp = new ChangePhoneProc(oldPhone,newPhone).executeRequest();
			ZftUtils.dealResp(resp, new ProcHelper(){
				@Override
				public void onSuccess(RespBean bean) {
					// Success carries no data; the fail path passes only respMsg, dropping
					// respCode.
					listener.onChangePhoneSuccess();
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listener.onChangePhoneFail(respMsg);
				}

				@Override
				public void onException(String excpInfo) {
					listener.onChangePhoneException(excpInfo);
				}
			});
		}
	}
	
	
	private class ChangePhoneProc extends BaseProtocalV2{

		private String oldPhone;
		private String newPhone;
		
		/**
		 * Unlike the card and cash-back requests, both phones here come from the caller, not from
		 * SharedPrefsUtil.
		 */
		public ChangePhoneProc(String oldPhone, String newPhone) {
			super();
			this.oldPhone = oldPhone;
			this.newPhone = newPhone;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String,String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("OLDPHONENUMBER", oldPhone);
			map.put("NEWPHONENUMBER", newPhone);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "modifyPhonemunber";
		}
		
	}
}
