/*
 * Pays a terminal order through the termOrderPayment transaction, sending the order number and pay
 * mode, and turns the reply into one of four listener callbacks. ShopPayTask calls executeRequest
 * on the worker thread and hands the bean to UIUtils.postTaskSafely. The posted Runnable branches
 * on the reply itself instead of using ZftUtils.dealResp, because two response codes lead to
 * different listener methods with different payloads.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IShopPayBiz;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopPayBizImp implements IShopPayBiz {

	@Override
	public void pay(String orderNo, String mode, OnPayListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new ShopPayTask(orderNo,mode,listenner));
	}
	
	private class ShopPayTask implements Runnable{

		private String orderNo;
		private String mode;
		private OnPayListenner listenner;
		
		public ShopPayTask(String orderNo, String mode,
				OnPayListenner listenner) {
			super();
			this.orderNo = orderNo;
			this.mode = mode;
			this.listenner = listenner;
		}

		@Override
		public void run() {
			final RespBean bean = new ShopPayProc(orderNo, mode).executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				
				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();

					// A null or empty exception string counts as a completed request. Any text
					// goes to onException and skips the code checks.
					if(TextUtils.isEmpty(excpInfo)){
					String respCode = bean.getRespCode();
						// This code gets its own outcome: PAYAMT and TDCODE from the response map
						// are passed to onWxCode.
						if(respCode.equals("933423")){//微信支付
							Map<String, String> map = bean.getMap();
							listenner.onWxCode(map.get("PAYAMT"), map.get("TDCODE"));
						}else if(respCode.equals("00")){
							// Code "00" passes ORDERAMT to onAcountPaySuccess. Any other code, for
							// example "01", goes to onFail with the server message and without the
							// code.
							listenner.onAcountPaySuccess(bean.getMap().get("ORDERAMT"));//余额支付成功
						}else{
							listenner.onFail(bean.getRespMsg());
						}
					}else{
						listenner.onException(excpInfo);
					}
				}
			});
		}
	}
	
	private class ShopPayProc extends BaseProtocalV2{
		
		private String orderNo;
		private String mode;//支付方式
		
		public ShopPayProc(String orderNo, String mode) {
			super();
			this.orderNo = orderNo;
			this.mode = mode;
		}

		@Override
		protected String setTrancode() {
			return "termOrderPayment";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String,String> map = new LinkedHashMap<String,String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("ORDERNO", orderNo);
			// mode is forwarded as PAYMODE unchanged, and this class does not check its value.
			map.put("PAYMODE", mode);
			return map;
		}
	}

}
