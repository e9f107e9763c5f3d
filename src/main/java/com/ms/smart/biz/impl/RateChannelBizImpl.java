/*
 * Covers four requests: querying the merchant's pay channels, selecting one channel by its idfid,
 * reading the app switch setting and changing it. Each public method queues its own Runnable on
 * the shared cached pool and returns at once. The task builds the matching BaseProtocalV2 subclass
 * and executes it, then passes the response to ZftUtils.dealResp. The ProcHelper callbacks forward
 * the response map or the error message to the listener. The channel requests read the merchant id
 * from SharedPrefsUtil, while the switch requests send no account field.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IRateChannelBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RateChannelBizImpl implements IRateChannelBiz {

	@Override
	public void queryChannel(OnRateChannelListener listener) {
		ThreadHelper.getCashedUtil().execute( new RateChannelTask(listener));
	}

	@Override
	public void updateChannelRate(String idfid, OnUpdateRateChannelListener listener) {
		// idfid goes into both the task and the request, so each callback can report which channel
		// the result belongs to.
		ThreadHelper.getCashedUtil().execute( new UpdateRateChannelTask(idfid, listener));
	}
	
	@Override
	public void queryAppSetSwitch( OnQueryAppSetSwitchListener queryAppSetSwitchListener ) {
		ThreadHelper.getCashedUtil().execute( new queryAppSetSwitchTask(queryAppSetSwitchListener));
	}
	
	@Override
	/**
	 * 切换设置
	 */
	public void appSetSwitch(AppSetSwitch appSetSwitch, String appSwitch ) {
		// appSwitch is sent unchanged as the INSURESWITCH field, and the listener hears back later
		// through appSetSwitchTask.
		ThreadHelper.getCashedUtil().execute( new appSetSwitchTask(appSetSwitch, appSwitch));
	}
	
	/**
	 * Both switch tasks null-check the listener in all three callbacks. With a null listener the
	 * request is still sent and its result is discarded.
	 */
	private class appSetSwitchTask implements Runnable {

		private AppSetSwitch mAppSetSwitch;
		private String appSwitch;
		public appSetSwitchTask( AppSetSwitch appSetSwitch, String appSwitch ) {
			this.mAppSetSwitch = appSetSwitch;
			this.appSwitch = appSwitch;
		}
		@Override
		public void run() {
			ZftUtils.dealResp( new appSetSwitch( appSwitch ).executeRequest(), new ProcHelper() {
				
				@Override
				public void onSuccess(RespBean resp) {
					if ( mAppSetSwitch!=null)
						mAppSetSwitch.onAppSetSwitchSuccess( resp.getMap() );
				}
				
				@Override
				public void onFail(String errorcode, String errorMsg) {
					if ( mAppSetSwitch!=null)
						mAppSetSwitch.onAppSetSwitchFail( errorMsg);
				}
				
				@Override
				public void onException(String errorMsg) {
					if ( mAppSetSwitch!=null)
						mAppSetSwitch.onAppSetSwitchException( errorMsg );
				}
			} );
		}
		
	}
	
	/**
	 * Protocol request that changes the switch. Despite sharing a name with the AppSetSwitch
	 * listener type, it builds a request and does not receive results.
	 */
	private class appSetSwitch extends BaseProtocalV2 {
		private String appSwitch;
		public appSetSwitch( String appSwitch ) {
			this.appSwitch = appSwitch;
		}
		/* (non-Javadoc)
		 * @see com.ms.smart.base.BaseProtocalV2#getSpecalMap()
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			// A HashMap is used here, unlike the LinkedHashMap in the channel requests, so
			// TRANCODE and INSURESWITCH have no fixed order.
			Map<String, String> mMap = new HashMap<String, String>();
			mMap.put("TRANCODE", mTranCode );
			mMap.put("INSURESWITCH", appSwitch );
			return mMap;
		}

		/* (non-Javadoc)
		 * @see com.ms.smart.base.BaseProtocalV2#setTrancode()
		 */
		@Override
		protected String setTrancode() {
			return "appSetSwitch";
		}
		
	}

	private class queryAppSetSwitchTask implements Runnable {
		private OnQueryAppSetSwitchListener mOnQueryAppSetSwitchListener;

		public queryAppSetSwitchTask(OnQueryAppSetSwitchListener onQueryAppSetSwitchListener) {
			this.mOnQueryAppSetSwitchListener = onQueryAppSetSwitchListener;
		}

		@Override
		public void run() {

			ZftUtils.dealResp(new queryAppSetSwitch().executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					if ( mOnQueryAppSetSwitchListener!=null ) {
						mOnQueryAppSetSwitchListener.onQueryAppSetSwitchSuccess(resp.getMap() );
					}
				}

				@Override
				public void onFail(String errorCode, String errorMsg) {
					if ( mOnQueryAppSetSwitchListener!=null ) {
						mOnQueryAppSetSwitchListener.onQueryAppSetSwitchFail(errorMsg);
					}
				}

				@Override
				public void onException(String errorMsg) {
					if ( mOnQueryAppSetSwitchListener!=null ) {
						mOnQueryAppSetSwitchListener.onQueryAppSetSwitchException(errorMsg);
					}
				}
			});
		}
	}
	
	private class queryAppSetSwitch extends BaseProtocalV2 {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#getSpecalMap()
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			// Only the transaction code is sent. No merchant id or phone number is added to this
			// map.
			Map<String, String> mMap = new HashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			return mMap;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#setTrancode()
		 */
		@Override
		protected String setTrancode() {
			return "queryAppSetSwitch";
		}

	}

	private class RateChannelTask implements Runnable {

		private OnRateChannelListener listener;

		public RateChannelTask(OnRateChannelListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new RateChannelProc().executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					listener.onRateChannelSuccess(resp.getMap());
				}

				@Override
				public void onFail(String code, String errorMsg) {
					// The failure code is discarded, so channel listeners get only the message.
					listener.onRateChannelFail(errorMsg);
				}

				@Override
				public void onException(String errorMsg) {
					listener.onRateChannelException(errorMsg);
				}
			});
		}

	}

	private class RateChannelProc extends BaseProtocalV2 {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#getSpecalMap()
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			// The merchant id is read from SharedPrefsUtil when the map is built, so it reflects
			// whatever value is stored at request time.
			mMap.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
			return mMap;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#setTrancode()
		 */
		@Override
		protected String setTrancode() {
			return "queryPayChannel";
		}

	}

	private class UpdateRateChannelTask implements Runnable {
		private OnUpdateRateChannelListener listener;

		private String idfid;

		/**
		 * 执行费率选择任务
		 * 
		 * @param idfid
		 * @param listener
		 */
		public UpdateRateChannelTask(String idfid, OnUpdateRateChannelListener listener) {
			this.idfid = idfid;
			this.listener = listener;
		}

		@Override
		public void run() {
			ZftUtils.dealResp(new UpdateRateChannelProc(idfid).executeRequest(), new ProcHelper() {

				@Override
				public void onSuccess(RespBean resp) {
					// Echoes the idfid given to updateChannelRate, so the caller can match this
					// outcome to the channel it picked. The fail and exception callbacks do the
					// same.
					listener.onUpdateRateChannelSuccess(resp.getMap(), idfid);
				}

				@Override
				public void onFail(String errorCode, String errorMsg) {
					listener.onUpdateRateChannelFail(errorMsg, idfid);
				}

				@Override
				public void onException(String errorMsg) {
					listener.onUpdateRateChannelException(errorMsg, idfid);
				}
			});
		}

	}

	private class UpdateRateChannelProc extends BaseProtocalV2 {

		private String idfid;

		/**
		 * 选择费率
		 * 
		 * @param idfid
		 */
		public UpdateRateChannelProc(String idfid) {
			this.idfid = idfid;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#getSpecalMap()
		 */
		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> mMap = new LinkedHashMap<String, String>();
			mMap.put("TRANCODE", mTranCode);
			mMap.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
			// Keys are sent in the order TRANCODE, MERCID, IDFID. For example,
			// updateChannelRate("7", l) sends IDFID 7 under the stored merchant id.
			mMap.put("IDFID", idfid);
			return mMap;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ms.smart.base.BaseProtocalV2#setTrancode()
		 */
		@Override
		protected String setTrancode() {
			return "selectPayChannel";
		}

	}
}
