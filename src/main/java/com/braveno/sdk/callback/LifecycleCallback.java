/*
 * Listener contract with one hook for start and one for stop.
 */
package com.braveno.sdk.callback;

public interface LifecycleCallback {
    void onStart();

    void onStop();
}
