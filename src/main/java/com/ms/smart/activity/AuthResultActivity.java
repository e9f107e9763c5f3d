/*
 * Shows the result of the face recognition check, based on the PASSED string extra. On success it
 * hides every action and, after a 3-second delay on the application handler, posts
 * ShowMyPageFragmentEvent and opens MainActivity. On failure it shows the reason and a retry
 * button, and the button click handler branches on the same flag. onDestroy clears that handler,
 * so leaving the screen before the delay ends cancels the automatic jump.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.event.ShowMyPageFragmentEvent;
import com.ms.smart.ryfzs.LaborAuthActivity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthResultActivity extends BaseActivity {
    /**
     * Compared with the literal "true". A null or any other value counts as failure.
     */
    public static final String PASSED = "PASSED_WEB";
    /**
     * Only fills the failure text view. When a caller sends no reason, that view shows empty text.
     */
    public static final String FAILEDREASON = "FAILEDREASON_WEB";
    private static final String TAG = "AuthActivity";
    @ViewInject(R.id.iv_flow_result)
    private ImageView mIvResult;
    @ViewInject(R.id.tv_flow_is_sks)
    private TextView mTvIssks;
    @ViewInject(R.id.btn_flow_bank)
    private Button mBtnBank;
    @ViewInject(R.id.tv_flow_fas)
    private TextView mTvFlowFas;
    @ViewInject(R.id.tv_text)
    private TextView mTvText;
    @ViewInject(R.id.bt_labor_auth)
    private Button mBtLaborAuth;
    private String passed;
    private String failedreason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        passed = getIntent().getStringExtra(PASSED);
        failedreason = getIntent().getStringExtra(FAILEDREASON);
        initDate();
    }

    /**
     * Updates the views for one of two states. Only the exact string "true" selects success, so a
     * missing extra falls into the retry branch.
     */
    private void initDate() {
        if ("true".equals(passed)) {
            mTvFlowFas.setVisibility(View.GONE);
            mIvResult.setImageResource(R.drawable.auth_success);
            mTvIssks.setText("恭喜您，人脸识别认证成功！");
            mBtnBank.setText("认证完成");
            mBtLaborAuth.setVisibility(View.GONE);
            mBtnBank.setVisibility(View.GONE);//跳转过去,隐藏认证完成按钮
            mTvText.setVisibility(View.GONE);
            // The event is posted and MainActivity started 3000 ms later from the shared handler.
            // The runnable holds this activity until it runs or onDestroy removes it.
            BaseApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ShowMyPageFragmentEvent());
                    Intent intent = new Intent(AuthResultActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }, 3000);
        } else {
            //重新认证
            mBtLaborAuth.setVisibility(View.VISIBLE);
            mIvResult.setImageResource(R.drawable.auth_lose);
            mTvIssks.setText("很抱歉,人脸认证失败!");
            mTvFlowFas.setVisibility(View.VISIBLE);
            mTvFlowFas.setText(failedreason);
            mBtnBank.setText("重新认证");
            mTvText.setVisibility(View.GONE);
        }
    }

    /**
     * With the "true" flag it finishes and opens AuthFlowCardActivity. Otherwise it finishes and
     * goes back to LoadingActivity to retry. finish() only marks the activity to close, so the
     * startActivity call after it still runs.
     */
    @Event(R.id.btn_flow_bank)
    private void clickFlowBank(View view) {
        if ("true".equals(passed)) {
            finish();
            startActivity(new Intent(this, AuthFlowCardActivity.class));
        } else {
            finish();
            startActivity(new Intent(this, LoadingActivity.class));
        }

    }

    /**
     * 按下键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still reaches super.onKeyDown after the event is posted, because the result is not
        // consumed here. The page closes as usual, and the listener can switch to the "my page"
        // fragment.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new ShowMyPageFragmentEvent());
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Goes to LaborAuthActivity and closes this screen, so back from there does not return here.
     */
    @Event(R.id.bt_labor_auth)
    private void clickAuth(View view) {
        finish();
        startActivity(new Intent(AuthResultActivity.this, LaborAuthActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on the application handler,
        // including the delayed jump posted in initDate.
        BaseApplication.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_result;
    }
}
