/*
 * Reads the user's point balance and submits point deposits. getPoint and refreshPoint run the
 * same GetPointProc request and differ only in which listener receives POINT and POINTBACKAMOUNT.
 * pointDeposit sends the amount, type, password and current date through PointDepositProc. Each
 * public method queues a task on ThreadHelper's executor, and each task hands its response to
 * ZftUtils.dealResp. Its exception callback goes to the same fail method as a server failure.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IPointBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class PointBizImpl implements IPointBiz {

	@Override
	public void getPoint(OnGetPointListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new GetPointTask(listenner));
	}
	
	@Override
	public void refreshPoint(OnRefreshPointListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new RefreshPointTask(listenner));
	}

	@Override
	public void pointDeposit(String amount, String type, String pwd,
			OnPointDepositListenner listener) {
		ThreadHelper.getCashedUtil().execute(
				new PointDepositTask(amount, type, pwd, listener));
	}
	
	private class GetPointTask implements Runnable{
		private OnGetPointListenner listenner;
		
		public GetPointTask(OnGetPointListenner listenner) {
			this.listenner = listenner;
		}
		
		@Override
		public void run() {
			ZftUtils.dealResp(new GetPointProc().executeRequest(), new ProcHelper() {
				@Override
				public void onSuccess(RespBean rBean) {
					Map<String, String> map = rBean.getMap();
					// Both values are passed on as raw strings; the listener must handle parsing,
					// and a missing key arrives as null.
					String pointStr = map.get("POINT");
					String jdAccbalance = map.get("POINTBACKAMOUNT");
					listenner.onGetPointSuccess(pointStr, jdAccbalance);
				}
				
				@Override
				public void onFail(String resCode, String resMsg) {
					listenner.onGetPointFail(resMsg);
				}
				
				@Override
				public void onException(String excpMsg) {
					// Exceptions reuse onGetPointFail, so the callback alone does not tell an
					// exception message from a failure message.
					listenner.onGetPointFail(excpMsg);
				}
			});
		}
	}
	
	private class RefreshPointTask implements Runnable{
		private OnRefreshPointListenner listenner;
		
		public RefreshPointTask(OnRefreshPointListenner listenner) {
			this.listenner = listenner;
		}
		
		@Override
		public void run() {
			// Same request and field reading as GetPointTask; only the listener methods differ.
			ZftUtils.dealResp(new GetPointProc().executeRequest(), new ProcHelper() {
				@Override
				public void onSuccess(RespBean rBean) {
					Map<String, String> map = rBean.getMap();
					String pointStr = map.get("POINT");
					String jdAccbalance = map.get("POINTBACKAMOUNT");
					listenner.onRefreshPointSuccess(pointStr, jdAccbalance);
				}
				
				@Override
				public void onFail(String resCode, String resMsg) {
					listenner.onRefreshPointFail(resMsg);
				}
				
				@Override
				public void onException(String excpMsg) {
					listenner.onRefreshPointFail(excpMsg);
				}
			});
		}
	}
	
	private class PointDepositTask implements Runnable {

		private String amount,type,pwd;
		private OnPointDepositListenner listenner;
		
		public PointDepositTask(String amount, String type, String pwd,
				OnPointDepositListenner listener) {
			this.amount = amount;
			this.type = type;
			this.pwd = pwd;
			this.listenner = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(
					new PointDepositProc(amount, type, pwd).executeRequest(),
					new ProcHelper() {
						@Override
						public void onSuccess(RespBean rBean) {
							// Success echoes back the amount that was requested, not a value taken
							// from the response.
							listenner.onPointDepositSuccess(amount);
						}

						@Override
						public void onFail(String resCode, String resMsg) {
							listenner.onPointDepositFail(resMsg);
						}

						@Override
						public void onException(String excpMsg) {
							listenner.onPointDepositFail(excpMsg);
						}
					});
		}
		
	}
	
	private class PointDepositProc extends BaseProtocalV2 {

		private String amount,type,pwd;
		public PointDepositProc(String amount, String type, String pwd) {
			this.amount = amount;
			this.type = type;
			this.pwd = pwd;
		}
		
		@Override
		protected String setTrancode() {
			return "199025";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			map.put("PAYAMT", amount);
			map.put("PAYTYPE", type);
			// The password goes into the map exactly as the caller passed it.
			map.put("PASSWORD", pwd);
			// A new formatter is built on each call and uses the device's default time zone; the
			// value is eight digits: a four-digit year, then month and day, each padded with a
			// leading zero.
			map.put("PAYDATE", new SimpleDateFormat("yyyyMMdd").format(new Date()));//明文日期
			return map;
		}
		
	}
	
	private class GetPointProc extends BaseProtocalV2{
		
		@Override
		protected String setTrancode() {
			return "199022";
		}
		
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<>();
			// Only the code and phone are sent, so the balance is looked up for the stored phone
			// number.
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			return map;
		}
		
	}

}
