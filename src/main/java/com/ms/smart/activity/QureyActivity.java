/*
 * Shows a help screen whose rule text comes from the InfoContext singleton. onCreate binds the
 * views after super.onCreate, then initData fills the text and sets the back button to finish the
 * activity.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.InfoContext;

public class QureyActivity extends BaseActivity {


    private ImageView mIvBack;
    private TextView mTvQurey,mTvRule,mTvQureyTitle,mTvRuleTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_qurey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mTvQurey = (TextView) findViewById(R.id.tv_qurey_text);
        mTvRule = (TextView) findViewById(R.id.tv_computational_rule);
        mTvQureyTitle = (TextView) findViewById(R.id.tv_qurey_title);
        mTvRuleTitle = (TextView) findViewById(R.id.tv_rule_title);

        initData();
    }

    private void initData() {
        // When no help text is stored, the layout's own query and rule views stay as they are;
        // otherwise the query text and both titles are hidden, so only the rule text remains.
        if (!TextUtils.isEmpty(InfoContext.getInstance().getIntegralhelp())) {
            // The stored text holds a backslash and an n as two literal characters; turning each
            // pair into a real newline lets the TextView break lines, so "a\\nb" shows as two
            // lines.
            String replace = InfoContext.getInstance().getIntegralhelp().replace("\\n", "\n");
            mTvRule.setText(replace);
            mTvQurey.setVisibility(View.GONE);
            mTvQureyTitle.setVisibility(View.GONE);
            mTvRuleTitle.setVisibility(View.GONE);
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
