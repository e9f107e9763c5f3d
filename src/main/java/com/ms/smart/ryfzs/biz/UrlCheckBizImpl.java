/*
 * Asks the server, under trancode getMenuInf, for the URL that belongs to a given id and reports
 * the answer through UrlCheckListener. checkUrl returns at once; UrlCheckTask runs on the shared
 * cached executor, builds a CheckUrlProc, runs it synchronously and lets ZftUtils.dealResp choose
 * the callback.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.viewinterface.IUrlCheckBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlCheckBizImpl implements IUrlCheckBiz {
	
	@Override
	public void checkUrl(String id, UrlCheckListener listener) {
		 ThreadHelper.getCashedUtil().execute(new UrlCheckTask(listener,id)); 
	}

	private class UrlCheckTask implements Runnable{
		private UrlCheckListener listener;
		private String id;
		
		
		public UrlCheckTask(UrlCheckListener listener, String id) {
			super();
			this.listener = listener;
			this.id = id;
		}


		
		@Override
		public void run() {
			CheckUrlProc proc=new CheckUrlProc(id);
			RespBean respJson = proc.executeRequest();
			ZftUtils.dealResp(respJson, new ProcHelper() {
				@Override
				public void onSuccess(RespBean bean) {
					// menuurl is null when the response map has no URL key, and the original id is
					// passed back alongside it.
					String menuurl =bean.getMap().get("URL");
					listener.onChckSuccess(id,menuurl);
				}
				
				@Override
				public void onFail(String code, String message) {
					// The failure code is dropped; only the message reaches the listener.
					listener.onChckFail(message);
				}
				
				@Override
				public void onException(String exception) {
					listener.onCheckException(exception);
				}
			});
			
		}
	} 
	
	private class CheckUrlProc extends BaseProtocalV2{
		public CheckUrlProc(String id) {
			super();
			this.id = id;
		}
		private String id;
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> jsonObj = new LinkedHashMap<String, String>();
			// TRANCODE is also written into the body, taken from the base class field mTranCode;
			// PHONENUMBER comes from stored preferences.
			jsonObj.put("TRANCODE",
					mTranCode);
			jsonObj.put("PHONENUMBER",
					SharedPrefsUtil.Companion.getInstance()
							.getPhone());
			jsonObj.put("ID",
					id);
			return jsonObj;
		}

		@Override
		protected String setTrancode() {
			return "getMenuInf";
		}
	}
}
