/*
 * Turns org.json objects into model values: buildEntityByType dispatches on an ItemType, and the
 * safe* helpers each read one key and turn a failed lookup or parse into a fixed fallback instead
 * of an exception. Subclasses such as KFSDKEntityBuilder call these helpers field by field. A
 * missing key therefore yields null for strings, objects and arrays, 0 for float and long, -100
 * for int and false for boolean.
 */
package com.cyvelix.model.service;

import com.cyvelix.model.ItemType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityBuilder {
    /**
     * Only MESSAGESTATUS is handled; any other type throws IllegalArgumentException, and the
     * caller must cast the Object result.
     */
    public static Object buildEntityByType(ItemType type, JSONObject jsonObject) throws JSONException {
        switch (type) {
            case MESSAGESTATUS:
                return KFSDKEntityBuilder.buildMessageStatus(jsonObject);
            default:
                throw new IllegalArgumentException("Type '" + type + "' is not supported yet");
        }
    }

    public static String safeGet(JSONObject jsonObject, String string) {
        try {
            return jsonObject.getString(string);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static JSONObject safeObject(JSONObject jsonObject, String string) {
        try {
            return jsonObject.getJSONObject(string);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Unlike safeObject, an absent key returns null without going through a caught exception, but
     * a key whose value is not an object still throws JSONException to the caller.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String string) throws JSONException {
        if (jsonObject.has(string)) {
            return jsonObject.getJSONObject(string);
        } else {
            return null;
        }

    }

    public static JSONArray safeArray(JSONObject jsonObject, String string) {
        try {
            return jsonObject.getJSONArray(string);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Float safeFloat(JSONObject jsonObject, String string) {
        try {
            return Float.parseFloat(jsonObject.getString(string));
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * A missing or non-numeric value such as "abc" returns -100, not 0, so it stays distinct from
     * a parsed "0".
     */
    public static Integer safeInt(JSONObject jsonObject, String string) {
        try {
            return Integer.parseInt(jsonObject.getString(string));
        } catch (Exception e) {
            return -100;
        }
    }
    public static Long safeLong(JSONObject jsonObject, String string) {
        try {
            return Long.parseLong(jsonObject.getString(string));
        } catch (Exception e) {
            return 0L;
        }
    }
    /**
     * Boolean.parseBoolean does not throw, and any string other than a case-insensitive "true"
     * gives false, so only a failed lookup reaches the catch.
     */
    public static Boolean safeBoolean(JSONObject jsonObject, String string) {
        try {
            return Boolean.parseBoolean(jsonObject.getString(string));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
