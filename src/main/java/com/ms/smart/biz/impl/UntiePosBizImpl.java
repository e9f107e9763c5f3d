/*
 * Unbinds a terminal from the current user's account by sending a "termUnbind" request off the
 * caller's thread. getUntiePos queues an UntiePosTask on the shared cached executor. The task
 * builds an UntiePosProc from the terminal id, password and terminal type, runs its blocking
 * request, and hands the response to ZftUtils.dealResp. Its success, fail and exception callbacks
 * are each forwarded to the matching listener method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUntiePosBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UntiePosBizImpl implements IUntiePosBiz{

	/**
	 * Request fields for the unbind call; the phone number is read from shared preferences when
	 * getSpecalMap runs, not when the object is built.
	 */
	private class UntiePosProc extends BaseProtocalV2 {
		private String mTermphyno;
		private String mPwd;
		private String mTermtype;
		
		public UntiePosProc(String termphyno, String pwd, String termtype) {
			mTermphyno = termphyno;
			mPwd = pwd;
			mTermtype = termtype;
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			// LinkedHashMap keeps insertion order, so the fields are iterated in exactly the order
			// they are put here.
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("TERMID", mTermphyno);
			map.put("PASSWORD", mPwd);
			map.put("TRMTYP", mTermtype);
			return map;
		}
		
		@Override
		protected String setTrancode() {
			return "termUnbind";
		}
		
	}

	private class UntiePosTask implements Runnable {
		private OnUntiePosListenner listenner;
		private String mTermphyno;
		private String mPwd;
		private String mTermtype;
		
		public UntiePosTask(String termphyno, String pwd, String termtype,
				OnUntiePosListenner listenner) {
			this.listenner = listenner;
			mTermphyno = termphyno;
			mPwd = pwd;
			mTermtype = termtype;
		}

		@Override
		public void run() {
			// executeRequest returns the response directly, so this work is done inside the
			// executor task rather than on the thread that called getUntiePos.
			RespBean respBean = new UntiePosProc(mTermphyno, mPwd, mTermtype).executeRequest();
			ZftUtils.dealResp(respBean, new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean respBean) {
					// Only the response map is passed on; the listener never sees the RespBean
					// itself.
					listenner.onUntiePosSuccess(respBean.getMap());
				}
				
				@Override
				public void onFail(String respCode, String respMsg) {
					listenner.onUntiePosFail(respCode,respMsg);
				}
				
				@Override
				public void onException(String excpInfo) {
					listenner.onUntiePosException(excpInfo);
				}
			});
		}
		
	}

	@Override
	public void getUntiePos(String termphyno, String pwd, String termtype,
			OnUntiePosListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new UntiePosTask(termphyno, pwd, termtype, listenner));
	}
}
