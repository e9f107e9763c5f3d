/*
 * Fetches the inner pay account and submits offline payments on a cached thread pool, using this
 * file's own ModelTask and ModelProc, with no loading indicator and no token handling. Parameters
 * go into a TreeMap, so keys are sent sorted; offLinePay sends ORDERNO, PAYACCOUNT, PAYAMOUNT,
 * PAYNAME, PAYURL. getAccountData passes no URL and so uses the base protocol's address, while
 * offLinePay builds an address from a fixed base and the transaction code. Failure and exception
 * both reach onFail with only the message.
 */
package com.ms.smart.model;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.contract.OffLineContract;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class OffLineModel implements OffLineContract.MyModel {

	@Override
	public void getAccountData(OffLineContract.DataSuccess dataSuccess) {
		Map<String, String> mStringMap = new TreeMap<String, String>();
		// A null URL makes initUrl fall back to the base class address.
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "getInnerPayAccount",mStringMap,null));
	}

	@Override
	public void offLinePay(OffLineContract.DataSuccess dataSuccess,String orderNo,String payName,
			String payAccount,String payAmount,String payUrl, String tranCode) {
		Map<String, String> mStringMap = new TreeMap<String, String>();
		mStringMap.put("ORDERNO", orderNo);
		mStringMap.put("PAYNAME", payName);
		mStringMap.put("PAYACCOUNT", payAccount);
		mStringMap.put("PAYAMOUNT", payAmount);
		mStringMap.put("PAYURL", payUrl);
		// The path ends with the transaction code plus ".tranm"; a tranCode of "abc" gives a path
		// ending in "/abc.tranm".
		String url = "http://app.example:8999/Mpay_mng/" + tranCode + ".tranm";
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, tranCode,mStringMap,url));
	}
	
	private static class ModelTask implements Runnable {

		private final OffLineContract.DataSuccess mDataSuccess;

		private final String tranCode;

		private final Map<String, String> mStringMap;
		
		private String url;

		public ModelTask(OffLineContract.DataSuccess dataSuccess, String tranCode,Map<String, String> mStringMap,String url) {
			this.mDataSuccess = dataSuccess;
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.url = url;
		}

		@Override
		public void run() {
			RespBean respBean = new OffLineModel.ModelProc(tranCode,mStringMap,url).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					mDataSuccess.onSuccess(bean.getMap(), bean.getRespMsg());
				}

				// The failure code is dropped, and only the message reaches the callback.
				@Override
				public void onFail(String code, String msg) {
					mDataSuccess.onFail(msg);
				}

				@Override
				public void onException(String msg) {
					mDataSuccess.onFail(msg);
				}
			});
		}

	}

	private static class ModelProc extends BaseProtocalV2 {

		private final String tranCode;

		private final Map<String, String> mStringMap;
		
		private String url;

		public ModelProc(String tranCode,Map<String, String> mStringMap,String url) {
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.url =url;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// The LinkedHashMap copy keeps the TreeMap's sorted key order.
			return new LinkedHashMap<String, String>(mStringMap);
		}

		@Override
		protected String setTrancode() {
			return tranCode;
		}
		
		@Override
		protected String initUrl() {
			// TextUtils.isEmpty treats both null and "" as empty, so either one selects the
			// default address.
			if(TextUtils.isEmpty(url)){
				return super.initUrl();
			}else{
				return url;
			}
		}
	}
}
