/*
 * Adds or edits a consignee (receiving address) for the logged-in phone number. addReceiver and
 * editReceiver each queue a task on the shared cached pool. The task copies the five address
 * fields into a protocol request, executes it and lets ZftUtils.dealResp call the listener's
 * success, fail or exception method. The add and edit paths send the same field set and differ
 * only in transaction code and listener type. Success passes no response data to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IReceiverBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverBizImpl implements IReceiverBiz{

	@Override
	public void addReceiver(String name, String phoneNo,
			String province, String city, String addr,
			OnReceiverAddListenner listenner) {
		// All five values are passed through unchanged, with no checks before the task is queued.
		ThreadHelper.getCashedUtil().execute(new AddReceiverTask(name, phoneNo, province, city, addr, listenner));
	}
	
	@Override
	public void editReceiver(String name, String phoneNo,
			String province, String city, String addr,
			OnReceiverEditListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new EditReceiverTask(name, phoneNo, province, city, addr, listenner));
	}
	
	private class EditReceiverTask implements Runnable{
		/**
		 * These values are held only to be handed to EditReceiverProc when run executes.
		 */
		private String name, phoneNo, province, city, addr;
		private OnReceiverEditListenner listenner;

		public EditReceiverTask(String name, String phoneNo,
				String province, String city, String addr,
				OnReceiverEditListenner listenner) {
			this.name = name;
			this.phoneNo = phoneNo;
			this.province = province;
			this.city = city;
			this.addr = addr;
			this.listenner = listenner;
		}
		
		@Override
		public void run() {
			ZftUtils.dealResp(new EditReceiverProc(name, phoneNo, province, city, addr).executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean resp) {
					// The response map is ignored. The listener only learns that the edit went
					// through.
					listenner.onEditSuccess();
				}
				
				@Override
				public void onFail(String code, String errorMsg) {
					// The failure code is dropped and only the message is forwarded, as in the add
					// path.
					listenner.onEditFail(errorMsg);
				}
				
				@Override
				public void onException(String errorMsg) {
					listenner.onEditException(errorMsg);
				}
			});
		}
		
	}
	
	private class EditReceiverProc extends BaseProtocalV2{

		private String name, phoneNo, province, city, addr;
		
		public EditReceiverProc(String name, String phoneNo,
				String province, String city, String addr) {
			super();
			this.name = name;
			this.phoneNo = phoneNo;
			this.province = province;
			this.city = city;
			this.addr = addr;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// name is sent as CONSIGNEENAME, phoneNo as TEL, province as PROVINCENAME, city as
			// CITYNAME and addr as CONSIGNADDRESS. PHONENUMBER is the account phone from
			// SharedPrefsUtil, not the consignee's TEL.
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			mMap.put("CONSIGNEENAME", name);
			mMap.put("TEL", phoneNo);
			mMap.put("PROVINCENAME", province);
			mMap.put("CITYNAME", city);
			mMap.put("CONSIGNADDRESS", addr);
			return mMap;
		}

		@Override
		protected String setTrancode() {
			// Only this code tells an edit apart from an add, since the field map matches
			// AddReceiverProc's.
			return "editConsignee";
		}
		
	}
	
	private class AddReceiverTask implements Runnable{
		
		private String name, phoneNo, province, city, addr;
		private OnReceiverAddListenner listenner;
		
		public AddReceiverTask(String name, String phoneNo,
				String province, String city, String addr,
				OnReceiverAddListenner listenner) {
			this.name = name;
			this.phoneNo = phoneNo;
			this.province = province;
			this.city = city;
			this.addr = addr;
			this.listenner = listenner;
		}

		@Override
		public void run() {
			
			ZftUtils.dealResp(new AddReceiverProc(name, phoneNo, province, city, addr).executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean resp) {
					// As with edit, the server's response map is not passed on.
					listenner.onAddSuccess();
				}
				
				@Override
				public void onFail(String code, String errorMsg) {
					listenner.onAddFail(errorMsg);
				}
				
				@Override
				public void onException(String errorMsg) {
					listenner.onAddException(errorMsg);
				}
			});
			
		}
		
	}
	
	private class AddReceiverProc extends BaseProtocalV2{

		private String name, phoneNo, province, city, addr;
		
		public AddReceiverProc(String name, String phoneNo,
				String province, String city, String addr) {
			super();
			this.name = name;
			this.phoneNo = phoneNo;
			this.province = province;
			this.city = city;
			this.addr = addr;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// Built the same way as the edit map, in a separate copy, so a field added to one map
			// is not picked up by the other.
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			mMap.put("CONSIGNEENAME", name);
			mMap.put("TEL", phoneNo);
			mMap.put("PROVINCENAME", province);
			mMap.put("CITYNAME", city);
			mMap.put("CONSIGNADDRESS", addr);
			return mMap;
		}

		@Override
		protected String setTrancode() {
			return "addConsignee";
		}
		
	}

}
