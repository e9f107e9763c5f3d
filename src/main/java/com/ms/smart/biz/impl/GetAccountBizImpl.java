/*
 * Loads data for the signed-in user's account screens: account details, wallet balance and the
 * menu entries. Each public method wraps its listener in a Runnable submitted to ThreadHelper's
 * cached executor; the task calls executeRequest on a BaseProtocalV2 subclass and passes the
 * RespBean to ZftUtils.dealResp, whose success callback forwards bean.getMap() to the listener.
 * getAccount and refreshAccount issue the identical GetAccountProc request and differ only in
 * which listener methods they call.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IGetAccountBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取账户信息的业务实现
 */
public class GetAccountBizImpl implements IGetAccountBiz {

	@Override
	public void getAccount(OnGetAccountListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new GetAccountTask(listenner));
	}

	@Override
	public void refreshAccount(OnRefreshAccountListenner listenner) {
		// Same GetAccountProc request as getAccount; unlike it, exceptions are reported through
		// the fail callback.
		ThreadHelper.getCashedUtil().execute(new RefreshAccountTask(listenner));
	}

	@Override
	public void getMineMenus(OnMineMenusListener listener) {
		ThreadHelper.getCashedUtil().execute(new MineMenuTask(listener));
	}

	@Override
	public void getWalletBalance(OnCommonListener listener) {
		ThreadHelper.getCashedUtil().execute(new WalletBalanceTask(listener));
	}

	/**
	 * 获取钱包余额线程类
	 */
	private class WalletBalanceTask implements Runnable {
		private OnCommonListener listener;

		public WalletBalanceTask(OnCommonListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			// The balance request carries no phone number; the success map is forwarded as is.
			ZftUtils.dealResp(new GetBalanceProc().executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					listener.onSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listener.onFail(msg);
				}

				@Override
				public void onException(String exception) {
					// Exceptions and server failures both go to onFail, so this listener only ever
					// receives a message string.
					listener.onFail(exception);
				}
			});
		}
	}

	private class MineMenuTask implements Runnable {
		private OnMineMenusListener listener;

		public MineMenuTask(OnMineMenusListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetMenuProc().executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean bean) {
					listener.onMineMenusSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listener.onMineMenusFail(msg);
				}

				@Override
				public void onException(String exception) {
					// Exception text is reported through onMineMenusFail just like a server
					// failure.
					listener.onMineMenusFail(exception);
				}
			});
		}
	}

	/**
	 * 刷新账户信息线程类
	 */
	private class RefreshAccountTask implements Runnable {
		private OnRefreshAccountListenner listenner;

		public RefreshAccountTask(OnRefreshAccountListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetAccountProc().executeRequest(), new ProcHelper() {
				@Override
				public void onSuccess(RespBean bean) {
					listenner.onRefreshAccountSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onRefreshAccountFail(msg);
				}

				@Override
				public void onException(String exception) {
					// Exceptions are folded into the fail callback here, whereas GetAccountTask
					// keeps them on a separate one.
					listenner.onRefreshAccountFail(exception);
				}
			});
		}
	}

	/**
	 * 获取账户信息的线程类
	 */
	private class GetAccountTask implements Runnable {
		private OnGetAccountListenner listenner;

		public GetAccountTask(OnGetAccountListenner listenner) {
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new GetAccountProc().executeRequest(), new ProcHelper() {
				@Override
				public void onSuccess(RespBean bean) {
					listenner.onGetAccountSuccess(bean.getMap());
				}

				@Override
				public void onFail(String code, String msg) {
					listenner.onGetAccountFail(msg);
				}

				@Override
				public void onException(String exception) {
					// This is the only task in this class that reports exceptions through a
					// dedicated callback.
					listenner.onGetAccountException(exception);
				}
			});
		}
	}

	/**
	 * Sends only the transaction code; unlike GetAccountProc, no phone number is added.
	 */
	private class GetBalanceProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "balance";
		}
	}

	private class GetMenuProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			// The menu entries are fetched through the advertisement transaction, with
			// ADVERTISEMENTNAME selecting the "getMineMenus" set.
			map.put("ADVERTISEMENTNAME", "getMineMenus");
			return map;
		}

		@Override
		protected String setTrancode() {
			return "getAdvertisementMsg";
		}
	}

	private class GetAccountProc extends BaseProtocalV2 {

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			// The phone number is read from shared preferences when the request is built; both
			// account tasks use this request.
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199022";
		}
	}
}
