// Stands in for AgentWeb, X5 flavour (com.just.agentweb): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW, ASK
    }
}
