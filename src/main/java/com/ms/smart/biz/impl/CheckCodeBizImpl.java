/*
 * Checks a verification code with the server. checkVerCode queues a CheckCodeTask on
 * ThreadHelper's executor, which sends CheckCodeProc (transaction 199019) with the phone and code.
 * ZftUtils.dealResp then routes the reply to the listener's success, fail or exception method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CheckCodeBizImpl implements ICheckCodeBiz{

	@Override
	public void checkVerCode(String phoneNo, String code,
			OnCheckCodeListener listener) {
		ThreadHelper.getCashedUtil().execute(new CheckCodeTask(phoneNo,code,listener));
	}
	
	private class CheckCodeTask implements Runnable{

		private String phoneNo;
		private String code;
		private OnCheckCodeListener listener;
		
		

		public CheckCodeTask(String phoneNo, String code,
				OnCheckCodeListener listener) {
			super();
			this.phoneNo = phoneNo;
			this.code = code;
			this.listener = listener;
		}



		@Override
		public void run() {
			// Phone and code both come from the caller; the stored login phone is not used, so the
			// check runs against whichever number is passed.
			RespBean resp = new CheckCodeProc(phoneNo,code).executeRequest();
			ZftUtils.dealResp(resp, new ProcHelper(){
				@Override
				public void onSuccess(RespBean bean) {
					// Success carries no data and the fail path passes only respMsg, so the caller
					// sees the server's message but not its respCode.
					listener.onCheckCodeSuccess();
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					listener.onCheckCodeFail(respMsg);
				}

				@Override
				public void onException(String excpInfo) {
					listener.onCheckCodeException(excpInfo);
				}
			});
		}
	}
	
	private class CheckCodeProc extends BaseProtocalV2{

		private String phoneNo;
		private String code;
		public CheckCodeProc(String phoneNo, String code) {
			super();
			this.phoneNo = phoneNo;
			this.code = code;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String,String> map = new LinkedHashMap<>();
			map.put("TRANCODE",mTranCode);
			map.put("PHONENUMBER",phoneNo);
			map.put("CHECKCODE",code);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199019";
		}
		
	}
}
