/*
 * Two hooks, one signalling an enable and one signalling a disable.
 */
package com.braveno.sdk.callback;

public interface StateCallback {
    void onEnable();

    void onDisable();
}
