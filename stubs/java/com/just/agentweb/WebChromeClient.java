// Stands in for AgentWeb, X5 flavour (com.just.agentweb): the WebChromeClient that AgentWeb takes, with the older file-chooser calls.
package com.just.agentweb;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    @SuppressWarnings("rawtypes")
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    }
}
