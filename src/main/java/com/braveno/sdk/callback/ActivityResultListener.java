/*
 * Callback contract receiving an activity result's request code, result code and intent.
 */
package com.braveno.sdk.callback;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
