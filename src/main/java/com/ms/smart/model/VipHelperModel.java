/*
 * Queries the VIP assistant summary and two paged lists on a cached thread pool. Each query goes
 * through a ModelTask that runs a ModelProc request and reports through a DataSuccess callback.
 * Success delivers only the response map, without the message, while failure and exception deliver
 * just a message. There is no loading indicator or token handling here, and the parameter map is a
 * TreeMap handed to the protocol as it is.
 */
package com.ms.smart.model;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.contract.VipHelperContract;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.Map;
import java.util.TreeMap;

public class VipHelperModel implements VipHelperContract.MyModel {

	@Override
	public void getVipData(VipHelperContract.DataSuccess dataSuccess) {
		Map<String, String> mStringMap = new TreeMap<String, String>();
		// Sends no parameters beyond the transaction code.
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "queryStockholderAssistant",mStringMap,false));
	}

	@Override
	public void queryStockholderList(VipHelperContract.DataSuccess dataSuccess, String pageSize,
			String pageNum, String type) {
		Map<String, String> mStringMap = new TreeMap<String, String>();
		mStringMap.put("PAGESIZE", pageSize);
		mStringMap.put("PAGENUM", pageNum);
		// Keys are sent in sorted order: PAGENUM, PAGESIZE, RECEIPTTYPE.
		mStringMap.put("RECEIPTTYPE", type);
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "queryStockholderList",mStringMap,true));
	}

	@Override
	public void queryInviterList(VipHelperContract.DataSuccess dataSuccess, String pageSize,
			String pageNum, String type) {
		Map<String, String> mStringMap = new TreeMap<String, String>();
		mStringMap.put("PAGESIZE", pageSize);
		mStringMap.put("PAGENUM", pageNum);
		// The sorted order here is FLAG, PAGENUM, PAGESIZE; the type argument goes out as FLAG,
		// not RECEIPTTYPE.
		mStringMap.put("FLAG", type);
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "queryInviterList",mStringMap,true));
	}
	
	private static class ModelTask implements Runnable {

		private final VipHelperContract.DataSuccess mDataSuccess;

		private final String tranCode;

		private final Map<String, String> mStringMap;
		
		private boolean isList = false;

		public ModelTask(VipHelperContract.DataSuccess dataSuccess, String tranCode,Map<String, String> mStringMap,boolean isList) {
			this.mDataSuccess = dataSuccess;
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.isList = isList;
		}

		@Override
		public void run() {
				// executeRequest returns the response directly, so this call waits for the network
				// and must run off the main thread.
				RespBean respBean = new VipHelperModel.ModelProc(tranCode,mStringMap).executeRequest();
				ZftUtils.dealResp(respBean, new ProcHelper() {

					@Override
					public void onSuccess(RespBean bean) {
						mDataSuccess.onSuccess(bean.getMap());
					}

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

		public ModelProc(String tranCode,Map<String, String> mStringMap) {
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// Returned as it is, not copied into a LinkedHashMap as the other models' protocol
			// classes do.
			return mStringMap;
		}

		@Override
		protected String setTrancode() {
			return tranCode;
		}
	}
}
