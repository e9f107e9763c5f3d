// Stand-in for LinkFace's BankCardActivity: its licence check refuses, so it closes at once with RESULT_CANCELED and no scan result.
package com.linkface.bankcard;

import android.app.Activity;
import android.os.Bundle;

public class BankCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
