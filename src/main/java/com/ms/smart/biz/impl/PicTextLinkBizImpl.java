/*
 * Fetches the list of entries for a named advertisement and returns it together with that name.
 * getPicTextLink queues a PicTextLinkTask on ThreadHelper's executor. The task runs
 * PicTextLinkProc, a list request whose row keys come from ListKeys.GET_PICTEXTLINK_LIST.
 * ZftUtils.dealResp feeds the result into ProcListHelper callbacks, which are forwarded to
 * OnPicTextLinkListenner.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IPicTextLinkBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PicTextLinkBizImpl implements IPicTextLinkBiz {
	
	@Override
	public void getPicTextLink(String advertisementname,
			OnPicTextLinkListenner listener) {
		ThreadHelper.getCashedUtil().execute(new PicTextLinkTask(advertisementname,listener));
	}
	
	private class PicTextLinkTask implements Runnable{
		private OnPicTextLinkListenner listenner;
		private String advertisementname;
		public PicTextLinkTask(String advertisementname,OnPicTextLinkListenner listenner) {
			this.listenner = listenner;
			this.advertisementname=advertisementname;
		}
		
		@Override
		public void run() {
			ZftUtils.dealResp(new PicTextLinkProc(advertisementname).executeRequest(), new ProcListHelper() {
				@Override
				public void onSuccess(RespListBean rBean) {
					// The request's advertisement name is returned with the list, so one listener
					// can tell apart replies to several requests made at the same time.
					listenner.onPicTextLinkSuccess(rBean.getList(), advertisementname);
				}
				
				@Override
				public void onFail(String resCode, String resMsg) {
					// Both resCode and resMsg reach the listener here.
					listenner.onPicTextLinkFail(resCode,resMsg);
				}
				
				@Override
				public void onException(String excpMsg) {
					listenner.onPicTextLinkException(excpMsg);
				}
			});
		}
		
	}

	private class PicTextLinkProc extends BaseProtocalListV2  {
		private String advertisementname;
		public PicTextLinkProc(String advertisementname){
			this.advertisementname=advertisementname;
		}
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			// TextUtils.isEmpty treats both null and an empty string as empty; in either case
			// PHONENUMBER gets a fixed eleven-digit value, so the field is always filled.
			if (TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone() )){
				map.put("PHONENUMBER", "11111111111");
			}else{
				map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			}
			map.put("ADVERTISEMENTNAME", advertisementname);
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_PICTEXTLINK_LIST;
		}

		@Override
		protected String setTrancode() {
			return "getAdvertisementMsg";
		}

	}

}
