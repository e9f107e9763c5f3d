/*
 * Fetches the detail record for one order number on ThreadHelper's shared executor and reports it
 * to the listener. getOrderDetail wraps the number in an OrderDetailTask, whose run builds an
 * OrderDetailProc and executes the request. ZftUtils.dealResp then chooses among success, failure
 * and exception.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IOrderDetailBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderDetailBizImpl implements IOrderDetailBiz {
	/**
	 * Returns immediately; the result arrives only through the listener.
	 */
	@Override
	public void getOrderDetail(String orderNo,
			OnOrderDetailListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new OrderDetailTask(orderNo,listenner));
		
	}
	
	private class OrderDetailTask implements Runnable{
		private String orderNo;
		private OnOrderDetailListenner listenner;
		public OrderDetailTask(String orderNo,
				OnOrderDetailListenner listenner) {
			super();
			this.orderNo = orderNo;
			this.listenner = listenner;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new OrderDetailProc(orderNo).executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean bean) {
					// On success the listener gets only bean.getMap(), not the bean itself.
					listenner.onOrderDetailSuccess(bean.getMap());
				}
				
				@Override
				public void onFail(String respCode, String respMsg) {
					listenner.onOrderDetailFail(respCode, respMsg);
				}
				
				@Override
				public void onException(String info) {
					listenner.onOrderDetailException(info);
				}
			});
			
		}
	}
	
	/**
	 * Builds on BaseProtocalV2Ryfzs rather than the list variant, so it declares no list key
	 * arrays; ORDERNO is its only extra parameter and is put without any check.
	 */
	private class OrderDetailProc extends BaseProtocalV2Ryfzs{
		private String orderNo;

		public OrderDetailProc(String orderNo) {
			super();
			this.orderNo = orderNo;
		}

		@Override
		protected String setTrancode() {
			return "order/getDetailOrderInfo";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("ORDERNO", orderNo);
			return map;
		}
		
	}
}
