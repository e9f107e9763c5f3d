/*
 * Retrieves the product list for the getTermList transaction on the cached thread pool and
 * forwards the outcome to an OnGetProductsListenner. GetProductsTask runs GetProductsProc, whose
 * request carries only TRANCODE and the stored phone number. The task passes the response to
 * ZftUtils.dealResp, and each of its three callbacks maps to one listener method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IShopHomeBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopHomeBizImpl implements IShopHomeBiz {

	@Override
	public void getProducts(OnGetProductsListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new GetProductsTask(listenner));
	}
	
	private class GetProductsTask implements Runnable{
		private OnGetProductsListenner listenner;

		public GetProductsTask(OnGetProductsListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetProductsProc().executeRequest(), new ProcListHelper() {
				
				@Override
				public void onSuccess(RespListBean resp) {
					listenner.onProductsSuccess(resp.getList());
				}
				
				@Override
				public void onFail(String code, String msg) {
					// The failure code is dropped; only the message reaches the listener.
					listenner.onProductsFail(msg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listenner.onProductsException(excpInfo);
				}
			});
		}
	}
	
	private class GetProductsProc extends BaseProtocalListV2{

		@Override
		protected String setTrancode() {
			return "getTermList";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			// The phone number is read from SharedPrefsUtil when this map is built, not when
			// getProducts is called.
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_SHOP_PRODUCTS;
		}
	}

}
