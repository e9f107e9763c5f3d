/*
 * Turns XML text into either a flat map from tag to text or a JSON string. parseMap walks the
 * pull-parser events, storing the text that directly follows each start tag under that tag, except
 * for EPOSPROTOCOL, so nesting is flattened and a repeated tag keeps its last value. xmlToJson
 * hands the text to the XmlToJson library.
 */
package com.ms.smart.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.ms.smart.util.Logger;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {

    private static final String TAG = "XmlParser";

    public static Map<String, String> parseMap(String xml) throws XmlPullParserException, IOException {
        Map<String, String> map = null;
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    map = new LinkedHashMap<>();
                    break;
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    if (!tag.equals("EPOSPROTOCOL")) {
                        // advance to the element's text content
                        eventType = parser.next();
                        String text = parser.getText();
                        Logger.d(TAG, "name=" + tag + ";text=" + text);
                        // getText() is null when the element is empty or its first child starts
                        // immediately, so an empty string is stored instead.
                        if (TextUtils.isEmpty(text)) {
                            text = "";
                        }
                        map.put(tag, text);
                        // If the next event is a child's start tag, the trailing next() is skipped
                        // so the child is handled rather than passed over; e.g. <A><B>x</B></A>
                        // stores A as "" and then B as "x".
                        if (eventType == XmlPullParser.START_TAG) {
                            continue;
                        }
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        return map;
    }

    public static String xmlToJson(String xml) throws IOException {
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        // For a byte-array stream, available() is the full length, so one read copies the whole
        // input.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        String xmlString = new String(buffer);

        XmlToJson xmlToJson = new XmlToJson.Builder(xmlString).build();

        return xmlToJson.toString();
    }
}
