/*
 * Builds a signed, AES-encrypted form request for one transaction code, posts it synchronously
 * with OkHttp, then decrypts the reply and collects a list of records from its XML into a
 * RespListBean. Subclasses supply the transaction code, extra request fields and the tags to
 * collect. executeRequest calls setTrancode first because the token rule, the logs and initUrl all
 * read mTranCode. The request map gets device, account and version fields, then an MD5 MAC over
 * its XML as PACKAGEMAC, and the whole map is encrypted into one form field. Failures are not
 * thrown to the caller; they come back as exception text on the bean.
 */
package com.ms.smart.base;

import android.text.TextUtils;
import android.util.Xml;

import com.ms.smart.R;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseProtocalListV2 {

    private static final String TAG = "BaseProtocalListV2";

    public final static MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Holds the most recent response; each post call overwrites it.
     */
    private Response response;
    /**
     * Client taken from the OkHttpUtils singleton when this instance is created; every post on
     * this instance uses it.
     */
    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
    /**
     * Tags collected inside each TRANDETAIL element; getxmlmodels refills this from initListKeyArr
     * on every parse.
     */
    protected String[] listKeys;
    /**
     * Tags collected once into the bean's top-level map; stays null unless a subclass overrides
     * initRespKeyArr.
     */
    protected String[] respKeys;
    /**
     * Set at the start of executeRequest and read afterwards by the whitelist checks, the log
     * lines and initUrl.
     */
    protected String mTranCode;
    /**
     * Codes listed here get no TOKEN appended before hashing and no NEWVERSION field.
     */
    private List<String> whiteList = new ArrayList<>();


    /**
     * Adds every entry of params as a form field and blocks until the reply arrives, so it cannot
     * run on Android's main thread. addEncoded skips further percent-encoding, so each value must
     * already be form-safe. Field order follows the HashMap and is not fixed. A non-2xx status
     * closes the response and becomes an IOException, which executeRequest reports as a network
     * timeout.
     */
    private String post(String url, HashMap<String, String> params) throws IOException {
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
            // Reading the body as a string consumes it, so it can be read only once.
            return response.body().string();
        } else {
            Logger.d(TAG, "Unexpected code " + response);
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }


    /**
     * Runs the full request cycle without throwing. Network, encoding and XML errors are caught
     * and become exception text on the returned bean. On success it returns the bean built by
     * getxmlmodels. A null reply or a null decryption result gives a bean holding only the
     * server-error text.
     */
    public RespListBean executeRequest() {
        RespListBean listBean = new RespListBean();
        // This must come before anything else, because the whitelist checks and initUrl depend on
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
        whiteList.add("199003");

        //特殊交易加入的字段
        Map<String, String> map = getSpecalMap();
        //加入固有字段
        map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
        // The stored merchant ID overwrites any MERCID the subclass supplied, as APPNAME does
        // above. The fields below are added only when the subclass left them out.
        if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getMercId())) {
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
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !map.containsKey("APPVERSION")) {
            map.put("APPVERSION", AppUtils.getAppVersionName());
        }
        // NEWVERSION goes only with token-bearing codes, and only when the stored token differs
        // from the literal "初始化". Unlike its neighbours, it replaces any existing value.
        if (!whiteList.contains(mTranCode)) {
            if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !"初始化".equals(DataContext.getInstance().getAppToken())) {
                map.put("NEWVERSION", AppUtils.getAppVersionName());
            }
        }

        // VERSIONCODE carries the same version-name string as APPVERSION.
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName()) && !map.containsKey("VERSIONCODE")) {
            map.put("VERSIONCODE", AppUtils.getAppVersionName());
        }





        try {
            // The token element is built once so it can be appended to the XML and then masked in
            // the log by exact string replacement.
            StringBuilder xmlToken = new StringBuilder("<TOKEN>" + DataContext.getInstance().getAppToken() + "</TOKEN>");
            //不是在白名单中的交易，则携带token
            String srcXml;
            // The token becomes part of the text the MAC covers, but it is never put into map
            // itself.
            if (!whiteList.contains(mTranCode)) {
                srcXml = CreateXML.createXml(map) + xmlToken.toString();
            } else {
                srcXml = CreateXML.createXml(map);
            }

            Logger.d("BaseProtocalListV2", "发送报文:"+mTranCode+","+srcXml.replace(xmlToken.toString(), "<TOKEN>***</TOKEN>"));

            /*生成签名MAC*/
            String encryptToMD5 = CryptUtils.encryptToMD5(srcXml);
            // PACKAGEMAC is added only after hashing, so it is outside the hashed text. The map is
            // then serialised a second time with it included.
            map.put("PACKAGEMAC", encryptToMD5);

            //MD5加密以后的密码相当于密钥，共同再加密一次
            String authXml = CreateXML.create(map);
            // The AES key is the MD5 of a fixed seed string. The reply below is decrypted with the
            // same derivation.
            String key = CryptUtils.encryptToMD5("AES_KEY_SEED");
            String s = AES.encryptString(authXml, key);
            HashMap<String, String> params = new HashMap<>();
            // The entire encrypted request travels in this single form field.
            params.put("requestParam", s);

            String url = initUrl();
            Logger.d("BaseProtocalListV2", "url="+url);
            String resultString = post(url, params);
            if (resultString != null) {
                String result = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_SEED"));
                // A null decryption result is reported as a server error. Otherwise the text is
                // decrypted again, logged, and parsed from its UTF-8 bytes.
                if (result != null) {
                    String decryptString = AES.decryptString(resultString, CryptUtils.encryptToMD5("AES_KEY_SEED"));
                    Logger.e("BaseProtocalListV2", "接收报文:"+mTranCode+","+decryptString);
                    RespListBean respListBean = getxmlmodels(new ByteArrayInputStream(decryptString.getBytes("UTF-8")));
                    return respListBean;
                } else {
                    listBean.setExcpInfo("服务器异常");
                    return listBean;
                }
            } else {
                listBean.setExcpInfo("服务器异常");
                return listBean;
            }


        } catch (UnsupportedEncodingException e) {
            listBean.setExcpInfo("编解码错误");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(TAG, "BaseProtocalListV2 IOException = " + e.toString());
            listBean.setExcpInfo("网络请求超时");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Logger.d(TAG, "XmlPullParserException = " + e);
            listBean.setExcpInfo("数据解析失败");
        }
        return listBean;
    }

    /**
     * Builds the common base path plus the code plus ".tranm"; for code 199001 the path ends in
     * Mpay_mng/199001.tranm.
     */
    protected String initUrl() {
        String comUrl = "http://app-server.example:8906/Mpay_mng/";
        return comUrl + mTranCode + ".tranm";
    }


    /**
     * Walks the reply once with a pull parser. RSPCOD and RSPMSG set the bean's code and message.
     * Tags in respKeys go into one flat map. Tags in listKeys go into the current TRANDETAIL
     * record, and the record is appended when its end tag arrives. LinkedHashMap keeps fields in
     * document order. initListKeyArr must return a non-null array, because its length is read at
     * every start tag.
     */
    protected RespListBean getxmlmodels(InputStream instream) throws
            XmlPullParserException, IOException {
        RespListBean listBean = new RespListBean();
        listKeys = initListKeyArr();//对改交易的有效数组初始化

        respKeys = initRespKeyArr();
        // This stays null when respKeys is null, and the bean then receives a null map.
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
                    // Each TRANDETAIL start opens a fresh record; list-key tags are expected only
                    // inside one.
                    map = new LinkedHashMap<>();
                }
                if ("RSPCOD".equals(parser.getName())) {
                    // next moves to the text event. For an empty element it lands on the end tag,
                    // where getText gives null, and that null is stored.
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
                        // If a tag repeats, the last text wins, and empty text is stored as "".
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
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next call to next moves past it.
                        String nextTextText = parser.nextText();
                        map.put(listKeys[i], nextTextText);
                    }
                }
            } else {
                if (eventType == XmlPullParser.END_TAG) {
                    if ("TRANDETAIL".equals(parser.getName())) {
                        // The finished record is appended and map is cleared until the next
                        // TRANDETAIL opens.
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
     * 多余的字段
     */
    protected abstract Map<String, String> getSpecalMap();

    /**
     * Called once per executeRequest. The returned code becomes the URL path segment and decides
     * the token rule.
     */
    protected abstract String setTrancode();

    /**
     * Tags to collect in each record; the result must not be null.
     */
    public abstract String[] initListKeyArr();

    /**
     * 需要获取哪些实体
     */
    protected String[] initRespKeyArr() {
        // With the default null, only RSPCOD and RSPMSG are read outside the records.
        return null;
    }


}
