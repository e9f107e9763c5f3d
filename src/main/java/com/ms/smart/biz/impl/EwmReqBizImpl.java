/*
 * Submits a merchant onboarding request built from values already held in NetworkContext,
 * AuthContext and the saved phone number, and reports the outcome to a listener. reqMerchant hands
 * an EwmReqTask to ThreadHelper's executor. The task runs EwmReqProc's request, then posts the
 * result check through UIUtils.postTaskSafely so the listener is called from there. Exception info
 * takes priority over the response code.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IEwmReqBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述	      提交二维码审核
 */
public class EwmReqBizImpl implements IEwmReqBiz {
	@Override
	public void reqMerchant(EwmReqListener listener) {
		ThreadHelper.getCashedUtil().execute(new EwmReqTask(listener));
	}

	private class EwmReqTask implements Runnable {

		private EwmReqListener listener;

		public EwmReqTask(EwmReqListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			// The request runs here on the executor thread, and only the resulting bean is passed
			// to the posted runnable, which is why it is final.
			final RespBean bean = new EwmReqProc().executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					String excepInfo = bean.getExcpInfo();
					// A non-null exception info skips the code check entirely. With none, code
					// "00" means success, and any other code, such as "05", reports getRespMsg()
					// as the failure.
					if (excepInfo == null) {
						if (bean.getRespCode().equals("00")) {
							listener.onEwmReqSuccess();
						} else {
							listener.onEwmReqFail(bean.getRespMsg());
						}
					} else {
						listener.onEwmReqException(excepInfo);
					}
				}
			});
		}
	}

	private class EwmReqProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("OPNBNKNAM", NetworkContext.getInstance().getOpnbnknam());
			map.put("CREDITPRONAME", NetworkContext.getInstance().getCreditProName());
			map.put("CREDITCITYNAME", NetworkContext.getInstance().getCreditCityName());
			map.put("BUSNAM", NetworkContext.getInstance().getBusnam());
			map.put("PROVINCE", NetworkContext.getInstance().getProvince());
			map.put("CITY", NetworkContext.getInstance().getCity());
			map.put("SCOBUS", NetworkContext.getInstance().getScobus());
			map.put("DOORHEADSIGN", AuthContext.getInstance().getUrlDoorHeadPic());
			map.put("STOREPIC", AuthContext.getInstance().getUrlShopFrontPic());
			// The bank card image URL is only sent when it is set, while the other fields are put
			// even when their getters return null.
			if(AuthContext.getInstance().getUrlBankCardFront()!=null){
				map.put("BANKCARDFRONT",AuthContext.getInstance().getUrlBankCardFront());
			}
			return map;
		}

		@Override
		protected String setTrancode() {
			return "scanCodeAddMer";
		}
	}
}
