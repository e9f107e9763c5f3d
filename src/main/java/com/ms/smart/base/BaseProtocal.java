/*
 * Sends one transaction request as an encrypted XML form post and returns the parsed reply as a
 * string map. executeRequest takes the transaction code and field map from subclasses, serialises
 * the map, adds an MD5 of that XML as PACKAGEMAC, and serialises it again. It then AES-encrypts
 * the result with a key derived from an MD5 of a fixed seed and posts it as requestParam. The
 * decrypted reply goes through parseMap. IO and XML parse failures come back as a map holding only
 * EXCEPTION_INFO.
 */
package com.ms.smart.base;

import android.text.TextUtils;

import com.ms.smart.util.AES;
import com.ms.smart.util.CryptUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.OkHttpUtils;
import com.ms.smart.xml.CreateXML;
import com.ms.smart.xml.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

@Deprecated
public abstract class BaseProtocal {
	public static final String TAG = "BaseProtocal";

	protected abstract Map<String, String> getSpecalMap();
	protected String mTranCode;
	private Response response;
	public static String EXCEPTION_INFO = "EXCEPTION_INFO";
	public static String RESPONSE_CODE = "RESPONSE_CODE";
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
	/**
	 * This is a blocking call, so it must run off the main thread. Values are added with
	 * addEncoded, so they are sent as given without further URL encoding. A non-success status
	 * closes the response and throws IOException, which executeRequest turns into an error map.
	 */
	protected String post(String url, HashMap<String, String> params) throws IOException {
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
		if (!response.isSuccessful()){
			Logger.d(TAG, "Unexpected code " + response);
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		return response.body().string();
	}

	/**
	 * Swaps the client used by later posts from this instance, so it must be called before
	 * executeRequest to take effect.
	 */
	public void switchDealClient(){
		client = OkHttpUtils.getInstance().getDealClient();
	}
	protected abstract String setTrancode();

	public Map<String, String> executeRequest() {
		// The transaction code is read before the map and becomes the path segment of the request
		// URL.
		mTranCode = setTrancode();
		Map<String, String> map = getSpecalMap();
		Map<String, String> errorMap = new LinkedHashMap<String, String>();
		try {
			// The MAC covers the createXml output of the map before PACKAGEMAC is added. The body
			// actually sent is rebuilt with create after adding it, so the map from getSpecalMap
			// must accept put.
			String xmlBefore = CreateXML.createXml(map);
			Logger.d(TAG,"发送报文:" + mTranCode+"," + xmlBefore);
			String md5 = CryptUtils.encryptToMD5(xmlBefore);
			Logger.d(TAG, md5);
			map.put("PACKAGEMAC", md5);
			String xml = CreateXML.create(map);
			String EncryptStr = AES.encryptString(xml,CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("requestParam", EncryptStr);
			String url = "http://pay.example:8906/Mpay_mng/" + mTranCode + ".tranm";
			Logger.d(TAG,"请求url:" + url);
			String xmlResult = post(url, params);
			if (xmlResult == null) {
				return null;
			}
			xmlResult = AES.decryptString(xmlResult,CryptUtils.encryptToMD5("YOUR_AES_KEY_SEED"));
			Logger.d(TAG,"接收报文:" +  mTranCode+"," +xmlResult);
			return parseMap(xmlResult);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.d(TAG, "IOException");
			Logger.d(TAG, e.toString());
			// errorinfo prefers getMessage(), then toString(), then the literal "IOException". For
			// example, an exception whose message is "timeout" yields "timeout".
			String errorinfo = "IOException";
			if (!TextUtils.isEmpty(e.toString())) {
				errorinfo = e.toString();
			}
			if (!TextUtils.isEmpty(e.getMessage())) {
				errorinfo = e.getMessage();
			}
			errorMap.put(EXCEPTION_INFO, errorinfo);
			return errorMap;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Logger.d(TAG, "XmlPullParserException");
			String errorinfo = "XmlPullParserException";
			if (!TextUtils.isEmpty(e.getMessage())) {
				errorinfo = e.getMessage();
			}
			errorMap.put(EXCEPTION_INFO, errorinfo);
			return errorMap;
		}
	}

	/**
	 * Subclasses may override this to parse the decrypted reply differently. Parse errors
	 * propagate to executeRequest, which turns them into an error map.
	 */
	protected Map<String, String> parseMap(String xml)
			throws IOException, XmlPullParserException {
		return XmlParser.parseMap(xml);
	}
}
