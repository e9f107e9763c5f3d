/*
 * Uploads the business area held in DataContext with a "businessAreaUpdate" request. updateScobus
 * queues a ScobusTask, which runs a ScobusProc. That proc reads the scobus value from the
 * DataContext singleton when its fields are built, so the value must be set before updateScobus is
 * called. On success the listener is told and the stored value is cleared; on fail or exception it
 * is left in place.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpdateScobusBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateScobusBizImpl implements IUpdateScobusBiz {

	private class ScobusProc extends BaseProtocalV2 {
		
		public ScobusProc() {
			
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// The value is read when the request is built, not passed in, so whatever DataContext
			// holds at that moment is what gets sent.
			map.put("SCOBUS", DataContext.getInstance().getScobus());
			
			return map;
		}

		@Override
		protected String setTrancode() {
			return "businessAreaUpdate";
		}

	}
	
	private class ScobusTask implements Runnable {

		private OnUpdateScobusListenner listenner;

		public ScobusTask(OnUpdateScobusListenner listenner) {
			this.listenner = listenner;
		}

		
		@Override
		public void run() {
			RespBean respBean = new ScobusProc().executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean respBean) {
					listenner.onUpdateScobusSuccess();
					// The value is cleared after the listener runs, so a listener that reads
					// getScobus inside onUpdateScobusSuccess still sees the value just sent;
					// because only success clears it, a retry after a failure resends the same
					// value.
					DataContext.getInstance().setScobus(null);
				}

				@Override
				public void onFail(String respCode, String respMsg) {
                    listenner.onUpdateScobusFail(respMsg);
				}

				@Override
				public void onException(String excpInfo) {
					listenner.onUpdateScobusException(excpInfo);
				}
			});
		}
	}
	
	@Override
	public void updateScobus(OnUpdateScobusListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new ScobusTask(listenner));
	}

}
