/*
 * Loads a list of filter options for a given interface type. getFilterList queues a DevListTask,
 * which runs DevListProc's list request and posts the result handling through
 * UIUtils.postTaskSafely. Exception info is checked first, and then response code "00" selects
 * success with the parsed list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IFilterListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述	      筛选上送listBiz
 */
public class FilterListBizImpl implements IFilterListBiz {
	@Override
	public void getFilterList(String interfacetype, OnFilterListListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new DevListTask(interfacetype, listenner));
	}

	private class DevListProc extends BaseProtocalListV2 {
		private String mInterfacetype;

		public DevListProc(String interfacetype) {
			this.mInterfacetype = interfacetype;
		}

		/**
		 * Only the list key array is supplied; this proc does not override initRespKeyArr.
		 */
		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_FILTER_TYPES;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", mTranCode);
			params.put("INTERFACETYPE", mInterfacetype);
			return params;
		}

		@Override
		protected String setTrancode() {
			return "getScreen";
		}
	}

	private class DevListTask implements Runnable {
		private OnFilterListListenner listenner;
		private String mInterfacetype;

		public DevListTask(String interfacetype, OnFilterListListenner listenner) {
			this.listenner = listenner;
			this.mInterfacetype = interfacetype;
		}

		@Override
		public void run() {
			final RespListBean bean = new DevListProc(mInterfacetype).executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();
					if (excpInfo == null) {
						// Comparing from the literal means a null response code falls into the
						// failure branch instead of throwing. For example, code null or "01" calls
						// OnFilterListFail with the response message.
						if ("00".equals(bean.getRespCode())) {
							listenner.OnFilterListSuccess(bean.getList());
						} else {
							listenner.OnFilterListFail(bean.getRespMsg());
						}
					} else {
						listenner.OnFilterListException(excpInfo);
					}
				}
			});
		}
	}
}
