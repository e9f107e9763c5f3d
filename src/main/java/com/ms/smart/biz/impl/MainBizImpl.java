/*
 * Runs three background requests for the main screen: notices, app parameters and cloud OCR keys.
 * Each public method queues one Runnable on the cached thread pool. Each task executes its request
 * class synchronously and checks the exception info and response code itself, without using
 * ZftUtils.dealResp, then posts any listener callback through UIUtils.postTaskSafely. Results are
 * shared outward: app parameters go into the InfoContext singleton, and the notice id and keys are
 * persisted in preferences, so later readers see values from the most recent successful call.
 * Failures in the notice and key tasks end silently, with no callback.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IMainBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SharedUtilt;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页下的所有网络请求
 */
public class MainBizImpl implements IMainBiz {

	private static final String TAG = "MainBizImpl";

	@Override
	public void getNotice(final OnNoticeListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetNoticeTask(listener));
	}

	@Override
	public void getAppInfo(final OnAppInfoListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetAppInfoTask(listener));
	}

	@Override
	public void getBaiduCloudKey(final OnBaiduCloudKeyListener listener) {
		ThreadHelper.getCashedUtil().execute(new GetBaiduCloudKeyTask(listener));
	}

	private class GetBaiduCloudKeyTask implements Runnable{
		private OnBaiduCloudKeyListener listener;

		public GetBaiduCloudKeyTask(OnBaiduCloudKeyListener listener){
			this.listener = listener;
		}

		@Override
		public void run() {
			BaseProtocalV2 getBaiduKeyProc = new GetBaiduCloudKeyProc();
			RespBean getBaiduKeyResp = getBaiduKeyProc.executeRequest();

			// Only response code "00" is handled; any other code ends the task with no callback
			// and leaves the saved keys unchanged.
			if (getBaiduKeyResp.getRespCode().equals("00")){
				final Map<String,String> map = getBaiduKeyResp.getMap();
                //保存上次存储的百度密钥
				String tmpAk = null;
				String tmpSk = null;
				tmpAk = SharedPrefsUtil.Companion.getInstance().getStringValue("sp_baidu_ocr_ak_id","");
				tmpSk = SharedPrefsUtil.Companion.getInstance().getStringValue("sp_baidu_ocr_sk_id","");

                //将服务端返回的最新密钥进行保存
				SharedPrefsUtil.Companion.getInstance().putValue("sp_baidu_ocr_ak_id",map.get("AKID"));
				SharedPrefsUtil.Companion.getInstance().putValue("sp_baidu_ocr_sk_id",map.get("AKPASSWD"));
				// The listener is told only when either saved key was empty beforehand. For
				// example, if both keys were already saved, the new ones still replace them in
				// preferences, but no callback fires.
				if (TextUtils.isEmpty(tmpAk) || TextUtils.isEmpty(tmpSk)){//之前没有保存过密钥时才通知
					// 配置完毕，通知UI线程执行后续操作
					UIUtils.postTaskSafely(new Runnable() {
						@Override
						public void run() {
							if (listener != null){
								listener.onBaiduCloudKeySuccess(map.get("AKID"),map.get("AKPASSWD"));
							}
						}
					});
				}

			}

		}
	}

	private class GetBaiduCloudKeyProc extends BaseProtocalV2{
		@Override
		protected Map<String, String> getSpecalMap() {
			return new LinkedHashMap<>();
		}

		@Override
		protected String setTrancode() {
			return "baiduCloudKey";
		}
	}

	private class GetAppInfoTask implements Runnable {

		private OnAppInfoListener listener;

		public GetAppInfoTask(OnAppInfoListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			// 获取动态参数信息
			BaseProtocalListV2 getParamsProc = new GetAppInfoProc();
			RespListBean getParamsResp = getParamsProc.executeRequest();

			// 如果获取动态参数异常，则不继续执行代码
			if (null != getParamsResp.getExcpInfo()) {
				UIUtils.postTaskSafely(() -> listener.onInfoSuccess());
				return;
			}

			String respCode = getParamsResp.getRespCode();
			// A null respCode is not treated as an error and falls through to parsing.
			if (null != respCode && !respCode.equals("00")) {
				// 服务器处理出错，不进行后续操作

				UIUtils.postTaskSafely(() -> listener.onInfoSuccess());
				return;
			}

			// 解析服务器返回的数据,服务端直接设置在map中
			Map<String,String> map = getParamsResp.getMap();
			String picLoanIntro = map.get("CREDITPIC1");
			String picLoanAd = map.get("CREDITPIC2");
			String textLoanFlow = map.get("CREDITTEXT");
			String textSwipeQuick = map.get("FASTPAYTEXT");
			String textSwipeNormal = map.get("ORDINARYPAY");
			String textCredit = map.get("VERIFCARDINF");

			String textCompName = map.get("COMPANYNAME");
			String textPhone = map.get("COMPANYPHONE");
			String textWeb = map.get("COMPANYSITE");
			String textWx = map.get("COMPANYWECHAT");
			String textLoanCondition = map.get("LOANCONDITION");
			String cashBackRule = map.get("CASHBACKRULEINF");
			String textWxzf = map.get("WEIXININFO");
			String textYlzf = map.get("KUAIJIEINFO");
			String dealAdUrl = map.get("TRANSUCESSADPIC");
			String profitfee = map.get("PROFITFEE");
			String unionpayurl = map.get("UNIONPAYURL");
			String unionpaytitle = map.get("UNIONPAYTITLE");

			InfoContext.getInstance().setProfitfee(profitfee);

			String integralhelp = map.get("INTEGRALHELP");
			Log.d(TAG, "run: integralhelp = " + integralhelp);
			InfoContext.getInstance().setIntegralhelp(integralhelp);

			String showscope = map.get("SHOWSCOPE");
			String showarea = map.get("SHOWAREA");

			InfoContext.getInstance().setShowscope(showscope);
			InfoContext.getInstance().setShowarea(showarea);

			// 设置给上下文
			InfoContext.getInstance().setPicLoanIntro(picLoanIntro);
			InfoContext.getInstance().setPicLoanAd(picLoanAd);
			InfoContext.getInstance().setTextLoanFlow(textLoanFlow);
			InfoContext.getInstance().setTextSwipeQuick(textSwipeQuick);
			InfoContext.getInstance().setTextSwipeNormal(textSwipeNormal);
			InfoContext.getInstance().setTextCredit(textCredit);

			InfoContext.getInstance().setTextCompName(textCompName);
			InfoContext.getInstance().setTextPhone(textPhone);
			// 将航信电话存入SharedPreference
			SharedUtilt.getInstance().putString("AIRLINES_PHONE",textPhone);
			InfoContext.getInstance().setTextWeb(textWeb);
			InfoContext.getInstance().setTextWx(textWx);
			InfoContext.getInstance().setTextLoanCondition(textLoanCondition);
			InfoContext.getInstance().setCashBackRule(cashBackRule);
			InfoContext.getInstance().setTextWxzf(textWxzf);
			InfoContext.getInstance().setTextYlzf(textYlzf);
			InfoContext.getInstance().setDealAdUrl(dealAdUrl);

			// 轮播图分页数据的设置
			List<Map<String, String>> listdata = getParamsResp.getList();

			// The ad list is cleared before it is refilled, so a repeated call replaces the
			// entries rather than appending to them. Each response row adds its ADPIC in order;
			// for example, three rows give three entries.
			InfoContext.getInstance().getPicAds().clear();
			InfoContext.getInstance().setUnionpayurl(unionpayurl);
			InfoContext.getInstance().setUnionpaytitle(unionpaytitle);

			for (int i = 0; i < listdata.size(); i++) {
				String adPic = listdata.get(i).get("ADPIC");
				InfoContext.getInstance().getPicAds().add(adPic);
			}

			// Posted only after every InfoContext field and the ad list are set, so the listener
			// sees a complete update.
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					listener.onInfoSuccess();
				}
			});
		}
	}

	/**
	 * 获取动态参数协议
	 */
	private class GetAppInfoProc extends BaseProtocalListV2 {
		@Override
		protected String setTrancode() {
			return "getAppInf";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// 如果不为空才传递
			if (!TextUtils.isEmpty(DataContext.getInstance().getLowFeeFlag())) {
				map.put("LOWFEEFLAG", DataContext.getInstance().getLowFeeFlag());
			}
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			return map;
		}

		@Override
		public String[] initListKeyArr() {
			return ListKeys.GET_APP_INFO;
		}

		@Override
		protected String[] initRespKeyArr() {
			return ListExtraKeys.GET_APP_INFO;
		}
	}

	/**
	 * 通知
	 */
	private class GetNoticeTask implements Runnable {

		private OnNoticeListener listener;

		public GetNoticeTask(OnNoticeListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {

			BaseProtocalV2 getNoticeProc = new GetNoticeProc();
			RespBean getNoticeResp = getNoticeProc.executeRequest();

			// 如果请求异常，则不继续执行代码
			if (null != getNoticeResp.getExcpInfo()) {
				// Like a non-"00" code, an exception ends the task with no listener callback.
				return;
			}

			String respCode = getNoticeResp.getRespCode();
			if (!respCode.equals("00")) {
				// 服务器返回错误码，不进行下一步处理
				return;
			}
			// 解析服务器返回的数据，服务端直接设置在map中
			Map<String, String> map = getNoticeResp.getMap();
			String id = map.get("REFID");
			SPUtil spUtil = new SPUtil(UIUtils.getContext());
			// 历史通知id
			String oldId = spUtil.getString("NOTICE_ID", "0");
			int _id = Integer.parseInt(id);
			int _oldId = Integer.parseInt(oldId);
			// A notice is shown only when its id is greater than the last one shown. For example,
			// with "5" stored, REFID "7" is shown and saved, while "5" or "3" is skipped. The id
			// is saved before the callback is posted, so the same notice is not offered again.
			if (_oldId < _id) {// 此条通知未被通知过
				final String refinfo = map.get("REFINFO");
				final String tel = map.get("REFBAK");

				// 保存当前通知id
				spUtil.putString("NOTICE_ID", id);
				UIUtils.postTaskSafely(new Runnable() {
					@Override
					public void run() {
						listener.onNoticeSuccess(refinfo, tel);
					}
				});
			}
		}
	}

	/**
	 * 获取通知协议
	 */
	private class GetNoticeProc extends BaseProtocalV2 {
		@Override
		protected String setTrancode() {
			return "notifyMsg";
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
			// APPNAME uses the same checkVerName string resource that login sends as COMPANYNAME.
			map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
			return map;
		}
	}
}
