/*
 * Shows a centred advertisement popup built from the first map in the data list, which uses
 * lowercase keys. A first Picasso load into a helper ImageView passes through a transform that
 * only reads the image size. From it the transform computes 70% of the screen width at the image's
 * aspect ratio and posts initPopup, which loads the same URL resized into the visible image and
 * reveals the close button. A tap on the ad opens either a web page with the entry's own title or
 * an activity in another package, then dismisses the popup.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.util.UIUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;
import java.util.Map;

public class MyAdvertisementView extends Dialog implements View.OnClickListener {

    private static final String TAG = "MyAdvertisementView";
    private List<Map<String, String>> mDatas;
    private Activity mContext;
    private ImageView ivIma;
    private ImageView viewById;
    private ImageView coless;

    public MyAdvertisementView(Activity context, List<Map<String, String>> datas, int themeResId) {
        super(context, themeResId);

        mDatas = datas;
        mContext = context;
        setContentView(R.layout.view_dialog_advertisement);

        setCanceledOnTouchOutside(true);


        viewById = findViewById(R.id.iv_advertisement);

        ivIma = findViewById(R.id.iv_image);


        // The close button is found here in the constructor, so initPopup can make it visible even
        // before showDialog runs.
        coless = findViewById(R.id.iv_login_coless);

        metureUrl();
    }


    public void showDialog() {

        // A finishing activity gets no popup; showDialog returns without showing anything.
        if (mContext.isFinishing()) {
            return;
        }
        Window window = getWindow();
        //设置显示动画
        window.setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置显示位置
        wl.gravity = Gravity.CENTER;
        //设置属性
        window.setAttributes(wl);

        show();


        findViewById(R.id.iv_advertisement).setOnClickListener(this);


        coless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // These keys are lowercase. A missing or unknown opentype leaves the tap with no effect.
        String opentype = mDatas.get(0).get("opentype");

        String title = mDatas.get(0).get("title");

        if ("1".equals(opentype)) {

            String url = mDatas.get(0).get("androidopenaddress");
            final Intent webView = new Intent(mContext,
                    LoadWebviewActivity.class);
            webView.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, url);
            webView.putExtra(LoadWebviewActivity.EXTRA_TITLE, title);
            mContext.startActivity(webView);
            dismiss();

        } else if ("2".equals(opentype)) {

            String url = mDatas.get(0).get("androidopenaddress");
            Intent intent = new Intent();

            // The build's checkVerName string picks between two packages. androidopenaddress is
            // used as the activity class name inside the chosen package.
            if ("ysf".equals(UIUtils.getString(R.string.checkVerName))) {
                intent.setComponent(new ComponentName("com.ysf.smart", url));
            } else {
                intent.setComponent(new ComponentName("com.ryfms.smart", url));
            }

            mContext.startActivity(intent);
            // The dialog is dismissed only after startActivity returns; if that call throws, the
            // popup stays open.
            dismiss();
        }

    }


    //转换一些数据
    private void metureUrl() {

        // Caching is off in both directions, so the image is fetched again each time. RGB_565
        // halves the bitmap memory.
        Picasso.with(mContext)
                .load(mDatas.get(0).get("imageurl"))
                .config(Bitmap.Config.RGB_565)
                .transform(new MyTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                .into(ivIma);
    }


    private class MyTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {

            // This runs on Picasso's worker thread, so the popup sizing is posted to the UI
            // thread.
            int targetWidth = source.getWidth();

            int targetHeight = source.getHeight();

            int displaywidth = mContext.getWindowManager().getDefaultDisplay().getWidth();

            float scaleWight = (targetHeight * 1.0f) / (targetWidth * 1.0f);

            Log.e("----", "scale:" + scaleWight);

            // For example, a 1080 px screen and a 600x800 image give 756x1008.
            displayWidth = (int) (displaywidth * 0.7);
            displayHeight = (int) (displayWidth * scaleWight);

            Log.e("---", "displayWidth:" + displayWidth);

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initPopup(displayWidth, displayHeight);
                }
            });


            // The bitmap is returned unchanged; the transform only measures it.
            return source;
        }


        @Override
        public String key() {
            return "square()";
        }
    }

    /**
     * Written on Picasso's thread and read by the Runnable posted to the UI thread.
     */
    int displayWidth = 0;
    int displayHeight = 0;

    public void initPopup(int width, int height) {

        coless.setVisibility(View.VISIBLE);

        // Reloads the same URL at the computed size; the placeholder shows until it arrives.
        Picasso.with(mContext)
                .load(mDatas.get(0).get("imageurl"))
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.loading_shop_order)
                .resize(width, height)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                .into(viewById);
    }


}
