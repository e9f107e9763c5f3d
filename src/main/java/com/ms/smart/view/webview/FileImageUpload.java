/*
 * Sends text fields and files to a URL as one multipart/form-data POST and returns the response
 * body as a string. It also turns a flat JSON reply into a string map. post writes all text parts
 * first, then each file part, then the closing boundary, and reads the body only for HTTP 200.
 */
package com.ms.smart.view.webview;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class FileImageUpload {

	private static  final  String TAG="uploadFile";
	public static   final  String SUCCESS="1";

	/**
	 * android上传文件到服务器
	 */
	public static String post(String urlStr, Map<String, String> textMap,
			Map<String, File> fileMap) throws IOException {
		HttpURLConnection conn = null;
		// A new random boundary for each request, so it is unlikely to appear inside the uploaded
		// data.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型


			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			try {
			conn.setReadTimeout(10 * 1000); // 读取超时时间
			conn.setDoInput(true);// 允许输入
			conn.setDoOutput(true);// 允许输出
			conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST"); 

			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE+ ";boundary=" + BOUNDARY);
			StringBuilder sb = new StringBuilder();
			if (textMap != null) {
				// 发送文本数据
				for (Map.Entry<String, String> entry : textMap.entrySet()) {
					// Each text part is a boundary line, a disposition header, a blank line and
					// the value. For example, key a with value 1 gives
					// --<boundary>\r\nContent-Disposition: form-data; name="a"\r\n\r\n1\r\n.
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
					sb.append(LINE_END);
					sb.append(entry.getValue()).append(LINE_END);
				}
			}

			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());

			// String.getBytes() uses the platform default charset, so non-ASCII keys and values
			// are encoded with it.
			outStream.write(sb.toString().getBytes());

			if (fileMap != null) {
				// 发送文件数据
				for (Map.Entry<String, File> file : fileMap.entrySet()) {
					StringBuilder sb1 = new StringBuilder();
					sb1.append(PREFIX);
					sb1.append(BOUNDARY);
					sb1.append(LINE_END);
					// The map key is not written. Every file part uses the field name uploadfile
					// and takes its filename from File.getName().
					sb1.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + file.getValue().getName() + "\"" + LINE_END);
					sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
					sb1.append(LINE_END);

					outStream.write(sb1.toString().getBytes());

					InputStream is = new FileInputStream(file.getValue());
					try {
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copies the file in 1 KB chunks; the finally block closes the file even if
					// writing to the connection throws.
					while ((len = is.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}

					} finally {
						is.close();
					}
					// Ends the file content before the next boundary line.
					outStream.write(LINE_END.getBytes());
				}
			}

			// Closing delimiter, the boundary with -- on both sides, which ends the multipart
			// body.
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
			outStream.write(end_data);
			outStream.flush();


			int responseCode = conn.getResponseCode();
			// For 4xx and 5xx statuses getInputStream throws IOException, so those failures
			// surface as exceptions.
			InputStream tempInputStream = conn.getInputStream(); //得到返回的输入流
			StringBuilder response = new StringBuilder();
			// Any other success status reads nothing, and the method returns an empty string.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStreamReader reader = new InputStreamReader(tempInputStream, "UTF-8");
				int ch;
				while ((ch = reader.read()) != -1) {
					response.append((char) ch);
				}
			}

			tempInputStream.close();
			outStream.close();


			return response.toString();
			} finally {
				// Runs on every exit, including exceptions thrown while writing or reading.
				conn.disconnect();
			}
	}

	/**
	 * 遍历response 返回Map封装数据
	 */
	public static Map jsonToObject(String jsonString) throws Exception{
		//由字符串生成一个JSONObject对象
        JSONObject demoJson = new JSONObject(jsonString);

        // JSONObject转换为iterator
        java.util.Iterator<?> it = demoJson.keys();

        // A HashMap, so the key order of the JSON text is not kept.
        Map map = new HashMap();
        // 声明一个key，用来临时存放从JSONObject取出来的key
        String tempKey = null;

		while (it.hasNext()) {
			//每次存入
			tempKey = (String) it.next();
			// getString turns numbers and booleans into text, and nested objects or arrays into
			// their JSON text. Invalid input throws from the JSONObject constructor.
			String value = demoJson.getString(tempKey);
			map.put(tempKey,value);
		}
		return map;
	}

}
