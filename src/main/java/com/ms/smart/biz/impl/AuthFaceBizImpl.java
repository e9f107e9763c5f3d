/*
 * Submits a face liveness check. authSubmit hands the six strings and the listener to a background
 * task on the ThreadHelper pool and returns at once. The task builds an AuthSubmitProc, runs its
 * request and passes the response to ZftUtils.dealResp with a ProcHelper whose three callbacks
 * forward to the listener. The request fields come from two places: the method arguments, and the
 * phone number and image URLs read from the SharedPrefsUtil and AuthContext singletons inside
 * getSpecalMap.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuthFaceBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthFaceBizImpl implements IAuthFaceBiz {

    @Override
    public void authSubmit(String delta, String imageBest, String imageAction1, String imageAction2, String imageAction3, String imageEnv, OnSubmitListener listener) {
        //submit data to server, the result goes back through the listener
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(delta, imageBest, imageAction1, imageAction2, imageAction3, imageEnv, listener));
    }

    /**
     * Carries the submit arguments from the caller's thread to the pool thread, where run makes
     * the request.
     */
    private class AuthSubmitTask implements Runnable {
        private OnSubmitListener listener;
        private String          delta;
        private String          imageBest;
        private String          imageAction1;
        private String          imageAction2;
        private String          imageAction3;
        private String          imageEnv;

        public AuthSubmitTask(String delta, String imageBest, String imageAction1, String imageAction2, String imageAction3, String imageEnv, OnSubmitListener listener) {
            this.listener = listener;
            this.delta = delta;
            this.imageBest = imageBest;
            this.imageAction1 = imageAction1;
            this.imageAction2 = imageAction2;
            this.imageAction3 = imageAction3;
            this.imageEnv = imageEnv;
        }

        @Override
        public void run() {
            // executeRequest returns the response directly, so this line waits for the server on
            // the pool thread before any listener call.
            RespBean respBean = new AuthSubmitProc(delta, imageBest, imageAction1, imageAction2, imageAction3, imageEnv).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listener.submitSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Only the message reaches the listener; respCode is dropped here, so callers
                    // cannot branch on the server's code.
                    listener.submitFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.submitException(excpInfo);
                }
            });
        }
    }

    /**
     * Request definition: setTrancode names the transaction and getSpecalMap supplies the fields
     * to send, in insertion order since a LinkedHashMap is used.
     */
    private class AuthSubmitProc extends BaseProtocalV2 {
        private String  delta;
        private String  imageBest;
        private String  imageAction1;
        private String  imageAction2;
        private String  imageAction3;
        private String  imageEnv;

        public AuthSubmitProc(String delta, String imageBest, String imageAction1, String imageAction2, String imageAction3, String imageEnv) {
            this.delta = delta;
            this.imageBest = imageBest;
            this.imageAction1 = imageAction1;
            this.imageAction2 = imageAction2;
            this.imageAction3 = imageAction3;
            this.imageEnv = imageEnv;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // LIVEPICS depends on the best-image URL alone: when it is null the field is sent
            // empty; otherwise the four URLs are joined in order, e.g. best u0 and actions u1, u2,
            // u3 give "u0,u1,u2,u3".
            if (AuthContext.getInstance().getUrlImageBest() == null) {
                map.put("LIVEPICS", "");
            } else {
                map.put("LIVEPICS", AuthContext.getInstance().getUrlImageBest() + "," + AuthContext.getInstance().getUrlImageAction1() + "," + AuthContext.getInstance().getUrlImageAction2() + "," + AuthContext.getInstance().getUrlImageAction3());
            }
            map.put("IMAGEBEST", imageBest);
            map.put("IMAGEACTION1", imageAction1);
            map.put("IMAGEACTION2", imageAction2);
            map.put("IMAGEACTION3", imageAction3);
            map.put("IMAGE_ENV", imageEnv);
            // Fixed marker for the image type, sent with every submit whatever the arguments are.
            map.put("FACEIMAGETYPE", "meglive");
            map.put("DELTA", delta);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "faceCheck";
        }
    }
}
