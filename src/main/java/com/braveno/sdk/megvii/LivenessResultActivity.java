/*
 * Shows the outcome of one liveness attempt from the extras the loading screen supplies. onCreate
 * plays a success or failure sound and shows either the next or the retry button based on the
 * numeric resultcode; the icon and success text depend on whether the result string equals the
 * verify_success text. Next returns RESULT_OK with the face comparison fields. The title-bar back
 * button returns code 1. Retry opens a new loading screen from the saved SharedUtil values and
 * finishes this one.
 */
package com.braveno.sdk.megvii;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenesslib.util.SharedUtil;
import com.braveno.sdk.R;
import com.braveno.sdk.view.ui.widget.BravenoTitleBar;
import com.braveno.sdk.webview.FaceRecognizeFunction;

public class LivenessResultActivity extends Activity implements View.OnClickListener {
    private ImageView statusImage;
    private TextView resultText;
    private RelativeLayout failedLayout;
    private Button redoButton;
    private Button nextButton;
    private BravenoTitleBar titleBar;

    private TextView successContent;

    /**
     * Code 1 with resultcode 0 in the data, which LivenessLoadingActivity passes to its own
     * caller.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //返回活体失败
            Intent intent = new Intent();
            intent.putExtra("resultcode", 0);
            setResult(1, intent);
            finish();
        }
    };

    /**
     * The extras read in initViews; onClick reads them again when building the RESULT_OK data.
     */
    private Bundle mBundle;

    /**
     * Created on the first playSound call and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.braveno_activity_liveness_result);
        initViews();
    }

    // 初始化控件
    private void initViews() {
        titleBar = (BravenoTitleBar) this.findViewById(R.id.liveness_result_title_bar);
        titleBar.setTitle("活体识别");
        titleBar.setBackBtnClickListener(backClickListener);

        statusImage = (ImageView) this.findViewById(R.id.result_status);
        resultText = (TextView) this.findViewById(R.id.result_text_result);
        failedLayout = (RelativeLayout) this.findViewById(R.id.rl_content_failed);

        successContent = this.findViewById(R.id.tv_success_content);

        redoButton = (Button) this.findViewById(R.id.result_redolivenessdetection);
        redoButton.setOnClickListener(this);

        nextButton = (Button) this.findViewById(R.id.result_next);
        nextButton.setOnClickListener(this);

        Intent i = getIntent();
        mBundle = i.getExtras();
        resultText.setText(mBundle.getString("result"));
        // getInt returns 0 when the key is absent, which falls to the final else branch.
        int resultcode = mBundle.getInt("resultcode");
        // Compared with string resource ids, as the loading screen does. Only success shows next;
        // every other code plays the failure sound and shows retry.
        if (resultcode == R.string.verify_success) {  //活体检测成功
            playSound(R.raw.meglive_success);
            redoButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        } else if (resultcode == R.string.liveness_detection_failed_not_video) { //未检测到人脸
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else if (resultcode == R.string.liveness_detection_failed_timeout) { //人脸检测超时
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else if (resultcode == R.string.liveness_detection_failed) {  //活体检测失败
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            playSound(R.raw.meglive_failed);
            redoButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        String result = mBundle.getString("result");
        boolean isVerifySucc;
        // Matches the text of verify_success rather than the numeric code, so icon and text can
        // disagree with the buttons if the two fields disagree.
        isVerifySucc = result.equals(getResources().getString(R.string.verify_success));
        if (isVerifySucc) {
            statusImage.setImageResource(R.drawable.braveno_result_success);
        } else {
            statusImage.setImageResource(R.drawable.braveno_result_failded);
        }

        if (isVerifySucc) {
            String successString = "在看脸的时代里，您的颜值打败了<font color=orange>70%</font>的用户~";
            // fromHtml turns the font tag into colored text for the fixed percentage.
            Spanned span = Html.fromHtml(successString);
            successContent.setText(span);
            failedLayout.setVisibility(View.GONE);
            successContent.setVisibility(View.VISIBLE);
        } else {
            failedLayout.setVisibility(View.VISIBLE);
            successContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts the screen with no request code, so nothing is returned to the context.
     */
    public static void startActivity(final Context context, final Bundle b) {
        final Intent i = new Intent(context, LivenessResultActivity.class);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Puts resultcode 1 plus the user name, two scores and message into the data; the loading
        // screen forwards all of it to its caller.
        if (id == R.id.result_next) {
            Intent intent = new Intent();
            intent.putExtra("resultcode", 1);
            //人脸比较相关
            intent.putExtra(FaceRecognizeFunction.USER_NAME_KEY, mBundle.getString(FaceRecognizeFunction.USER_NAME_KEY));
            intent.putExtra("mpssimInt", mBundle.getString("mpssimInt"));
            intent.putExtra("normalScoreInt", mBundle.getString("normalScoreInt"));
            intent.putExtra("message", mBundle.getString("message"));

            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.result_redolivenessdetection) {
            restartLivenessDetection();
        }
    }

    /**
     * Reads the values startLivenessActivity saved in SharedUtil. Finishing without setResult
     * returns RESULT_CANCELED to the current loading screen, which then finishes, while the new
     * one is started without a request code.
     */
    private void restartLivenessDetection() {
        Intent intent = new Intent(LivenessResultActivity.this, LivenessLoadingActivity.class);
        SharedUtil sharedUtil = new SharedUtil(this);
        intent.putExtra(FaceRecognizeFunction.USER_NAME_KEY, sharedUtil.getStringValueByKey(FaceRecognizeFunction.USER_NAME_KEY));
        intent.putExtra(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY, sharedUtil.getStringValueByKey(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY));
        intent.putExtra(FaceRecognizeFunction.VERIFY_USER_URL_KEY, sharedUtil.getStringValueByKey(FaceRecognizeFunction.VERIFY_USER_URL_KEY));

        startActivity(intent);
        finish();
    }

    private void playSound(int resourceId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to the idle state, where setDataSource can be called
        // again.
        mediaPlayer.reset();
        AssetFileDescriptor localAssetFileDescriptor = null;
        try {
            localAssetFileDescriptor = getResources().openRawResourceFd(resourceId);
            mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(),
                    localAssetFileDescriptor.getStartOffset(),
                    localAssetFileDescriptor.getLength());

            // prepare blocks until the sound is ready, so start can follow at once; a failure is
            // only printed.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed whether or not preparation succeeded.
            if (localAssetFileDescriptor != null) {
                try {
                    localAssetFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // release frees the player's native resources; it is not used after this.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
