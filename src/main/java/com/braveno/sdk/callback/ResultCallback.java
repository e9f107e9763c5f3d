/*
 * Delivers a string result or reports that the flow was cancelled.
 */
package com.braveno.sdk.callback;

public interface ResultCallback {
    void onResult(String data);

    void onCancel();
}
