package com.ms.smart.bean;

import java.util.Map;

/**
 * One reply of the server: its response code and message, the fields of the reply,
 * or the exception text when no reply came.
 */
public class RespBean {
    private String respCode;
    private String respMsg;
    private String excpInfo;
    private Map<String, String> map;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public String getExcpInfo() {
        return excpInfo;
    }

    public void setExcpInfo(String excpInfo) {
        this.excpInfo = excpInfo;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
