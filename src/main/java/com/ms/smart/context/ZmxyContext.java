/*
 * Keeps request and response signing strings and an app id in one shared instance: the request
 * parameter string and signature to send, and the response parameter string and signature to
 * check. Values are stored exactly as given, and no signing or verification happens in this class.
 * reset replaces the shared instance with an empty one, and any reference fetched earlier keeps
 * its old values.
 */
package com.ms.smart.context;

public class ZmxyContext {
    private static ZmxyContext ourInstance = new ZmxyContext();

    public static ZmxyContext getInstance() {
        return ourInstance;
    }

    private ZmxyContext() {
    }

    private String reqEnParams;//待签名加密的参数串

    private String reqEnSign;//签名串

    private String appId;

    private String respEnParams;//待验签加密的参数串

    private String respEnSign;//签名串

    public String getReqEnParams() {
        return reqEnParams;
    }

    public void setReqEnParams(String reqEnParams) {
        this.reqEnParams = reqEnParams;
    }

    public String getReqEnSign() {
        return reqEnSign;
    }

    public void setReqEnSign(String reqEnSign) {
        this.reqEnSign = reqEnSign;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRespEnParams() {
        return respEnParams;
    }

    public void setRespEnParams(String respEnParams) {
        this.respEnParams = respEnParams;
    }

    public String getRespEnSign() {
        return respEnSign;
    }

    public void setRespEnSign(String respEnSign) {
        this.respEnSign = respEnSign;
    }

    public void reset(){
        ourInstance = new ZmxyContext();
    }
}
