/*
 * Holds one Android Uri in a shared instance, so one component can store it and another read it
 * later.
 */
package com.ms.smart.context;

import android.net.Uri;

public class UriContext {
    private static UriContext ourInstance = new UriContext();
    private Uri uriData;

    public static UriContext getInstance() {
        return ourInstance;
    }

    public Uri getUriData() {
        return uriData;
    }

    public void setUriData(Uri uriData) {
        this.uriData = uriData;
    }
}
