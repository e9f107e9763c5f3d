/*
 * Asks the server for the signed-in phone number's total swipe amount, loan limit and credit
 * status, and reports one of four outcomes to the listener. getLoanInfo queues a LoanQueryTask on
 * the cached thread pool. The task runs a LoanQueryProc request synchronously and passes the
 * response to ZftUtils.dealResp, which calls the success, fail or exception branch. On success the
 * swipe sum and loan limit are written to the shared DataContext before any listener call, so
 * screens opened from that callback can read the new values.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ILoanHelpBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 贷款申请
 */
public class LoanHelpBizImpl implements ILoanHelpBiz {
	@Override
	public void getLoanInfo(final OnLoanInfoListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new LoanQueryTask(listenner));
	}

	private class LoanQueryTask implements Runnable {
		private OnLoanInfoListenner listenner;

		public LoanQueryTask(OnLoanInfoListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			// 获取协议
			BaseProtocalV2 loanQueryProc = new LoanQueryProc();
			RespBean loanQueryResp = loanQueryProc.executeRequest();

			ZftUtils.dealResp(loanQueryResp, new ProcHelper() {
				@Override
				public void onSuccess(final RespBean respBean) {
					// 解析业务信息
					Map<String, String> map = respBean.getMap();
					// TXNAMTFLAG is parsed as an integer: 0 takes the credit-status branch, and
					// any other value, e.g. 1, goes to onToalLeak.
					int mTAG = Integer.parseInt(map.get("TXNAMTFLAG"));

					String totalTxnAmount = map.get("TOTALTXNAMT");
					String loanLimit = map.get("TOTALLOANAMOUNT");

					// 设置刷卡金额，贷款额度
					DataContext.getInstance().setSwipeSum(totalTxnAmount);
					DataContext.getInstance().setLoanLimit(loanLimit);

					if (0 == mTAG) {// 刷卡金额足够
						String creditState = map.get("STATUS");
						// A missing or empty STATUS means no credit has been granted yet;
						// otherwise the value is parsed, e.g. "2" gives onStatus(2).
						if (TextUtils.isEmpty(creditState)) {// 未授信
							listenner.onAccredit();
						} else {// 已授信且解析相应状态
							int status = Integer.parseInt(creditState);
							listenner.onStatus(status);
						}
					} else {// 刷卡金额不够
						listenner.onToalLeak();
					}
				}

				// Server rejections and exceptions both end in onLoanInfoFail, and respCode is
				// dropped.
				@Override
				public void onFail(String respCode, String respMsg) {
					listenner.onLoanInfoFail(respMsg);
				}

				@Override
				public void onException(String errMsg) {
					listenner.onLoanInfoFail(errMsg);
				}
			});
		}
	}

	private class LoanQueryProc extends BaseProtocalV2 {
		@Override
		protected String setTrancode() {
			return "GETTOTALAMT";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// LinkedHashMap keeps insertion order, so TRANCODE is iterated before PHONENUMBER.
			Map<String, String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}
	}
}
