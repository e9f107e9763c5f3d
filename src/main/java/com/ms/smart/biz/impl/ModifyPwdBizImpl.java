/*
 * Validates a change-of-password form on the caller's thread and sends the change on a pooled
 * thread. checkInput tests its rules in a fixed order. It reports only the first broken rule
 * through onFormatError and returns false, or returns true once all rules pass. modifyPwd does not
 * run checkInput itself. ModifyPwdTask sends ModifyPwdProc, which carries the stored phone number
 * with the old and new passwords, and maps the response onto onSuccess, onError or onException.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IModifyPwdBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 修改登录密码业务层接口的实现类
 */
public class ModifyPwdBizImpl implements IModifyPwdBiz{

    /**
     * 改变登录密码-请求
     * @param oldPwd
     * @param newPwd
     * @param listener
     */
    @Override
    public void modifyPwd(String oldPwd, String newPwd,final onModifyListener listener) {
        // Returns at once, and the result arrives through the listener from the queued task.
        ThreadHelper.getCashedUtil().execute(new ModifyPwdTask(oldPwd,newPwd,listener));
    }

    /**
     * 输入框数据验证逻辑
     *
     * @param oldPwd
     * @param newPwd
     * @param newPwd2
     * @param listener
     */
    @Override
    public boolean checkInput(String oldPwd, String newPwd, String newPwd2, onCheckInfoListener listener) {

        //旧密码不能为空
        if (TextUtils.isEmpty(oldPwd)) {
            // Each rule returns as soon as it fails, so one call shows at most one message,
            // starting with the empty fields.
            listener.onFormatError("请输入旧密码");
            return false;
        }
        //新密码不能为空
        if (TextUtils.isEmpty(newPwd)) {
            listener.onFormatError("请输入新密码");
            return false;
        }
        //确认密码不能为空
        if (TextUtils.isEmpty(newPwd2)) {
            listener.onFormatError("请再次输入密码");
            return false;
        }
        //只能输入6~16位
        if (newPwd.toString().trim().length() < 6 || newPwd2.toString().trim().length() < 6 || newPwd.toString().trim().length() > 16 || newPwd2.toString().trim().length() > 16) {
            listener.onFormatError("密码必须为6~16位");
            return false;
        }
        //验证是否包含数字
        boolean containsDigit = false;
        // The digit and letter scans use the untrimmed newPwd. Character.isDigit and isLetter
        // accept any Unicode digit or letter, not just ASCII.
        for (int i = 0; i < newPwd.length(); i++) {
            if(Character.isDigit(newPwd.charAt(i))) {
                containsDigit = true;
                break;
            }
        }
        if (!containsDigit) {
            // The match check comes last, so "abcdef" with "abcdeg" reports this message rather
            // than the mismatch.
            listener.onFormatError("口令必须包含数字和字母");
            return false;
        }
        //验证是否包含字母
        boolean containsLetter = false;
        for (int i = 0; i < newPwd.length(); i++) {
            if(Character.isLetter(newPwd.charAt(i))) {
                containsLetter = true;
                break;
            }
        }
        if (!containsLetter) {
            listener.onFormatError("口令必须包含数字和字母");
            return false;
        }
        //判断两次输入密码是否一致
        if (!newPwd.equals(newPwd2)) {
            listener.onFormatError("两次输入密码不一致");
            return false;
        }

        return true;
    }



    /**
     * 修改登录密码线程
     */
    private class ModifyPwdTask implements Runnable{
        private String oldPwd;
        private String newPwd;
        private IModifyPwdBiz.onModifyListener listener;

        public ModifyPwdTask(String oldPwd, String newPwd, onModifyListener listener) {
            this.oldPwd = oldPwd;
            this.newPwd = newPwd;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new ModifyPwdProc(oldPwd, newPwd).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // Success carries no data, because the response bean is not passed on.
                    listener.onSuccess();
                }
                @Override
                public void onFail(String code, String msg) {
                    // Only the message goes to onError, and the response code is dropped.
                    listener.onError(msg);
                }
                @Override
                public void onException(String msg) {
                    listener.onException(msg);
                }
            });
        }
    }

    /**
     * 改变登录密码协议类
     */
    private class ModifyPwdProc extends BaseProtocalV2 {
        private String oldPwd;
        private String newPwd;

        public ModifyPwdProc(String oldPwd, String newPwd) {
            this.oldPwd = oldPwd;
            this.newPwd = newPwd;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map= new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // The old password goes out as PASSWORD and the new one as PASSWORDNEW, both exactly
            // as typed.
            map.put("PASSWORD",oldPwd);
            map.put("PASSWORDNEW",newPwd);

            return map;
        }
        @Override
        protected String setTrancode() {
            return "199003";
        }
    }
}
