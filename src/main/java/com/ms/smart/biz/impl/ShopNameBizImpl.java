/*
 * Asks the server for a random shop name for a business code through the getRandomShopName
 * transaction and returns the response map to an OnShopNameListener. getRandomShopName queues a
 * ShopNameTask holding the code and the listener. The task builds a ShopNameProc and sends the
 * result of executeRequest through ZftUtils.dealResp to the listener's success, fail or exception
 * method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IShopNameBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopNameBizImpl implements IShopNameBiz {

	@Override
	public void getRandomShopName(final String businessCode,final OnShopNameListener listener) {
		ThreadHelper.getCashedUtil().execute(new ShopNameTask(businessCode, listener));
	}
	
	private class ShopNameTask implements Runnable{

		private String businessCode;
		private OnShopNameListener listener;
		
		public ShopNameTask(String businessCode,OnShopNameListener listener) {
			super();
			this.businessCode = businessCode;
			this.listener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new ShopNameProc(businessCode).executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean resp) {
					// The listener receives the whole response map and reads the name from it
					// itself.
					listener.onShopNameSuccess(resp.getMap());
				}
				
				@Override
				public void onFail(String code, String msg) {
					listener.onShopNameFail(msg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listener.onShopNameException(excpInfo);
				}
			});
		}
	}
	
	private class ShopNameProc extends BaseProtocalV2{

		private String businessCode;
		
		public ShopNameProc(String businessCode) {
			super();
			this.businessCode = businessCode;
		}

		@Override
		protected String setTrancode() {
			return "getRandomShopName";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String,String> map = new LinkedHashMap<String,String>();
			// BUSINESSCODE is the only entry, with no TRANCODE or PHONENUMBER. A null businessCode
			// is still stored, since LinkedHashMap accepts null values.
			map.put("BUSINESSCODE", businessCode);
			return map;
		}
	}

}
