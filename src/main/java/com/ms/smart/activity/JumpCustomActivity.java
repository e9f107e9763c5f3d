/*
 * Screen that only supplies the activity_jump_custom layout to BaseActivity and adds no behaviour
 * of its own in onCreate.
 */
package com.ms.smart.activity;

import android.os.Bundle;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

public class JumpCustomActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_jump_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
