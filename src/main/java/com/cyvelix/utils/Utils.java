package com.cyvelix.utils;

/**
 * 客服系统的文件类型判断
 */
public class Utils {

    private Utils() {
    }

    /** True for an AMR voice file type such as "amr" or "audio/amr". */
    public static boolean isAMR(String type) {
        return type != null && type.toLowerCase().endsWith("amr");
    }

    /** True for an image file type such as "png", "jpg" or "image/jpeg". */
    public static boolean isImage(String type) {
        if (type == null) return false;
        String t = type.toLowerCase();
        return t.startsWith("image") || t.endsWith("png") || t.endsWith("jpg") || t.endsWith("jpeg")
                || t.endsWith("gif") || t.endsWith("bmp") || t.endsWith("webp");
    }
}
