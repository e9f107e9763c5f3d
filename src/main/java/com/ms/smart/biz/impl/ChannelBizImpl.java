/*
 * Loads the list of payment channels for a given interface type. getChannels queues a
 * GetChannelTask, which runs GetChannelsProc (transaction getPayChannel, parsed with the
 * GET_CHANNELS_LIST keys). The RespListBean goes to ZftUtils.dealResp with a ProcListHelper, which
 * routes the list or the error to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IChannelBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ChannelBizImpl implements IChannelBiz{

	/**
	 * 获取服务通道
	 */
	@Override
	public void getChannels(int type,OnChannelListenner listenner) {
		ThreadHelper.getCashedUtil().execute(new GetChannelTask(type,listenner));
	}

	private class GetChannelsProc extends BaseProtocalListV2{
		
		private int type;
		
		
		public GetChannelsProc(int type) {
			super();
			this.type = type;
		}


		@Override
		protected Map<String, String> getSpecalMap() {
			LinkedHashMap<String,String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// type becomes text by string concatenation, so 2 is sent as "2"; COLLECTIONVERSION is
			// the same fixed value on every call.
			map.put("INTERFACETYPE", ""+type);
			map.put("COLLECTIONVERSION","1.0.2");
			return map;
		}

		@Override
		protected String setTrancode() {
			return "getPayChannel";
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_CHANNELS_LIST;
		}

		@Override
		protected RespListBean getxmlmodels(InputStream in)
				throws XmlPullParserException, IOException {
			// Delegates to the parent parser and returns its result as is, so parsing behaves as
			// in any other BaseProtocalListV2.
			RespListBean resp = super.getxmlmodels(in);
			return resp;
		}
		
	}

	private class GetChannelTask implements Runnable{
		private OnChannelListenner mListenner;
		private int type;
		public GetChannelTask(int type,OnChannelListenner listenner) {
			super();
			this.type = type;
			this.mListenner = listenner;
		}

		@Override
		public void run() {
			RespListBean resp = new GetChannelsProc(type).executeRequest();
			ZftUtils.dealResp(resp, new ProcListHelper(){
				@Override
				public void onSuccess(RespListBean bean) {
					mListenner.onChannelSuccess(bean.getList());
				}

				@Override
				public void onFail(String respCode, String respMsg) {
					// Unlike most listeners here, the fail callback receives respCode as well as
					// respMsg, so callers can branch on the code.
					mListenner.onChannelFail(respCode,respMsg);
				}
				
				@Override
				public void onException(String excpInfo) {
					mListenner.onChannelException(excpInfo);
				}
			});
		}
		
	}

}
