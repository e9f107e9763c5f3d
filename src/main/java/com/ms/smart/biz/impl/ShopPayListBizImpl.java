/*
 * Requests the termOpenPay list for a terminal number and offers two ways to receive it.
 * getDistributions and refreshDistributions queue different tasks, but both build the same
 * DistributionProc, so the request is identical and only delivery differs. RefreshDistributionTask
 * routes the response through ZftUtils.dealResp and passes on just the list. DistributionTask
 * posts the raw bean via UIUtils.postTaskSafely, checks the codes itself and hands the whole
 * RespListBean to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IUpCommitListBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopPayListBizImpl implements IUpCommitListBiz {

	@Override
	public void getDistributions(String randNo,OnDistributionListener listener) {
		// randNo becomes the task's levelId and is sent as TERMPHYNO, so all three names refer to
		// the same value.
		ThreadHelper.getCashedUtil().execute(new DistributionTask(randNo,listener));
	}

	@Override
	public void refreshDistributions(String randNo, OnRefreshDistributionListener listener) {
		ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(randNo, listener));
	}

	private class RefreshDistributionTask implements Runnable{
		private String levelId;
		private OnRefreshDistributionListener mListener;

		public RefreshDistributionTask(String levelId, OnRefreshDistributionListener listener) {
			super();
			this.levelId = levelId;
			mListener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new DistributionProc(levelId).executeRequest(), new ProcListHelper() {

				@Override
				public void onSuccess(RespListBean resp) {
					// Only the list is passed here, while the non-refresh path passes the whole
					// bean.
					mListener.onRefreshDistributionSuccess(resp.getList());
				}

				@Override
				public void onFail(String code, String msg) {
					// The failure code is forwarded with the message, matching what
					// onDistributionFail receives.
					mListener.onRefreshDistributionFail(code, msg);
				}

				@Override
				public void onException(String excpInfo) {
					mListener.onRefreshDistributionException(excpInfo);
				}
			});
		}
	}

	private class DistributionTask implements Runnable{
		private String levelId;
		private OnDistributionListener mListener;

		public DistributionTask(String levelId, OnDistributionListener listener) {
			super();
			this.levelId = levelId;
			mListener = listener;
		}

		@Override
		public void run() {
			final RespListBean bean = new DistributionProc(levelId).executeRequest();
			UIUtils.postTaskSafely(new Runnable() {
				
				@Override
				public void run() {
					String excpInfo = bean.getExcpInfo();
					// Only null counts as no exception here. An empty string would go to
					// onDistributionException, whereas ShopPayBizImp checks with
					// TextUtils.isEmpty.
					if(excpInfo == null){
						String respCode = bean.getRespCode();
						// Only "00" counts as success. Any other code goes to onDistributionFail
						// with both the code and the message.
						if(respCode.equals("00")){
							mListener.onDistributionSuccess(bean);
						}else{
							mListener.onDistributionFail(bean.getRespCode(), bean.getRespMsg());
						}
					}else{
						mListener.onDistributionException(excpInfo);
					}
				}
			});
		}
	}
	private class DistributionProc extends BaseProtocalListV2{

		private String levelId;
		


		public DistributionProc(String levelId) {
			super();
			this.levelId = levelId;
		}

		@Override
		protected String setTrancode() {
			return "termOpenPay";
		}
		
		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_COMMIT_LIST;
		}
		
		@Override
		protected String[] initRespKeyArr() {
			// Besides the list keys, this class supplies the response-level keys from
			// ListExtraKeys.GET_COMMIT.
			return ListExtraKeys.GET_COMMIT;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("TERMPHYNO", levelId);
			// BUYVERSION is a fixed literal sent with every request, whatever the caller passes.
			map.put("BUYVERSION", "1.0.2");
			return map;
		}
		
		
	}
}
