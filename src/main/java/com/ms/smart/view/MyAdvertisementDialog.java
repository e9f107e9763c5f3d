/*
 * Shows a centred advertisement popup built from the first map in the data list. The constructor
 * loads the ad image into the ivIma ImageView. A transform on that load reads only the image's
 * size and computes a display size of 70% of the screen width that keeps the image's aspect ratio.
 * initPopup then loads the same URL, resized, into the visible ImageView and shows the close
 * button. showDialog sets the window animation, the window type before Android O and the gravity,
 * then shows the dialog and wires up clicks. Tapping the ad opens either a web page or an activity
 * in another package, depending on OpenType.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * 广告弹框
 */
public class MyAdvertisementDialog extends Dialog implements View.OnClickListener {


    private static final String TAG = "MyAdvertisementDialog";
    private List<Map<String, String>> mDatas;
    private Activity mContext;
    /**
     * Target of the first load, which is used to learn the image's size.
     */
    private ImageView ivIma;
    /**
     * The visible ad image, filled by initPopup.
     */
    private ImageView viewById;
    private String mTitle;
    private ImageView coless;

    public MyAdvertisementDialog(Activity context, List<Map<String, String>> datas, int themeResId, String title) {
        super(context, themeResId);

        mDatas = datas;
        mContext = context;

        mTitle = title;

        setContentView(R.layout.view_dialog_advertisement);

        setCanceledOnTouchOutside(true);

        viewById = findViewById(R.id.iv_advertisement);

        ivIma = findViewById(R.id.iv_image);



        // Loading starts here, before showDialog, so initPopup can run at any time afterwards.
        metureUrl();
    }


    public void showDialog() {

        Window window = getWindow();
        //设置显示动画
        window.setWindowAnimations(R.style.style_dialog);

        // Before Android O, the window type depends on whether the device runs MIUI, which is
        // detected through a system property.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isMIUIRom()) {
                Log.d(TAG, "showDialog: 11111111111111 ");
                // On MIUI the toast window type is used; elsewhere the system-alert type is used.
                // From O onward the theme's type is left unchanged.
                window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                Log.d(TAG, "showDialog: 22222222222222 ");
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        WindowManager.LayoutParams wl = window.getAttributes();
        //设置显示位置
        wl.gravity = Gravity.CENTER;
        //设置属性
        window.setAttributes(wl);

        show();


        findViewById(R.id.iv_advertisement).setOnClickListener(this);

        coless = findViewById(R.id.iv_login_coless);

        coless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the first entry is read. A null or unknown OpenType makes a tap do nothing, and the
        // dialog stays open.
        String opentype = mDatas.get(0).get("OpenType");

        if ("1".equals(opentype)) {

            dismiss();
            String url = mDatas.get(0).get("AndroidOpenAddress");
            final Intent webView = new Intent(mContext,
                    LoadWebviewActivity.class);
            webView.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, url);
            webView.putExtra(LoadWebviewActivity.EXTRA_TITLE, mTitle);
            mContext.startActivity(webView);

        } else if ("2".equals(opentype)) {
            dismiss();
            String url = mDatas.get(0).get("AndroidOpenAddress");
            Intent intent = new Intent();

            // The target package is chosen by the build's checkVerName string. AndroidOpenAddress
            // is used as the activity class name inside that package.
            if ("ysf".equals(UIUtils.getString(R.string.checkVerName))) {
                intent.setComponent(new ComponentName("com.ysf.smart", url));
            } else if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))) {
                intent.setComponent(new ComponentName("com.lsf.smart", url));
            } else {
                intent.setComponent(new ComponentName("com.ryfms.smart", url));
            }

            mContext.startActivity(intent);
        }

    }


    /**
     * 判断是否是MIUI
     *
     * @return
     */
    public static boolean isMIUIRom() {

        // The device counts as MIUI only if this property has a non-empty value. A null result
        // from a failed read also counts as not MIUI.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return true;
        }

        return false;
    }


    /**
     * @param propName
     * @return 通过 getprop 读取指定系统属性的值，读取失败时返回 null
     */
    public static String getSystemProperty(String propName) {

        String line;
        BufferedReader input = null;

        try {
            // Runs the getprop shell command and keeps only the first line of its output. An unset
            // property gives an empty or null line.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // The finally block still closes the reader before this null is returned.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {

                }
            }
        }

        return line;
    }


    //转换一些数据
    private void metureUrl() {

        // NO_CACHE for both reading and writing makes every dialog fetch the image again. RGB_565
        // uses half the memory of ARGB_8888.
        Picasso.with(mContext)
                .load(mDatas.get(0).get("ImageURL"))
                .config(Bitmap.Config.RGB_565)
                .transform(new MyTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                .into(ivIma);
    }


    private class MyTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {

            // Picasso runs transforms on a worker thread, which is why initPopup is posted to the
            // UI thread below.
            int targetWidth = source.getWidth();

            int targetHeight = source.getHeight();

            int displaywidth = mContext.getWindowManager().getDefaultDisplay().getWidth();

            float scaleWight = (targetHeight * 1.0f) / (targetWidth * 1.0f);

            Log.e("----", "scale:" + scaleWight);

                // For example, a 1080 px screen and a 600x800 image give a ratio of 1.333, so the
                // ad is 756x1008.
                displayWidth = (int) (displaywidth * 0.7);
                displayHeight = (int) (displayWidth * scaleWight);



            Log.e("---", "displayWidth:" + displayWidth);


            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initPopup(displayWidth, displayHeight);


                }
            });


            // The source is returned unchanged; this transform only measures the image.
            return source;
        }


        @Override
        public String key() {
            return "square()";
        }
    }

    /**
     * Written by MyTransform on Picasso's thread and read on the UI thread by the posted Runnable.
     */
    int displayWidth = 0;
    int displayHeight = 0;

    public void initPopup(int width, int height) {

        // coless is looked up only in showDialog, so this relies on showDialog having run first.
        coless.setVisibility(View.VISIBLE);

        // A second load of the same URL; the placeholder shows until the resized image arrives.
        Picasso.with(mContext)
                .load(mDatas.get(0).get("ImageURL"))
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.loading_shop_order)
                .resize(width, height)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                .into(viewById);
    }


}
