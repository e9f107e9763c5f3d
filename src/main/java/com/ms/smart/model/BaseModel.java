/*
 * Base for models that fetch one record, as a map, from the server on behalf of a view. ModelTask
 * runs the request through ModelProc and hands the outcome from ZftUtils.dealResp to a DataSuccess
 * callback: the result map and message on success, or only a message on failure or exception. A
 * loading indicator is shown, and later hidden, only when both the model-wide isShowLoading and
 * the task's isLoading are true. Result code "998" also calls tokenNo on the view, and isCommon is
 * passed through to the protocol's isCommon hook.
 */
package com.ms.smart.model;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseModel<V extends BaseViewInterface> {

	private final V view;

	/**
	 * Read when the task runs, not when it is built, so a change made after execute but before run
	 * still applies.
	 */
	protected boolean isShowLoading = true;

	public BaseModel(V view) {
		this.view = view;
	}

	public BaseModel(V view, boolean isShowLoading) {
		this.view = view;
		this.isShowLoading = isShowLoading;
	}

	public interface DataSuccess<T> {
		void onSuccess(T datas, String resultMsg);

		void onFail(String resultMsg);
	}

	public class ModelTask implements Runnable {

		private final DataSuccess mDataSuccess;

		private final String tranCode;
		
		private boolean isCommon = true;
		/**
		 * Per-task switch: false skips the indicator even when isShowLoading is true.
		 */
		private boolean isLoading = true;

		private final Map<String, String> mStringMap;

		/**
		 * Leaves isCommon and isLoading at their default of true.
		 */
		public ModelTask(DataSuccess mDataSuccess, String tranCode, Map<String, String> mStringMap) {
			this.mDataSuccess = mDataSuccess;
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
		}

		public ModelTask(DataSuccess mDataSuccess, String tranCode, boolean isCommon, Map<String, String> mStringMap) {
			this.mDataSuccess = mDataSuccess;
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.isCommon = isCommon;
		}
		
		public ModelTask(DataSuccess mDataSuccess, String tranCode, boolean isCommon, Map<String, String> mStringMap,boolean isLoading) {
			this.mDataSuccess = mDataSuccess;
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.isCommon = isCommon;
			this.isLoading = isLoading;
		}

		@Override
		public void run() {
			// The same condition guards the show call and every hide call, keeping them paired;
			// with isShowLoading true and isLoading false, nothing is shown or hidden.
			if (isShowLoading && isLoading) {
				view.showLoading(false);
			}
			RespBean respBean = new ModelProc(tranCode, mStringMap, isCommon).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					if (isShowLoading && isLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onSuccess(bean.getMap(), bean.getRespMsg());
				}

				@Override
				public void onFail(String code, String msg) {
					if (isShowLoading && isLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onFail(msg);
					// Runs after onFail, so the callback learns of the failure before the view
					// handles the token case.
					if ("998".equals(code)) {
						if(view != null){
							view.tokenNo();
						}
					}
				}

				@Override
				public void onException(String msg) {
					if (isShowLoading && isLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onFail(msg);
				}
			});
		}

	}

	private static class ModelProc extends BaseProtocalV2 {

		private final String tranCode;

		private final Map<String, String> mStringMap;
		
		private boolean isCommon = true;
		/**
		 * Stay empty arrays, not null, when the three-argument constructor is used.
		 */
		private String[] key = new String[0];
		private String[] respKey = new String[0];
		
		private String url;

		public ModelProc(String tranCode, Map<String, String> mStringMap, boolean isCommon) {
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.isCommon = isCommon;
		}
		
		public ModelProc(String tranCode, Map<String, String> mStringMap, boolean isCommon, String[] key, String[] respKey) {
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
			this.isCommon = isCommon;
			this.key = key;
			this.respKey = respKey;
		}

		@Override
		public String[] initListKeyArr() {
			return key;
		}
		
		@Override
		protected String[] initRespKeyArr() {
			return respKey;
		}
		
		@Override
		protected boolean isCommon() {
			return isCommon;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			// The copy keeps the caller's order: insertion order for a LinkedHashMap, sorted order
			// for a TreeMap.
			return new LinkedHashMap<String, String>(mStringMap);
		}

		@Override
		protected String setTrancode() {
			return tranCode;
		}

	}
}
