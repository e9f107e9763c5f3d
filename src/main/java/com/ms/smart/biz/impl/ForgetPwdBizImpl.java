/*
 * Runs the forgotten-password flow on a shared worker pool: a registration lookup followed by an
 * SMS code request, a code check, and setting a new password. Each public method only wraps its
 * arguments in a Runnable task and submits it to ThreadHelper's cached executor, so callers return
 * at once and get results through listener callbacks. Each task builds a request object extending
 * BaseProtocalV2, whose getSpecalMap supplies the fields for its transaction code, and calls
 * executeRequest on the worker thread. Most tasks pass the resulting RespBean to
 * ZftUtils.dealResp, which routes it to success, fail or exception callbacks; the lookup task
 * branches on the response itself.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IForgetPwdBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgetPwdBizImpl implements IForgetPwdBiz {
	@Override
	public void getMsg(String phoneNumber, OnGetMsgListener listener) {
		// Starts with a registration lookup; the SMS request is sent only when that lookup returns
		// response code "01".
		ThreadHelper.getCashedUtil().execute(new GetMsgTask(phoneNumber, listener));
	}

	@Override
	public void verifyCode(String phoneNumber, String verCode, String pwd, OnVerifyMsgListener listener) {
		// pwd is not sent with the code check; it is carried through the task and handed back to
		// the listener on success so the caller can go on to set it.
		ThreadHelper.getCashedUtil().execute(new VerifyMsgTask(phoneNumber, verCode, pwd, listener));
	}

	@Override
	public void setNewPwd(String phoneNumber, String payPassword, String smscode, OnSetNewPwdListener listener) {
		ThreadHelper.getCashedUtil().execute(new SetNewPwdTask(phoneNumber, payPassword, smscode, listener));
	}

	/**
	 * 设置新密码线程
	 */
	private class SetNewPwdTask implements Runnable {
		private String phoneNumber;
		private String payPassword;
		private String smscode;
		private OnSetNewPwdListener listener;

		public SetNewPwdTask(String phoneNumber, String payPassword, String smscode, OnSetNewPwdListener listener) {
			this.phoneNumber = phoneNumber;
			this.payPassword = payPassword;
			this.smscode = smscode;
			this.listener = listener;
		}

		@Override
		public void run() {
			// The request runs synchronously on the worker thread; dealResp routes its RespBean to
			// the helper callbacks below, each mapped one-to-one onto a listener method.
			ZftUtils.dealResp(new SetNewPwdProc(phoneNumber, payPassword, smscode).executeRequest(),
					new ProcHelper() {
						@Override
						public void onSuccess(RespBean bean) {
							listener.onSetNewPwdSuccess();
						}

						@Override
						public void onFail(String code, String msg) {
							listener.onSetNewPwdFail(msg);
						}

						@Override
						public void onException(String exception) {
							listener.onSetNewPwdException(exception);
						}
					});
		}
	}

	/**
	 * Request for transaction code 199004 carrying the phone number, the new password and the SMS
	 * code.
	 */
	private class SetNewPwdProc extends BaseProtocalV2 {
		private String phoneNumber;
		private String payPassword;
		private String smscode;

		public SetNewPwdProc(String phoneNumber, String payPassword, String smscode) {
			this.phoneNumber = phoneNumber;
			this.payPassword = payPassword;
			this.smscode = smscode;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			// TRANCODE goes in first; LinkedHashMap keeps insertion order, so the fields reach the
			// protocol base in exactly the order written.
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", phoneNumber);
			map.put("PASSWORDNEW", payPassword);
			map.put("SMSCODE ", smscode);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199004";
		}
	}

	/**
	 * 验证短信验证码线程
	 */
	private class VerifyMsgTask implements Runnable {
		private String phoneNumber;
		private String verCode;
		private OnVerifyMsgListener listener;
		private String pwd;

		public VerifyMsgTask(String phoneNumber, String verCode, String pwd, OnVerifyMsgListener listener) {
			this.phoneNumber = phoneNumber;
			this.verCode = verCode;
			this.pwd = pwd;
			this.listener = listener;
		}

		@Override
		public void run() {
			// Only the phone number and code are sent; pwd stays local to this task.
			ZftUtils.dealResp(new VerifyMsgProc(phoneNumber, verCode).executeRequest(),
					new ProcHelper() {

						@Override
						public void onSuccess(RespBean bean) {
							listener.onVerifySuccess(phoneNumber, pwd);
						}

						@Override
						public void onFail(String code, String msg) {
							listener.onVerifyFail(msg);
						}

						@Override
						public void onException(String exception) {
							// An exception is reported through onVerifyFail, the same callback as
							// a server rejection, so the listener cannot tell the two apart.
							listener.onVerifyFail(exception);
						}
					});
		}
	}

	private class VerifyMsgProc extends BaseProtocalV2 {
		private String phoneNumber;
		private String verCode;

		public VerifyMsgProc(String phoneNumber, String verCode) {
			this.phoneNumber = phoneNumber;
			this.verCode = verCode;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", phoneNumber);
			map.put("CHECKCODE", verCode);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199019";
		}
	}

	/**
	 * 获取短信验证码线程
	 */
	private class GetMsgTask implements Runnable {
		private String phoneNumber;
		private OnGetMsgListener listener;

		public GetMsgTask(String phoneNumber, OnGetMsgListener listener) {
			this.phoneNumber = phoneNumber;
			this.listener = listener;
		}

		@Override
		public void run() {
			// Unlike the other tasks, this one reads the lookup response itself instead of using
			// dealResp, because the response code decides whether a second request follows.
			final RespBean bean = new CheckUserProc(phoneNumber).executeRequest();
			String excpInfo = bean.getExcpInfo();
			// A non-null excpInfo means the request itself failed; the response code and message
			// are read only when it is null.
			if (excpInfo == null) {
				// 用户是否存在
				String respCode = bean.getRespCode();
				// Example: code "00" means the number is not registered, so the flow stops with a
				// failure message and no SMS is sent; "01" continues to doGetMsg, anything else
				// reports the server message.
				if (respCode.equals("00")) {
					// 未注册
					UIUtils.postTaskSafely(new Runnable() {
						@Override
						public void run() {
							listener.onGetMsgFail("该手机还未注册");
						}
					});
				} else if (respCode.equals("01")) {
					// 已注册，发送验证码
					doGetMsg();
				} else {
					// 查询用户是否注册时失败
					UIUtils.postTaskSafely(new Runnable() {
						@Override
						public void run() {
							// bean is final so this posted Runnable can still read the response
							// message after run has returned.
							listener.onGetMsgFail(bean.getRespMsg());
						}
					});
				}
			} else {
				// 查询用户注册异常
				UIUtils.postTaskSafely(new Runnable() {
					@Override
					public void run() {
						listener.onGetMsgFail(excpInfo);
					}
				});
			}
		}

		/**
		 * 获取短信的方法
		 */
		private void doGetMsg() {
			// onCheckUserSuccess is posted before the SMS request is issued, so the listener
			// learns the number exists even if sending the code then fails.
			UIUtils.postTaskSafely(new Runnable() {
				@Override
				public void run() {
					listener.onCheckUserSuccess();
				}
			});
			// The SMS request runs on the same worker thread right after the lookup, so the two
			// requests are strictly sequential.
			ZftUtils.dealResp(new GetMsgProc(phoneNumber).executeRequest(), new ProcHelper() {
				@Override
				public void onSuccess(RespBean bean) {
					listener.onGetMsgSuccess();
				}

				@Override
				public void onFail(String code, String msg) {
					listener.onGetMsgFail(msg);
				}

				@Override
				public void onException(String exception) {
					listener.onGetMsgFail(exception);
				}
			});
		}
	}

	/**
	 * 发送短信的类
	 */
	private class GetMsgProc extends BaseProtocalV2 {
		private String phoneNumber;

		public GetMsgProc(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", phoneNumber);
			// The same number is sent as both PHONENUMBER and TOPHONENUMBER, so the code is
			// addressed to the phone being recovered.
			map.put("TOPHONENUMBER", phoneNumber);
			map.put("TYPE", "100002");
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199018";
		}
	}

	/**
	 * 查询用户是否存在类
	 */
	private class CheckUserProc extends BaseProtocalV2 {
		private String phoneNumber;

		public CheckUserProc(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		@Override
		protected Map<String, String> getSpecalMap() {
			// Sends only the transaction code and phone number; the meaning of its response code
			// is decided in GetMsgTask.run.
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("TRANCODE", mTranCode);
			map.put("PHONENUMBER", phoneNumber);
			return map;
		}

		@Override
		protected String setTrancode() {
			return "199016";
		}
	}
}
