/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier.
 * init has to run first, because every getRes* method goes through find, which reads the stored
 * context; isObjNull reports whether that has happened.
 */
package com.cyvelix.utils;

import android.content.Context;

/**
 * 按名称查找应用资源的 id; 找不到时为 0
 */
public class ResourceIDFinder {

    private static Context context;

    private ResourceIDFinder() {
    }

    public static void init(Context ctx) {
        // Storing the application context rather than the one passed in keeps this static field
        // from holding on to a screen after it closes.
        context = ctx.getApplicationContext();
    }

    public static boolean isObjNull() {
        return context == null;
    }

    private static int find(String name, String type) {
        // Before init the context is null, so this line throws NullPointerException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    public static int getResColorID(String name) {
        return find(name, "color");
    }

    public static int getResDimenID(String name) {
        return find(name, "dimen");
    }

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }

    public static int getResAnimID(String name) {
        return find(name, "anim");
    }

    public static int getResStringID(String name) {
        return find(name, "string");
    }

    public static int getResStyleID(String name) {
        return find(name, "style");
    }
}
