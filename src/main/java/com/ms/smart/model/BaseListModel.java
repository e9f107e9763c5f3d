/*
 * Base for models that fetch a list from the server on behalf of a view. A ModelTask runs one
 * request through ModelProc, passes the response to ZftUtils.dealResp, and routes each of the
 * three outcomes to a DataSuccess callback. When asked, it surrounds the request with the view's
 * loading indicator. Result code "998" also calls tokenNo on the view.
 */
package com.ms.smart.model;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseListModel<V extends BaseViewInterface> {

	private final V view;

	/**
	 * Default for subclasses only; ModelTask does not read it and uses its own constructor flag,
	 * which shadows this field.
	 */
	protected boolean isShowLoading = true;

	public BaseListModel(V view) {
		this.view = view;
	}

	public BaseListModel(V view, boolean isShowLoading) {
		this.view = view;
		this.isShowLoading = isShowLoading;
	}

	public interface DataSuccess<T> {
		
		void onSuccess(T datas, String resultMsg);

		void onFail(String resultMsg);
	}

	/**
	 * run waits for the network response, which executeRequest returns directly, so it belongs on
	 * an executor thread.
	 */
	protected class ModelTask implements Runnable {

		private final DataSuccess mDataSuccess;

		private final String tranCode;

		private String[] key;

		private final Map<String, String> mStringMap;

		private final boolean isShowLoading;

		public ModelTask(DataSuccess mDataSuccess, String tranCode, String[] key, boolean isShowLoading, Map<String, String> mStringMap) {
			this.mDataSuccess = mDataSuccess;
			this.tranCode = tranCode;
			this.key = key;
			this.mStringMap = mStringMap;
			this.isShowLoading = isShowLoading;
		}

		@Override
		public void run() {
			// The show call and all three hide calls test the same flag, so a shown indicator is
			// hidden whichever outcome occurs.
			if (isShowLoading) {
				view.showLoading(false);
			}
			// The response key array is passed as null; only the list keys come from the caller.
			RespListBean respBean = new ModelProc(tranCode, mStringMap, key,null).executeRequest();
			ZftUtils.dealResp(respBean, new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean bean) {
					if (isShowLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onSuccess(bean.getList(), bean.getRespMsg());
				}

				@Override
				public void onFail(String code, String msg) {
					if (isShowLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onFail(msg);
					// Runs after the failure callback, so the caller sees the failure before the
					// view handles "998" through tokenNo.
					if ("998".equals(code)) {
						if(view != null){
							view.tokenNo();
						}
					}
				}

				@Override
				public void onException(String msg) {
					if (isShowLoading) {
						view.hideLoading(false);
					}
					mDataSuccess.onFail(msg);
				}
			});
		}

	}

	private static class ModelProc extends BaseProtocalListV2 {

		private final String tranCode;

		private final Map<String, String> mStringMap;
		
		private String[] key;
		private String[] respKey;

		public ModelProc(String tranCode, Map<String, String> mStringMap, String[] key, String[] respKey) {
			this.tranCode = tranCode;
			this.mStringMap = mStringMap;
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
		protected Map<String, String> getSpecalMap() {
			// The copy into a LinkedHashMap keeps the iteration order of the map that was passed
			// in.
			return new LinkedHashMap<String, String>(mStringMap);
		}

		@Override
		protected String setTrancode() {
			return tranCode;
		}

	}
}
