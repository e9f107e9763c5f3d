// Stands in for AgentWeb, X5 flavour (com.just.agentweb): the WebViewClient that AgentWeb takes.
package com.just.agentweb;

public class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
}
