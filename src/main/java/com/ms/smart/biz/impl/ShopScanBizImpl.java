/*
 * Submits a shop name for the current user through the addShopMsg transaction on a background
 * thread and reports the outcome to an OnShopListenner. ShopTask holds the name and the listener,
 * runs ShopProc and passes the response to ZftUtils.dealResp. Success gives the listener the
 * response map, failure gives both code and message, and an exception gives its text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IShopScanBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopScanBizImpl implements IShopScanBiz {

	@Override
	public void getShopScan(String shopName, OnShopListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new ShopTask(shopName, listenner));
	}
	
	private class ShopTask implements Runnable{

		private OnShopListenner listenner;
		private String mShopName;
		
		public ShopTask(String shopName,OnShopListenner listenner) {
			super();
			this.listenner = listenner;
			mShopName = shopName;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new ShopProc(mShopName).executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					listenner.onShopSuccess(resp.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					// The code is passed on, so the listener can branch on specific server codes.
					listenner.onShopFail(code, msg);
				}

				@Override
				public void onException(String excpInfo) {
					listenner.onShopException(excpInfo);
				}
			});
		}
	}
	
	private class ShopProc extends BaseProtocalV2{

		private String shopName;
		
		public ShopProc(String shopName) {
			super();
			this.shopName = shopName;
		}

		@Override
		protected String setTrancode() {
			return "addShopMsg";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// shopName is sent as given: no trimming or empty check happens here, so "" or null
			// goes straight into the map.
			map.put("SHOPNAME", shopName);
			return map;
		}
	}

}
