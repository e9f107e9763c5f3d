package com.ms.smart.xml;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the request XML. The fields go out sorted by name, so the text (and the PACKAGEMAC
 * taken of it) does not depend on the kind of map the caller filled; a name is trimmed to be a
 * tag, a null value is sent empty.
 */
public class CreateXML {

    /**
     * The fields alone, {@code <NAME>value</NAME>...}: the text that PACKAGEMAC is taken of
     * (BaseProtocalV2 appends the TOKEN element to it first).
     */
    public static String createXml(Map<String, String> map) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sorted.put(e.getKey().trim(), e.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append('<').append(e.getKey()).append('>')
                    .append(escape(e.getValue()))
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.toString();
    }

    /**
     * The whole request document: the fields inside EPOSPROTOCOL.
     */
    public static String create(Map<String, String> map) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>" + createXml(map) + "</EPOSPROTOCOL>";
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }
}
