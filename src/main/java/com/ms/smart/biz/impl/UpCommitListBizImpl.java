/*
 * Fetches the list of upgrade options for a level in two forms that share one request class.
 * getDistributions and refreshDistributions each queue a task on the cached executor, and both
 * tasks run a DistributionProc. That is a list protocol whose transaction code is picked from a
 * string resource and whose row and header keys come from ListKeys and ListExtraKeys.
 * DistributionTask checks the result itself inside a runnable posted through
 * UIUtils.postTaskSafely and passes the whole RespListBean. RefreshDistributionTask goes through
 * ZftUtils.dealResp and passes only the parsed list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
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

public class UpCommitListBizImpl implements IUpCommitListBiz{
	
	private class DistributionProc extends BaseProtocalListV2 {
		private String levelId;
		
		public DistributionProc(String levelId) {
			this.levelId = levelId;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("LEVELID", levelId);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// BUYVERSION is a fixed literal, sent unchanged on every call.
			map.put("BUYVERSION","1.0.1");
			return map;
		}

		@Override
		protected String setTrancode() {
			// When the checkVerName string resource equals "ysf" the server is asked for
			// "getLevelUpFee", otherwise for "userUpgrade"; both cases send the same fields and
			// read the same keys.
			if ("ysf".equals(UIUtils.getString(R.string.checkVerName))) {
				return "getLevelUpFee";
			}
			return "userUpgrade";
		}

		@Override
		public String[] initListKeyArr() {
			// These arrays tell the base list protocol which keys to read from each row and from
			// the response header, so changing them changes what getList and the bean's extra
			// values contain.
			return ListKeys.GET_COMMIT_LIST;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_COMMIT;
		}
		
	}

	private class DistributionTask implements Runnable {
		private String levelId;
		private OnDistributionListener mListener;
		
		public DistributionTask(String levelId,
				OnDistributionListener listener) {
			this.levelId = levelId;
			mListener = listener;
		}

		@Override
		public void run() {
			final RespListBean bean = new DistributionProc(levelId).executeRequest();
			
            // The result is checked inside the posted runnable, so the listener is called from
            // wherever postTaskSafely runs it, not from the worker thread.
            UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // A non-null exception text wins. Only when it is null is the response code
                    // checked, and "00" is the only success value; for example "05" goes to
                    // onDistributionFail with that code and its message.
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")) {
                            mListener.onDistributionSuccess(bean);
                        } else {
                            mListener.onDistributionFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    } else {
                        mListener.onDistributionException(excpInfo);
                    }
				}
			});
		}
		
	}
	private class RefreshDistributionTask implements Runnable {
		private OnRefreshDistributionListener mListener;
		private String levelId;
		public RefreshDistributionTask(String levelId,
				OnRefreshDistributionListener listener) {
			this.levelId=levelId;
			mListener = listener;
		}
		@Override
		public void run() {
			RespListBean respListBean = new DistributionProc(levelId).executeRequest();
			ZftUtils.dealResp(respListBean, new ProcListHelper() {
				@Override
				public void onSuccess(RespListBean respListBean) {
					// Only the parsed rows reach the listener, unlike getDistributions, which
					// hands over the full bean.
					mListener.onRefreshDistributionSuccess(respListBean.getList());
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					mListener.onRefreshDistributionFail(respCode, respMsg);
				}

				@Override
				public void onException(String excpInfo) {
					mListener.onRefreshDistributionException(excpInfo);
				}
			});
		}
	}
	
	@Override
	public void getDistributions(String levelId,
			OnDistributionListener listener) {
		ThreadHelper.getCashedUtil().execute(new DistributionTask(levelId, listener));
	}

	@Override
	public void refreshDistributions(String levelId,
			OnRefreshDistributionListener listener) {
		ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(levelId, listener));
	}
}
