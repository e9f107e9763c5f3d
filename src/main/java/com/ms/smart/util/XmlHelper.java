package com.ms.smart.util;

import android.text.TextUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads beans out of a reply's XML (the "result" text): each element with the given tag becomes
 * one bean, and each of its child elements that holds only text fills the String field of the
 * same name (exact name first, else ignoring case). Other fields keep their defaults.
 */
public class XmlHelper {

    private static final String TAG = "XmlHelper";
    private static XmlHelper instance;

    public static synchronized XmlHelper getInstance() {
        if (instance == null) {
            instance = new XmlHelper();
        }
        return instance;
    }

    /**
     * One bean per element named tag, in document order; an empty list when there is none or
     * the text is no XML.
     */
    public <T> List<T> getList(Class<T> clazz, String xml, String tag) {
        List<T> list = new ArrayList<>();
        NodeList nodes = elements(xml, tag);
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            T bean = toBean(clazz, (Element) nodes.item(i));
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The bean of the first element named tag, or null.
     */
    public <T> T getObject(Class<T> clazz, String xml, String tag) {
        NodeList nodes = elements(xml, tag);
        if (nodes == null || nodes.getLength() == 0) {
            return null;
        }
        return toBean(clazz, (Element) nodes.item(0));
    }

    private NodeList elements(String xml, String tag) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            return doc.getElementsByTagName(tag);
        } catch (Exception e) {
            Logger.d(TAG, "not XML: " + e);
            return null;
        }
    }

    private <T> T toBean(Class<T> clazz, Element element) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE || hasChildElement(n)) {
                    continue;
                }
                Field field = findField(clazz, n.getNodeName());
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, n.getTextContent());
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            Logger.d(TAG, "cannot fill " + clazz.getName() + ": " + e);
            return null;
        }
    }

    private static boolean hasChildElement(Node node) {
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }

    private static Field findField(Class<?> clazz, String name) {
        Field caseless = null;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() != String.class) {
                    continue;
                }
                if (f.getName().equals(name)) {
                    return f;
                }
                if (caseless == null && f.getName().equalsIgnoreCase(name)) {
                    caseless = f;
                }
            }
        }
        return caseless;
    }
}
