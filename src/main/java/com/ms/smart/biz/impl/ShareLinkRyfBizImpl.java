/*
 * Runs the getShareModel transaction on the cached thread pool and delivers its list, or one error
 * string, to an OnShareLinkListenner. The request carries TRANCODE, the stored phone number and
 * APPNAME from the checkVerName resource. The list keys come from ListKeys.GET_REQUEST_RYF_LIST.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IShareLinkRyfBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 人邮付分享获取分享模板的请求实现
 *
 */

public class ShareLinkRyfBizImpl implements IShareLinkRyfBiz {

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
			ZftUtils.dealResp(new GetShareLinkProx().executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean resp) {
					// Only the list reaches the listener, whereas ShareLinkBizImpl's success
					// callback receives a map.
					listenner.onShareLinkSuccess(resp.getList());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onShareLinkFail(msg);
				}

				@Override
				public void onException(String excpInfo) {
					// Both server failures and exceptions end in onShareLinkFail, so the listener
					// has a single error path.
					listenner.onShareLinkFail(excpInfo);
				}
			});
		}
	}
	
	private class GetShareLinkProx extends BaseProtocalListV2{
		@Override
		protected String setTrancode() {
			return "getShareModel";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// This uses the same resource value as the share link request in ShareLinkBizImpl.
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_REQUEST_RYF_LIST;
		}
	}

}
