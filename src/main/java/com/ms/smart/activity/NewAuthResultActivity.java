/*
 * Shows the result of a face recognition check passed in the PASSED intent extra: "true" shows the
 * success image and an OK button, anything else the failure image and a retry button. OK opens
 * MainActivity with key_from set to 1, and retry goes back through onBackPressed. Leaving after a
 * success posts an empty value on the "real_name_status" LiveEventBus channel before finishing.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewAuthResultActivity extends BaseActivity {

    @ViewInject(R.id.tv_flow_is_sks)
    private TextView mTvIsSks;
    @ViewInject(R.id.bt_reMark)
    private Button mBtnReMark;
    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;
    @ViewInject(R.id.iv_flow_result)
    private ImageView mIvResult;

    private String mPassed, mFailedReason;
    public static final String PASSED = "PASSED_WEB";
    public static final String FAILEDREASON = "FAILEDREASON_WEB";

    @Override
    protected int getLayout() {
        return R.layout.activity_new_auth_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mPassed = getIntent().getStringExtra(PASSED);
        mFailedReason = getIntent().getStringExtra(FAILEDREASON);
        initData();

    }

    private void initData() {
       // Comparing from the literal treats a missing extra as a failure.
       if ("true".equals(mPassed)){ //成功
           mBtnOk.setVisibility(View.VISIBLE);
           mBtnReMark.setVisibility(View.GONE);
           mIvResult.setImageResource(R.drawable.auth_success);
           mTvIsSks.setText("恭喜您，人脸识别认证成功！");

       }else{ //失败
           mBtnOk.setVisibility(View.GONE);
           mBtnReMark.setVisibility(View.VISIBLE);
           mIvResult.setImageResource(R.drawable.auth_lose);
           mTvIsSks.setText("很抱歉,人脸认证失败!");
       }

       mBtnReMark.setOnClickListener((v)-> onBackPressed());
       mBtnOk.setOnClickListener((v)->{
           Intent intentMain=new Intent(this,MainActivity.class);
           intentMain.putExtra("key_from",1);
           startActivity(intentMain);
       });

    }

    @Override
    public void onBackPressed() {
       if ("true".equals(mPassed)){
           // Posted only after a success, so observers of this channel hear of the new status; a
           // failure just finishes.
           LiveEventBus.get("real_name_status").post("");
       }
       finish();
    }

}
