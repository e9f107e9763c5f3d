/*
 * Builds one request message from a subclass's fields plus the stored merchant, agent and phone
 * data, renders it as XML with an MD5 PACKAGEMAC, AES-encrypts it and posts it as the form field
 * requestParam to a URL built from the transaction code. It then decrypts the reply and
 * pull-parses it into a RespListBean. The bean carries RSPCOD and RSPMSG, optional flat fields
 * named by initRespKeyArr, and one map per TRANDETAIL element holding the fields named by
 * initListKeyArr. Subclasses supply the transaction code, the request map and the key arrays.
 * executeRequest sets mTranCode before initUrl reads it.
 */
package com.ms.smart.ryfzs.base;

import android.text.TextUtils;
import android.util.Xml;

import com.ms.smart.R;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.util.AES;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.OkHttpUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.xml.CreateXML;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 包含有多条记录的协议格式基类
 */
public abstract class BaseProtocalListV2Ryfzs {

    private static final String TAG = "BaseProtocalListV2";

    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Set from setTrancode() at the start of each executeRequest call; initUrl and any override of
     * it read it afterwards.
     */
    protected String mTranCode;

    protected String[] listKeys;

    protected String[] respKeys;

    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();

    /**
     * Holds the last response from post and is replaced on every call.
     */
    private Response response;

    /**
     * Form values are added as already percent-encoded, so OkHttp does not escape them again. The
     * call is synchronous and blocks, so it must not run on the Android main thread.
     */
    private String post(String url, HashMap<String, String> params) throws IOException {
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
            // string() reads the whole body and closes it, so only a failed response needs the
            // explicit close below.
            String string = response.body().string();
            return string;
        } else {
            Logger.d(TAG, "Unexpected code " + response);
            // The response is closed before throwing; executeRequest turns this IOException into
            // the timeout message like any other I/O failure.
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }


    /**
     * Never throws a checked exception; every failure comes back as a bean whose excpInfo holds a
     * message.
     */
    public RespListBean executeRequest() {

        RespListBean bean = new RespListBean();
        mTranCode = setTrancode();
        // The subclass's map is changed in place, so getSpecalMap must return a mutable map.
        Map<String, String> specalMap = getSpecalMap();
        // APPNAME and COMPANYNAME are always overwritten, both with the same string resource. The
        // later keys are filled only when absent, so a subclass that puts MERCID "A1" keeps "A1"
        // instead of the stored merchant id.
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
        try {

            // The MAC is the MD5 of the XML before PACKAGEMAC is added; the XML is then rebuilt
            // with the MAC included and encrypted. Adding PACKAGEMAC first would change the text
            // being hashed.
            String context = CreateXML.create(specalMap);
            Logger.d(TAG, "发送报文:" + mTranCode + "," + context);
            specalMap.put("PACKAGEMAC", CryptUtils.encryptToMD5(context));
            // The AES key is the MD5 of a fixed string; the reply below is decrypted with the same
            // derived key.
            String encryptString = AES.encryptString(CreateXML.create(specalMap), CryptUtils.encryptToMD5("AES_KEY_PLACEHOLDER"));
            HashMap<String, String> params = new HashMap<>();
            params.put("requestParam", encryptString);
            String url = initUrl();
            Logger.d("BaseProtocalListV2", "url=" + url);
            String resultString = post(url, params);
            if (resultString == null) {
                bean.setExcpInfo("服务器异常");
                return bean;
            }
            String xmlContext = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_PLACEHOLDER"));
            Logger.d(TAG, "接收报文:" + mTranCode + "," + xmlContext);
            // Encoded as UTF-8 to match the encoding passed to parser.setInput in getxmlmodels.
            ByteArrayInputStream is = new ByteArrayInputStream(xmlContext.getBytes("UTF-8"));

            return getxmlmodels(is);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bean.setExcpInfo("编解码错误");
            return bean;
        } catch (IOException e) {
            e.printStackTrace();
            bean.setExcpInfo("网络请求超时");
            return bean;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            bean.setExcpInfo("数据解析失败");
            return bean;
        }
    }

    /**
     * Override point for the endpoint; it depends on mTranCode already being set.
     */
    protected String initUrl() {
        return "http://app.example:6000/" + mTranCode + ".tranm";
    }

    /**
     * xml报文解析器 Pull解析
     */
    protected RespListBean getxmlmodels(InputStream is)
            throws XmlPullParserException, IOException {
        // The keys are re-read on every parse, and initListKeyArr must return a non-null array
        // because its length is read unconditionally.
        RespListBean bean = new RespListBean();
        listKeys = initListKeyArr();
        respKeys = initRespKeyArr();
        // When initRespKeyArr returns null, no flat map is created and the bean's map stays null.
        Map<String, String> map = null;
        if (respKeys != null) {
            map = new LinkedHashMap<>();
        }
        List<Map<String, String>> list = new ArrayList<>();
        // Holds the record currently being filled; it is null between TRANDETAIL elements.
        Map<String, String> submap = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                if ("TRANDETAIL".equals(parser.getName())) {
                    submap = new LinkedHashMap<>();
                }
                if ("RSPCOD".equals(parser.getName())) {
                    // Once a branch advances the parser, later checks in this pass see the text
                    // event, whose name is null, so a tag is taken by the first branch that
                    // matches. For example, listing RSPCOD in respKeys puts nothing for it in the
                    // flat map.
                    parser.next();
                    String respCode = parser.getText();
                    bean.setRespCode(respCode);
                }
                if ("RSPMSG".equals(parser.getName())) {
                    parser.next();
                    String respMsg = parser.getText();
                    bean.setRespMsg(respMsg);
                }
                if (respKeys != null)
                    for (int i = 0; i < respKeys.length; i++) {
                        if (respKeys[i].equals(parser.getName())) {// 判断
                            parser.next();
                            String content = parser.getText();
                            // TextUtils.isEmpty treats null as empty, so an element without text
                            // is stored as "".
                            if (TextUtils.isEmpty(content))
                                content = "";
                            map.put(respKeys[i], content);
                        }

                    }
                for (int i = 0; i < listKeys.length; i++) {
                    if (listKeys[i].equals(parser.getName())) {// 判断
                        // nextText leaves the parser on the END_TAG, and the parser.next() call at
                        // the bottom of the loop then moves past it. The value goes into the
                        // record opened by the enclosing TRANDETAIL.
                        String content = parser.nextText();
                        if (TextUtils.isEmpty(content))
                            content = "";
                        submap.put(listKeys[i], content);
                    }

                }
            } else if (type == XmlPullParser.END_TAG) {
                // Closing a record appends it to the list. For example, two TRANDETAIL elements,
                // each holding a NAME listed in listKeys, give a list of two maps.
                if ("TRANDETAIL".equals(parser.getName())) {
                    list.add(submap);
                    submap = null;
                }

            }
            type = parser.next();
        }
        bean.setMap(map);
        bean.setList(list);
        return bean;
    }

    /**
     * 封装特殊组包所需要的数据
     */
    protected abstract Map<String, String> getSpecalMap();

    /**
     * 初始化循环字段
     */
    public abstract String[] initListKeyArr();

    /**
     * 初始化非循环字段
     */
    protected String[] initRespKeyArr() {
        // The default returns null, so subclasses get no flat fields unless they override this.
        return null;
    }

    /**
     * 设置tranCode
     */
    protected abstract String setTrancode();
}
