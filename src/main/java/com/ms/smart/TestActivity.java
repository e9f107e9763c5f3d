/*
 * An activity whose onCreate only calls the framework version, so it sets no layout or views.
 */
package com.ms.smart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
