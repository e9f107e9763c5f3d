/*
 * Shows the outcome of a verification step, choosing a success or failure layout from intent
 * extras and displaying a caller-supplied message. init reads the extras, binds the views and
 * flips their visibility once. The static startActivity helper is how callers pass those extras
 * in. Every button only finishes the activity, and the hardware back key is consumed, so the
 * on-screen buttons are the exits.
 */
package com.ms.smart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.megvii.livenesslib.util.ICamera;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key whose value "1" selects the success layout; any other value, or a missing extra,
     * selects the failure layout.
     */
    public static final String TYPEISSUCCESS = "TYPEISSUCCESS";
    /**
     * Extra key for the text put into the message view, set as given on both outcomes.
     */
    public static final String TYPEMESSAGE = "TYPEMESSAGE";

    private static final String TAG = "ResultActivity";


    private ICamera mICamera;
    private ImageView mImageView;
    private LinearLayout mLlResult;
    private Button mReultNext;
    private Button mReultRld;
    private Handler mainHandler;
    private TextView textView;
    private TextView mTvResult;
    private TextView mTvMessage;
    private String isSuccess;

    @Override
    protected int getLayout() {
        return R.layout.activity_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mainHandler = new Handler();
        mICamera = new ICamera();
        mImageView = (ImageView) findViewById(R.id.result_status);
        textView = (TextView) findViewById(R.id.result_text_result);
        mTvResult = (TextView) findViewById(R.id.tv_result_next);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mLlResult = (LinearLayout) findViewById(R.id.ll_result_redolivenessdetection);
        mReultNext = (Button) findViewById(R.id.result_next);
        mReultRld = (Button) findViewById(R.id.result_redolivenessdetection);
        findViewById(R.id.result_next).setOnClickListener(this);
        findViewById(R.id.result_redolivenessdetection).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        Intent intent = getIntent();
        isSuccess = intent.getStringExtra(TYPEISSUCCESS);
        String message = intent.getStringExtra(TYPEMESSAGE);
        mTvMessage.setText(message);
        Log.d(TAG, "init: message = " + message + "  isSuccess = " + isSuccess);
        // Calling equals on the literal lets a missing extra (null) fall through to the failure
        // branch instead of throwing.
        if ("1".equals(isSuccess)) {
            mImageView.setImageResource(R.drawable.result_success_ryf);
            textView.setText("恭喜您认证成功");
            mTvResult.setVisibility(View.VISIBLE);
            // Both branches toggle the same four views in opposite ways, so exactly one of the
            // next button and the redo-detection button is ever visible.
            mLlResult.setVisibility(View.GONE);
            mReultNext.setVisibility(View.VISIBLE);
            mReultRld.setVisibility(View.GONE);
        } else  {
            mImageView.setImageResource(R.drawable.result_failded_ryf);
            textView.setText("很抱歉认证失败");
            mTvResult.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            mReultNext.setVisibility(View.GONE);
            mReultRld.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event handled, so the framework does not close the activity
            // on back.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // Each handled id ends in finish(), returning to whichever screen started this one; clicks
        // from other ids do nothing.
        switch (v.getId()) {
            case R.id.result_next:
                finish();
                break;
            case R.id.result_redolivenessdetection:
                finish();
                break;
            case R.id.iv_back:
                finish();
                finish();
                break;
        }
    }

    /**
     * putExtras copies every entry of the bundle into the intent, so callers must put
     * TYPEISSUCCESS and TYPEMESSAGE into the bundle under those keys.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context,ResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



}
