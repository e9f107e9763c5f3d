// Stand-in for LinkFace's IDCardActivity: its licence check refuses, so it closes at once with RESULT_CANCELED and no scan result.
package com.linkface.idcard;

import android.app.Activity;
import android.os.Bundle;

public class IDCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
