/*
 * Sends one signed, AES-encrypted transaction and returns the decrypted reply. executeRequest
 * returns it as a flat tag-to-text map in a RespBean; executeRequestList returns it as records in
 * a RespListBean. Subclasses supply the transaction code and extra fields. The base class adds
 * app, account and version fields, computes an MD5 MAC as PACKAGEMAC, encrypts the whole map into
 * the requestParam form field and posts it. isCommon chooses between the two URL builders.
 * switchDealClient swaps the OkHttp client for later calls on this instance. Errors become
 * exception text on the returned bean instead of being thrown.
 */
package com.ms.smart.base;

import android.text.TextUtils;
import android.util.Xml;

import com.ms.smart.R;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.AES;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.OkHttpUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.xml.CreateXML;
import com.ms.smart.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseProtocalV2 {

    public static final String TAG = "BaseProtocalV2";

    /**
     * Holds the most recent response; each post call overwrites it.
     */
    private Response response;
    /**
     * Read by post at send time, so switchDealClient affects only requests sent after it is
     * called.
     */
    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
    /**
     * Record tags for getxmlmodels, refilled from initListKeyArr on each list parse.
     */
    protected String[] listKeys;
    /**
     * Top-level tags for getxmlmodels; null unless initRespKeyArr is overridden.
     */
    protected String[] respKeys;
    /**
     * Set first in both execute methods; the URL builders read it afterwards.
     */
    protected String mTranCode;
    /**
     * Codes listed here skip the token and NEWVERSION in executeRequest. executeRequestList never
     * consults this list.
     */
    private List<String> whiteList = new ArrayList<>();


    /**
     * Posts every entry as a pre-encoded form field and blocks until the reply arrives. A non-2xx
     * status closes the response and is thrown as an IOException. This method is protected, so a
     * subclass can replace the transport for both execute methods.
     */
    protected String post(String url, HashMap<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        Iterator iter1 = params.keySet().iterator();
        while (iter1.hasNext()) {
            String key = (String) iter1.next();
            builder.addEncoded(key, params.get(key));
        }
        RequestBody formBody = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            Logger.d(TAG, "Unexpected code " + response);
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }


    /**
     * Builds and sends the request, then parses the decrypted reply into a map via parseMap.
     * RSPCOD and RSPMSG are lifted onto the bean. The full decrypted text is also kept in the map.
     * Errors are caught and returned as exception text.
     */
    public RespBean executeRequest() {
        // This must come first, because the whitelist checks and both URL builders depend on
        // mTranCode.
        mTranCode = setTrancode();

        //白名单交易码，可以没有token
        whiteList.add("199018");
        whiteList.add("199019");
        whiteList.add("getLevelUserDetails");
        whiteList.add("getReferrerInfo");
        whiteList.add("getAdvertisementMsg");
        whiteList.add("199015");
        whiteList.add("199001");
        whiteList.add("userRegisterRyf");
        whiteList.add("199004");
        whiteList.add("199002");
        whiteList.add("199016");
        whiteList.add("199003");


        Map<String, String> map = getSpecalMap();
        // Working on a copy leaves the subclass's map unchanged. The copy keeps the subclass's
        // fields first and appends the defaults after them.
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>(map);

        //加入固有字段
        if (!linkedHashMap.containsKey("APPNAME")) {
            // On this path every default, including APPNAME, COMPANYNAME and MERCID, gives way to
            // a value the subclass already supplied.
            linkedHashMap.put("APPNAME", UIUtils.getString(R.string.checkVerName));
        }
        if (!linkedHashMap.containsKey("COMPANYNAME")) {
            linkedHashMap.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));
        }

        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getMercId()) && !linkedHashMap.containsKey("MERCID")) {
            linkedHashMap.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
        }
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getAgentId()) && !linkedHashMap.containsKey("AGENTID")) {
            linkedHashMap.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
        }
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()) && !linkedHashMap.containsKey("PHONENUMBER")) {
            linkedHashMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
        }
        if (!linkedHashMap.containsKey("PHONETYPE")) {
            linkedHashMap.put("PHONETYPE", "ANDROID");
        }
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !linkedHashMap.containsKey("APPVERSION")) {
            linkedHashMap.put("APPVERSION", AppUtils.getAppVersionName());
        }
        // NEWVERSION is sent only for non-whitelisted codes whose stored token differs from "初始化".
        // It replaces any value the subclass set.
        if (!whiteList.contains(mTranCode)) {
            if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !"初始化".equals(DataContext.getInstance().getAppToken())) {
                linkedHashMap.put("NEWVERSION", AppUtils.getAppVersionName());
            }
        }

        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !linkedHashMap.containsKey("VERSIONCODE")) {
            linkedHashMap.put("VERSIONCODE", AppUtils.getAppVersionName());
        }


        RespBean bean = new RespBean();
        try {
            // Built once so the exact same text can be appended and then masked in the log.
            StringBuilder xmlToken = new StringBuilder("<TOKEN>" + DataContext.getInstance().getAppToken() + "</TOKEN>");
            String srcXml;
            if (!whiteList.contains(mTranCode)
            ) {
                // The token is hashed as part of the XML, but it is not added to the map that gets
                // encrypted.
                srcXml = CreateXML.createXml(linkedHashMap) + xmlToken.toString();
            } else {
                srcXml = CreateXML.createXml(linkedHashMap);
            }

            Logger.d("BaseProtocalV2", "发送报文:" + mTranCode + "," + srcXml.replace(xmlToken.toString(), "<TOKEN>***</TOKEN>"));
            String encryptToMD5 = CryptUtils.encryptToMD5(srcXml);
            // The MAC is computed before PACKAGEMAC is inserted, so the hash covers only the
            // fields above.
            linkedHashMap.put("PACKAGEMAC", encryptToMD5);

            //MD5加密以后的密码相当于密钥，共同再加密一次
            String authXml = CreateXML.create(linkedHashMap);
            // The key is the MD5 of a fixed seed string, and the reply is decrypted with the same
            // key.
            String key = CryptUtils.encryptToMD5("AES_KEY_SEED");
            String s = AES.encryptString(authXml, key);
            HashMap<String, String> params = new HashMap<>();
            params.put("requestParam", s);

            String url;
            // A subclass overriding isCommon to return false sends to initUrlCustom instead.
            if (isCommon()) {
                url = initUrl();
            } else {
                url = initUrlCustom();
            }
            Logger.d(TAG, "请求url:" + url);
            String resultString = post(url, params);
            Logger.d(TAG, "返回resultString=" + resultString);
            if (resultString != null) {
                // On this path the decrypted text is not checked for null before parsing.
                String decryptString = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_SEED"));
                Logger.e(TAG, "接收报文:" + mTranCode + "," + decryptString);
                // parseMap turns the reply XML into a tag-to-text map. A missing RSPCOD or RSPMSG
                // yields null on the bean.
                Map<String, String> map1 = parseMap(decryptString);
                final String rspCode = map1.get("RSPCOD");
                final String respMsg = map1.get("RSPMSG");
                map1.put("result", decryptString);//保存完整的解密报文，供调用方直接取用
                bean.setMap(map1);
                bean.setRespCode(rspCode);
                bean.setRespMsg(respMsg);
                return bean;
            } else {
                bean.setExcpInfo("服务器异常");
                return bean;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(TAG, "IOException = " + e.toString());
            bean.setExcpInfo("网络请求超时");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Logger.d(TAG, "XmlPullParserException = " + e);
            bean.setExcpInfo("数据解析失败");
        }
        return bean;
    }

    /**
     * 执行获取数据列表请求
     *
     */
    public RespListBean executeRequestList() {
        // Unlike executeRequest, this writes into the subclass's own map and sends no token or
        // NEWVERSION. It hashes CreateXML.create output rather than createXml. Because the reply
        // goes through getxmlmodels, initListKeyArr must be overridden to return a non-null array.
        RespListBean listBean = new RespListBean();
        mTranCode = setTrancode();
        //特殊交易加入的字段
        Map<String, String> map = getSpecalMap();
        //加入固有字段
        map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
        // APPNAME and COMPANYNAME are set without checking, so any subclass values for them are
        // replaced.
        map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));

        // From here on, a default is added only when present and not already supplied by the
        // subclass.
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getMercId()) && !map.containsKey("MERCID")) {
            map.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());
        }
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getAgentId()) && !map.containsKey("AGENTID")) {
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
        }
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getPhone()) && !map.containsKey("PHONENUMBER")) {
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
        }
        if (!map.containsKey("PHONETYPE")) {
            map.put("PHONETYPE", "ANDROID");
        }
        if (!map.containsKey("COMPANYNAME")) {
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));
        }

        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !map.containsKey("APPVERSION")) {
            map.put("APPVERSION", AppUtils.getAppVersionName());
        }
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !map.containsKey("VERSIONCODE")) {
            map.put("VERSIONCODE", AppUtils.getAppVersionName());
        }

        try {
            // The full XML is logged unmasked, since no token is part of it here.
            String srcXml = CreateXML.create(map);
            Logger.d(TAG, "发送报文:" + mTranCode + "," + srcXml);
            String encryptToMD5 = CryptUtils.encryptToMD5(srcXml);
            // PACKAGEMAC is inserted after hashing, then the map is serialised again for
            // encryption.
            map.put("PACKAGEMAC", encryptToMD5);

            String authXml = CreateXML.create(map);
            String key = CryptUtils.encryptToMD5("AES_KEY_SEED");
            String s = AES.encryptString(authXml, key);
            HashMap<String, String> params = new HashMap<>();
            params.put("requestParam", s);
//加入自定义接口
            String url;
            // The URL choice is the same as in executeRequest.
            if (isCommon()) {
                url = initUrl();
            } else {
                url = initUrlCustom();
            }

            Logger.d(TAG, "url=" + url);
            String resultString = post(url, params);
            if (resultString != null) {
                String decryptString = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_SEED"));
                Logger.d(TAG, "接收报文:" + mTranCode + "," + decryptString);
                // The text is re-encoded as UTF-8 to match the encoding given to the parser.
                return getxmlmodels(new ByteArrayInputStream(decryptString.getBytes("UTF-8")));
            } else {
                listBean.setExcpInfo("服务器异常");
                return listBean;
            }
        } catch (UnsupportedEncodingException e) {
            listBean.setExcpInfo("编解码错误");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            listBean.setExcpInfo("网络请求超时");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            listBean.setExcpInfo("数据解析失败");
        }
        return listBean;
    }

    /**
     * Common endpoint: the base path with Mpay_mng, then the code, then ".tranm".
     */
    protected String initUrl() {
        String comUrl = "http://app-server.example:8906/Mpay_mng/";
        return comUrl + mTranCode + ".tranm";
    }

    /**
     * Subclasses return false to make both execute methods use initUrlCustom.
     */
    protected boolean isCommon() {
        return true;
    }

    /**
     * The same pattern as initUrl, without the Mpay_mng path segment.
     */
    protected String initUrlCustom() {
        String comUrl = "http://app-server.example:8906/";
        return comUrl + mTranCode + ".tranm";
    }

    /**
     * Makes one pass like the list protocol's parser. A list-key tag outside any TRANDETAIL is
     * read but dropped, because map is null there. Empty record text is stored as "", so every
     * collected key has a non-null value. Records keep document order in the list.
     */
    protected RespListBean getxmlmodels(InputStream instream) throws
            XmlPullParserException, IOException {
        RespListBean listBean = new RespListBean();
        listKeys = initListKeyArr();//对改交易的有效数组初始化

        respKeys = initRespKeyArr();
        Map<String, String> respMap = null;
        if (respKeys != null) {
            respMap = new LinkedHashMap<>();
        }

        Map<String, String> map = null;
        List<Map<String, String>> list = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(instream, "UTF-8");
        //如果xml解析还没结束
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            //判断当前事件是否是标签元素开始事件
            if (eventType == XmlPullParser.START_TAG) {
                if ("TRANDETAIL".equals(parser.getName())) {
                    map = new LinkedHashMap<>();
                }
                // An empty RSPCOD element leaves the bean's code null, because getText returns
                // null on the end tag.
                if ("RSPCOD".equals(parser.getName())) {
                    parser.next();
                    String text = parser.getText();
                    listBean.setRespCode(text);
                }
                if ("RSPMSG".equals(parser.getName())) {
                    parser.next();
                    String text = parser.getText();
                    listBean.setRespMsg(text);
                }

                if (respKeys != null) {
                    for (int i = 0; i < respKeys.length; i++) {
                        // Duplicate top-level tags overwrite earlier text in respMap.
                        if (respKeys[i].equals(parser.getName())) {
                            parser.next();
                            String text = parser.getText();
                            if (TextUtils.isEmpty(text)) {
                                text = "";
                            }
                            respMap.put(respKeys[i], text);
                        }
                    }
                }
                //解析标签元素包含的内容
                for (int i = 0; i < listKeys.length; i++) {
                    if (listKeys[i].equals(parser.getName())) {
                        // The text is consumed even when map is null, so the parser stays in step.
                        String nextTextText = parser.nextText();
                        if (map != null) {
                            if (TextUtils.isEmpty(nextTextText)) {
                                nextTextText = "";
                            }
                            map.put(listKeys[i], nextTextText);

                        }
                    }
                }
            } else {
                if (eventType == XmlPullParser.END_TAG) {
                    if ("TRANDETAIL".equals(parser.getName())) {
                        // The record is closed and map cleared, so later list-key tags outside a
                        // record are ignored.
                        list.add(map);
                        map = null;
                    }
                }
            }

            eventType = parser.next();
        }

        listBean.setMap(respMap);
        listBean.setList(list);

        return listBean;
    }

    /**
     * The default is null. executeRequestList needs an override, because getxmlmodels reads this
     * array's length.
     */
    protected String[] initListKeyArr() {
        return null;
    }

    /**
     * The default null skips top-level field collection, and the bean then gets a null map.
     */
    protected String[] initRespKeyArr() {
        return null;
    }

    /**
     * 多余的字段
     */
    protected abstract Map<String, String> getSpecalMap();

    protected abstract String setTrancode();

    /**
     * Hook used by executeRequest to turn the decrypted XML into a map; the default delegates to
     * XmlParser.parseMap.
     */
    protected Map<String, String> parseMap(String decryptString) throws IOException, XmlPullParserException {
        return XmlParser.parseMap(decryptString);
    }
    /**
     * Converts the decrypted XML to a JSON string through XmlParser, raising the same exceptions
     * as parseMap.
     */
    protected String parseJson(String decryptString) throws IOException, XmlPullParserException {
        return XmlParser.xmlToJson(decryptString);
    }


    /**
     * 切换到交易服务器使用的客户端
     */
    public void switchDealClient() {
        // Affects only this instance, and only requests sent after the call.
        client = OkHttpUtils.getInstance().getDealClient();
    }

}
