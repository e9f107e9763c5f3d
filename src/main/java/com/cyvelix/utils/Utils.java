/*
 * Static helpers that classify file-type strings by prefix or suffix, and show or hide the soft
 * keyboard for an EditText.
 */
package com.cyvelix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 客服系统的文件类型判断与软键盘
 */
public class Utils {

    private Utils() {
    }

    /** True for an AMR voice file type such as "amr" or "audio/amr". */
    public static boolean isAMR(String type) {
        // The check is only on the suffix, so a file name such as "voice.AMR" also counts once it
        // is lower-cased.
        return type != null && type.toLowerCase().endsWith("amr");
    }

    /** True for an image file type such as "png", "jpg" or "image/jpeg". */
    public static boolean isImage(String type) {
        if (type == null) return false;
        String t = type.toLowerCase();
        // startsWith catches MIME types such as "image/svg+xml", and the endsWith checks catch
        // bare extensions or names like "a.PNG" after lower-casing.
        return t.startsWith("image") || t.endsWith("png") || t.endsWith("jpg") || t.endsWith("jpeg")
                || t.endsWith("gif") || t.endsWith("bmp") || t.endsWith("webp");
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        // Hiding needs the EditText's window token, so a null EditText returns early.
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets no restriction, so the keyboard is hidden however it was opened.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not user-initiated, and the system may ignore it; the
        // view normally needs focus for the keyboard to appear.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
