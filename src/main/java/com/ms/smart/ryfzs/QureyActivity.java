/*
 * Shows the activity_qurey_ryfzs layout with no logic of its own; after xUtils injection binds the
 * click handler, that handler finishes the activity.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class QureyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_qurey_ryfzs;
    }

    @Event(2131296970)
    private void click(View view) {
        finish();
    }
}
