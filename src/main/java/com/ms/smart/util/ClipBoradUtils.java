/*
 * Puts text or a URI on the system clipboard through ClipboardManager; each call replaces the
 * current primary clip.
 */
package com.ms.smart.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

public class ClipBoradUtils {

    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Copies the link and says so in a toast.
     */
    public static void copyUri(Context context, Uri uri) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // newRawUri stores the uri itself without resolving its content. The toast uses the
        // application context from UIUtils, not the context passed in.
        cm.setPrimaryClip(ClipData.newRawUri("uri", uri));
        ToastUtils.showShortToast(UIUtils.getContext(), "链接已复制");
    }
}
