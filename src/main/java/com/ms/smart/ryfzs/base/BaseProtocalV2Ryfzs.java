/*
 * Sends one encrypted request with the same header fields, MAC and AES step as the list variant,
 * then turns the decrypted XML reply into a flat map through the overridable parseMap. RSPCOD and
 * RSPMSG are read out of that map into a RespBean. Each instance starts with the shared default
 * OkHttp client, and switchDealClient can replace it before executeRequest runs.
 */
package com.ms.smart.ryfzs.base;

import android.text.TextUtils;
import android.util.Log;

import com.ms.smart.R;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.AES;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.OkHttpUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.xml.CreateXML;
import com.ms.smart.xml.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 单条记录的协议格式基类
 */
public abstract class BaseProtocalV2Ryfzs {

    public static final String TAG = "BaseProtocalV2";

    protected String mTranCode;

    private Response response;

    OkHttpClient client;

    {
        // The instance initializer gives every object the shared default client; switchDealClient
        // replaces it only for this object.
        client = OkHttpUtils.getInstance().getOkHttpClient();
    }

    /**
     * Protected so that subclasses can replace the transport. It blocks the calling thread and
     * throws IOException on any non-2xx status after closing the response.
     */
    protected String post(String url, HashMap<String, String> params) throws IOException {

        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            builder.addEncoded(key, params.get(key));
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            String string = response.body().string();
            return string;
        } else {
            Logger.d(TAG, "Unexpected code " + response);
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }

    public RespBean executeRequest() {

        // Must come first because initUrl builds the path from mTranCode.
        mTranCode = setTrancode();
        Map<String, String> specalMap = getSpecalMap();
        // Same rule as the list base: the two name fields are always overwritten, and the
        // remaining fields are added only when the subclass left them out.
        specalMap.put("APPNAME", UIUtils.getString(R.string.checkVerName));
        specalMap.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getMercId()) &&
                !specalMap.containsKey("MERCID"))
            specalMap.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getAgentId()) &&
                !specalMap.containsKey("AGENTID"))
            specalMap.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()) &&
                !specalMap.containsKey("PHONENUMBER"))
            specalMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
        if (!specalMap.containsKey("PHONETYPE"))
            specalMap.put("PHONETYPE", "ANDROID");
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !specalMap.containsKey("APPVERSION"))
            specalMap.put("APPVERSION", AppUtils.getAppVersionName());
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !specalMap.containsKey("VERSIONCODE"))
            specalMap.put("VERSIONCODE", AppUtils.getAppVersionName());
        RespBean bean = new RespBean();
        try {
            // 发送接受报文
            String macStr = CreateXML.createXml(specalMap);
            Logger.d(TAG, "发送报文:" + mTranCode + "," + macStr);
            Log.d(TAG, "macStr: = " + macStr);
            specalMap.put("PACKAGEMAC", CryptUtils.encryptToMD5(macStr));
            String encryptString = AES.encryptString(CreateXML.create(specalMap), CryptUtils.encryptToMD5("AES_KEY_PLACEHOLDER"));

            HashMap<String, String> params = new HashMap<>();
            params.put("requestParam", encryptString);
            String url = initUrl();
            Logger.d(TAG, "请求url:" + url);
            Log.d(TAG, "请求url: = " + url);


            String resultString = post(url, params);


            Log.d(TAG, "resultString: = " + resultString);


            Logger.d(TAG, "返回resultString=" + resultString);

            if (resultString == null) {
                bean.setExcpInfo("服务器异常");
                return bean;
            }
            String xmlString = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_PLACEHOLDER"));
            Logger.d(TAG, "接收报文:" + mTranCode + "," + xmlString);
            // Parsing can throw XmlPullParserException, which is reported as a data-parse failure.
            Map<String, String> map = parseMap(xmlString);

            // Either value is null when the reply lacks that element; the bean still carries the
            // full map.
            String respCode = map.get("RSPCOD");

            String respMsg = map.get("RSPMSG");

            bean.setMap(map);
            bean.setRespCode(respCode);
            bean.setRespMsg(respMsg);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(TAG, "IOException");
            Logger.d(TAG, e.toString());
            bean.setExcpInfo("网络请求超时");
            return bean;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Logger.d(TAG, "XmlPullParserException");
            bean.setExcpInfo("数据解析失败");
            return bean;
        }
        return bean;
    }

    protected String initUrl() {

        return "http://app.example:6000//" + mTranCode + ".tranm";

    }

    /**
     * Override this to parse the reply differently; it must return a map for the RSPCOD and RSPMSG
     * lookups.
     */
    protected Map<String, String> parseMap(String xmlString) throws IOException, XmlPullParserException {
        return XmlParser.parseMap(xmlString);
    }

    protected abstract Map<String, String> getSpecalMap();

    /**
     * 设置tranCode
     */
    protected abstract String setTrancode();

    /**
     * Must be called before executeRequest to take effect, and it affects only this instance.
     */
    public void switchDealClient() {
        client = OkHttpUtils.getInstance().getDealClient();
    }
}
