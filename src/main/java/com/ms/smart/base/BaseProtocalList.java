/*
 * Sends an encrypted XML transaction request in the same way as BaseProtocal, but parses the reply
 * into a list of records. executeRequest builds the body from the subclass map with a PACKAGEMAC
 * digest, AES-encrypts it, posts it as requestParam, decrypts the reply and hands it to
 * getxmlmodels. getxmlmodels walks the XML with a pull parser. It starts a new ordered map at each
 * TRANDETAIL element and collects the text of elements whose names appear in initListKeyArr().
 * Unlike BaseProtocal, any failure returns null rather than an error map.
 */
package com.ms.smart.base;

import android.util.Log;
import android.util.Xml;

import com.ms.smart.util.AES;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.OkHttpUtils;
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
 * 模板类 request请求封装
 *
 */
@Deprecated
public abstract class BaseProtocalList {
    private static final String TAG = "BaseProtocalList";

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private Response response;
    protected String mTranCode;
    /**
     * Refilled from initListKeyArr() at the start of every getxmlmodels call.
     */
    protected String[] listKeys;
    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();

    /**
     * Returns the body only for a successful status. A non-success status or any exception is
     * logged and yields null, which executeRequest passes on.
     */
    private String post(String url, HashMap<String, String> params) {
        try {
            //创建一个Request
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                builder.addEncoded(key, params.get(key));
            }
            FormBody body = builder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            response = client.newCall(request).execute();
            if (response.isSuccessful())
                return response.body().string();
            response.body().close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 设置listkey
     *
     * @return 获取list对应的keys
     */
    public abstract String[] initListKeyArr();

    protected abstract Map<String, String> getSpecalMap();

    protected abstract String setTrancode();


    public List<Map<String, String>> executeRequest() {
        mTranCode = setTrancode();
        Map<String, String> map = getSpecalMap();

        try {
            // Unlike BaseProtocal, both the MAC input and the body actually sent come from
            // CreateXML.create. The map must accept put so PACKAGEMAC can be added between the two
            // calls.
            String xmlBefore = CreateXML.create(map);
            Logger.d(TAG, "发送报文:" + mTranCode + "," + xmlBefore);
            String md5 = CryptUtils.encryptToMD5(xmlBefore);
            map.put("PACKAGEMAC", md5);
            String xml = CreateXML.create(map);
            String EncryptStr = AES.encryptString(xml, CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("requestParam", EncryptStr);
            String url = "http://pay.example:8906/Mpay_mng/" + mTranCode + ".tranm";
            Logger.d(TAG, "url=" + url);
            String xmlResult = post(url, params);
            // Network errors, non-success statuses and parse failures all reach the caller as the
            // same null result.
            if (xmlResult == null) {
                return null;
            }
            xmlResult = AES.decryptString(xmlResult, CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));
            Logger.d(TAG, "接收报文:" + mTranCode + "," + xmlResult);
            // The decrypted text is encoded as UTF-8 bytes to match the charset given to the
            // parser in getxmlmodels.
            InputStream in = new ByteArrayInputStream(xmlResult.getBytes("UTF-8"));
            return getxmlmodels(in);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Public, so it can also parse any stream directly. It needs initListKeyArr() to return a
     * non-null array.
     */
    public List<Map<String, String>> getxmlmodels(InputStream in) throws XmlPullParserException, IOException {
        listKeys = initListKeyArr();
        List<Map<String, String>> List = new ArrayList<Map<String, String>>();
        Map<String, String> mListMap = null;
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(in, "UTF-8");
        int event = pullParser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {

                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    // Example with keys {A, B}: a reply of two TRANDETAIL elements, the first
                    // holding A=1 and B=2 and the second holding A=3, yields two maps, {A=1, B=2}
                    // and {A=3}. Elements not named in the keys are skipped.
                    if ("TRANDETAIL".equals(pullParser.getName())) {
                        mListMap = new LinkedHashMap<String, String>();
                    }

                    for (int i = 0; i < listKeys.length; i++) {
                        if (listKeys[i].equals(pullParser.getName())) {
                            // nextText leaves the parser on the element's end tag, so the next()
                            // at the bottom of the loop moves past it. If a key appears twice
                            // within one record, the later text replaces the earlier one.
                            mListMap.put(listKeys[i], pullParser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // A record is added only when its TRANDETAIL closes. A reply with no
                    // TRANDETAIL yields an empty list, not null.
                    if ("TRANDETAIL".equals(pullParser.getName())) {
                        List.add(mListMap);
                        mListMap = null;
                    }

                    break;

                default:
                    break;

            }
            event = pullParser.next();
        }
        return List;
    }

}
