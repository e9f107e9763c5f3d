// Stands in for KeyBoardDialogUtils (com.kh.keyboard): the callers only create it for their activity.
package com.kh.keyboard;

import android.app.Activity;

public class KeyBoardDialogUtils {
    public KeyBoardDialogUtils(Activity activity) {
    }
}
