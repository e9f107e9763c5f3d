/*
 * Fetches a list of records for the findScobusAll transaction off the calling thread and reports
 * the outcome to an OnScobusListenner. getScobusInfo queues a ScobusTask on the cached executor
 * from ThreadHelper. The task runs ScobusProc's request and passes the response to
 * ZftUtils.dealResp, whose ProcListHelper callbacks forward the list, the failure message or the
 * exception text to the listener.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IScobusBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScobusBizImpl implements IScobusBiz {

	@Override
	public void getScobusInfo(String type,OnScobusListenner listenner) {
		// This returns without calling the listener, whose methods are called only from the task's
		// callbacks.
		ThreadHelper.getCashedUtil().execute(new ScobusTask(type,listenner));
	}
	
	private class ScobusTask implements Runnable{
		private String type;
		private OnScobusListenner listenner;
		
		public ScobusTask(String type, OnScobusListenner listenner) {
			super();
			this.type = type;
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new ScobusProc(type).executeRequest(), new ProcListHelper() {
				
				@Override
				public void onSuccess(RespListBean resp) {
					// Only the list from the response is passed on to the listener.
					listenner.onGetScobusSuccess(resp.getList());
				}
				
				@Override
				public void onFail(String code, String msg) {
					// The code argument is dropped, so the listener sees only the message text.
					listenner.onGetScobusFail(msg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listenner.onGetScobusException(excpInfo);
				}
			});
		}
	}
	
	private class ScobusProc extends BaseProtocalListV2{
		private String type;
		
		public ScobusProc(String type) {
			super();
			this.type = type;
		}

		@Override
		protected String setTrancode() {
			return "findScobusAll";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// TYPE is sent only when type is non-null and non-empty, so null or "" leaves
			// PHONENUMBER as the only field.
			if(!TextUtils.isEmpty(type)){
				map.put("TYPE", type);
			}
			return map;
		}
		
		@Override
		public String[] initListKeyArr() {
			return ListKeys.SCOBUS_INFO;
		}
		
	}
}
