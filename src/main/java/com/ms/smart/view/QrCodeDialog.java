/*
 * Shows a dialog with the account name, the formatted phone, a level logo and a QR code for a
 * share URL built from the stored phone. The constructor sets the layout, then looks up the views,
 * then fills them. That order matters because initData writes into the view fields that initView
 * assigns. showDialog sets the animation style and centre gravity on the window before showing it.
 * MyTransform is a Picasso transformation: it stores 70% of the screen width and a height with the
 * bitmap's aspect ratio in the outer fields, and returns the bitmap unchanged.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.config.TranCode;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class QrCodeDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "MyAdvertisementView";
    /**
     * Kept as an Activity rather than a Context because MyTransform calls getWindowManager and
     * runOnUiThread on it.
     */
    private Activity mContext;

    private TextView mTvName;
    private ImageView mImageVip;
    private TextView mTvPhone;
    private ImageView mIvWeixinScan;

    /**
     * Written only by MyTransform, so both stay 0 until a transformation has run.
     */
    int displayWidth = 0;
    int displayHeight = 0;
    public QrCodeDialog(Activity context,int themeId) {
        super(context,themeId);
        mContext = context;
        setContentView(R.layout.view_qr_code_dialog);
        setCanceledOnTouchOutside(true);

        // setContentView has already run in the line above, so the findViewById calls in initView
        // can resolve; initData needs the views initView found.
        metureUrl();
        initView();
        initData();
    }

    private void initData() {
        String accountName = DataContext.getInstance().getAccountName();
        // Falls back to the stored phone when the account name is null or empty.
        mTvName.setText(TextUtils.isEmpty(accountName)?
                SharedPrefsUtil.Companion.getInstance().getPhone():accountName);
        mTvPhone.setText(String.format("TEL:%s",ZftUtils.getShieldPhone(
                SharedPrefsUtil.Companion.getInstance().getPhone(),3,2)));
        // The QR payload is the base web URL, then "/share?code=", then the stored phone.
        String codeUrl = TranCode.BaseWebUrls+"/share?code="+SharedPrefsUtil.Companion.getInstance().getPhone();

        try {
            // A square 120dp image converted to pixels; a null result shows a toast instead of
            // failing, and any exception here or in the logo load is only printed, which leaves
            // the views empty.
            Bitmap qrImage = UIUtils.createQRImage(codeUrl, UIUtils.dip2Px(120), UIUtils.dip2Px(120));
            if(qrImage == null){
                Toast.makeText(mContext,"二维码生成失败",Toast.LENGTH_SHORT).show();
            }else{
                mIvWeixinScan.setImageBitmap(qrImage);
            }

            String agtlevlelogo = DataContext.getInstance().getAgtlevlelogo();
            // The logo is requested only when a URL exists; the placeholder shows while Picasso
            // loads it.
            if(!TextUtils.isEmpty(agtlevlelogo)){
                Picasso.with(mContext).load(agtlevlelogo).placeholder(R.drawable.loading_shop_order).into(mImageVip);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        mTvName = (TextView) findViewById(R.id.tv_name);
        mImageVip = (ImageView) findViewById(R.id.image_vip);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mIvWeixinScan = (ImageView)findViewById(R.id.iv_tdcode);
    }
    public void showDialog(){
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        show();
    }
    private void metureUrl() {
    }

    public void initPopup(int width,int height) {
    }

    @Override
    public void onClick(View v) {
    }

    class MyTransform implements Transformation{
        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();

            int displayWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();

            // Example: a 400×600 source gives scale 1.5; on a 1080 px wide screen the width
            // becomes 756 and the height 1134.
            float scale = (float) height / (float) width;
            Log.e("----", "scale:"+scale );
            // The local displayWidth shadows the field, so the field has to be written through
            // QrCodeDialog.this.
            QrCodeDialog.this.displayWidth = (int) (displayWidth * 0.7);
            displayHeight = (int) (QrCodeDialog.this.displayWidth  * scale);
            Log.e("---", "displayWidth:"+QrCodeDialog.this.displayWidth);

            // Picasso runs transformations off the main thread, so the size is handed to the UI
            // thread before it reaches any view code.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initPopup(QrCodeDialog.this.displayWidth,displayHeight);
                }
            });


            return source;
        }

        @Override
        public String key() {
            // Picasso uses this key for caching; it is a constant, so every instance shares one
            // cache key.
            return "square()";
        }
    }
}
