/*
 * Fetches the list of areas for a given province code on ThreadHelper's cached pool. The task runs
 * GetAreasProc's request on the worker thread, then posts a Runnable through
 * UIUtils.postTaskSafely that checks the RespListBean and calls exactly one listener method: the
 * list on code "00", the message on any other code, or the exception text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IGetAreasBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetAreasBizImpl implements IGetAreasBiz {
	@Override
	public void getAreas(String provCode, GetAreasListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetAreaTask(provCode, listener));
	}

	private class GetAreaTask implements Runnable {
		private GetAreasListener listener;
		private String provCode;

		public GetAreaTask(String provCode, GetAreasListener listener) {
			this.listener = listener;
			this.provCode = provCode;
		}

		@Override
		public void run() {
			final RespListBean bean = new GetAreasProc(provCode).executeRequest();
			UIUtils.postTaskSafely(new Runnable() {

				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();
					if (excpInfo == null) {
						// Example: excpInfo null and code "00" yields onGetAreasSuccess with
						// bean.getList(); excpInfo null with any other code yields onGetAreasFail
						// with the response message.
						if (bean.getRespCode().equals("00")) {
							listener.onGetAreasSuccess(bean.getList());
						} else {
							listener.onGetAreasFail(bean.getRespMsg());
						}
					} else {
						listener.onGetAreasException(excpInfo);
					}
				}
			});
		}
	}

	private class GetAreasProc extends BaseProtocalListV2 {
		private String provCode;

		public GetAreasProc(String provCode) {
			this.provCode = provCode;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", this.mTranCode);
			// The province code given to getAreas is sent unchanged as PARCOD.
			map.put("PARCOD", provCode);
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			// Reuses the GET_PROVINCES key array for this list response.
			return ListKeys.GET_PROVINCES;
		}

		@Override
		protected String setTrancode() {
			return "199033";
		}
	}
}
