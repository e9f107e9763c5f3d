/*
 * Loads the user's share link, share text and rule picture from the getLqbUserShareLink
 * transaction on a background thread. getShareLink queues a GetShareLinkTask, which runs
 * GetShareLinkProx and passes the response to ZftUtils.dealResp. On success the values under
 * LQBLINK and REFERTXT go into DataContext and the value under USERSHAREBGPIC goes into
 * InfoContext. These values are stored before the listener is notified, so code that reads those
 * contexts from the success callback gets the new values.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IShareLinkBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareLinkBizImpl  implements IShareLinkBiz {

	@Override
	public void getShareLink(OnShareLinkListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new GetShareLinkTask(listenner));
	}
	
	private class GetShareLinkTask implements Runnable{
		private OnShareLinkListenner listenner;
		
		public GetShareLinkTask(OnShareLinkListenner listenner) {
			super();
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetShareLinkProx().executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean resp) {
					Map<String, String> strMapData = resp.getMap();
					String shareLink = strMapData.get("LQBLINK");
					String shareRulePic = strMapData.get("USERSHAREBGPIC");
					String shareText = strMapData.get("REFERTXT");
					DataContext.getInstance().setShareLink(shareLink);
					DataContext.getInstance().setShareText(shareText);
					InfoContext.getInstance().setShareRulePic(shareRulePic);
					// The whole response map is passed as well, so the listener can read keys
					// beyond the three cached above.
					listenner.onShareLinkSuccess(resp.getMap());
				}
				
				@Override
				public void onFail(String code, String msg) {
					listenner.onShareLinkFail(msg);
				}
				
				@Override
				public void onException(String excpInfo) {
					// Exceptions are also reported through onShareLinkFail, so this callback alone
					// cannot tell a transport exception from a server refusal.
					listenner.onShareLinkFail(excpInfo);
				}
			});
		}
	}
	
	private class GetShareLinkProx extends BaseProtocalV2{

		@Override
		protected String setTrancode() {
			return "getLqbUserShareLink";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// APPNAME is the checkVerName string resource, so its value follows the build's
			// resources.
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			return map;
		}
	}

}
