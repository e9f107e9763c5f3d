/*
 * Reads and changes the merchant's shop name through two server calls. getMerchantName queues a
 * GetMerchantTask that sends "getShopName" with no fields of its own. updateMerchantName queues an
 * UpdateMerchantNameTask that sends "updateShopName" with SHOPNAME. Both request classes return
 * true from isCommon. Both tasks forward success as the response map and turn both failure and
 * exception into a single onFail message.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpdateMerchantNameBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateMerchantNameBizImpl implements IUpdateMerchantNameBiz{

	private class UpdateMerchantNameProc extends BaseProtocalV2 {
		private String shopName;
		
		public UpdateMerchantNameProc(String shopName) {
			this.shopName = shopName;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			// Only SHOPNAME goes into this map; unlike the other requests in this package, no
			// phone number or TRANCODE is added here.
			map.put("SHOPNAME", shopName);
			return map;
		}
		
		@Override
		protected String setTrancode() {
			return "updateShopName";
		}
		
		/**
		 * Both request classes in this file return true here; what that switches on is decided by
		 * the base protocol.
		 */
		@Override
		protected boolean isCommon() {
			return true;
		}
		
	}

	private class UpdateMerchantNameTask implements Runnable {
		private String shopName;
		private OnUpdateMerchantNameListener listener;
		
		public UpdateMerchantNameTask(
				String shopName,
				OnUpdateMerchantNameListener listener) {
			this.shopName = shopName;
			this.listener = listener;
		}

		@Override
		public void run() {
			RespBean respBean = new UpdateMerchantNameProc(shopName).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean respBean) {
					listener.onSuccess(respBean.getMap());
				}
				
				@Override
				public void onFail(String respCode, String respMsg) {
					// Fail and exception both arrive on onFail as plain text, so the listener
					// cannot tell a server rejection from an exception.
					listener.onFail(respMsg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listener.onFail(excpInfo);
				}
			});
		}
		
	}
	private class GetMerchantProc extends BaseProtocalV2 {

		public GetMerchantProc() {
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			// An empty map: this request adds no fields beyond anything the base protocol
			// supplies.
			Map<String, String> map = new LinkedHashMap<String, String>();
			return map;
		}
		
		@Override
		protected String setTrancode() {
			return "getShopName";
		}
		
		@Override
		protected boolean isCommon() {
			return true;
		}
		
	}
	
	private class GetMerchantTask implements Runnable {
		private OnGetMerchantListener listener;
		
		public GetMerchantTask(OnGetMerchantListener listener) {
			this.listener = listener;
		}
		
		@Override
		public void run() {
			RespBean bean = new GetMerchantProc().executeRequest();
			ZftUtils.dealResp(bean, new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean respBean) {
					listener.onSuccess(respBean.getMap());
				}
				
				@Override
				public void onFail(String respCode, String respMsg) {
					listener.onFail(respMsg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listener.onFail(excpInfo);
				}
			});
		}
		
	}
	
	@Override
	public void getMerchantName(OnGetMerchantListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetMerchantTask(listener));
	}

	@Override
	public void updateMerchantName(String shopName,
			OnUpdateMerchantNameListener listener) {
		ThreadHelper.getCashedUtil().execute(new UpdateMerchantNameTask(shopName, listener));
	}

	
}
