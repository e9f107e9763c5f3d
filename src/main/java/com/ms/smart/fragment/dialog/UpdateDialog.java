/*
 * A custom update prompt built from a download URL, an optional picture URL, an update state and
 * description text. The five-argument constructor stores these and calls init. init picks a layout
 * by whether a picture is given, loads the picture with Picasso, and wires a radio group so that
 * choosing update or cancel dismisses the dialog and notifies the listener. State "1" hides cancel
 * so the update is forced. show then sizes the window and centres it on the screen.
 */
package com.ms.smart.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.squareup.picasso.Picasso;

public class UpdateDialog extends Dialog {

    private VersionUpdateListenner listenner;

    private Context mContext;

    private String mUrl;

    private String mPicture;

    private String mState;

    private String mUpdateContent;

    /**
     * Only this constructor sets the fields and runs init, so the layout and listeners exist
     * before show is called. The Context must be an Activity because show casts it to one.
     */
    public UpdateDialog(Context context, String url,String pic,String state,String updateContent) {
        super(context, R.style.dialog_new);
        mContext =  context;
        mUrl = url;
        mPicture = pic;
        mState = state;
        mUpdateContent = updateContent;
        init();
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param context
     * @param cancelable     键盘事件是否退出对话框 ,外部点击事件是否退出对话框
     * @param cancelListener
     */
    protected UpdateDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setVersionUpdateListenner(VersionUpdateListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the window background transparent so that only the layout's own backgrounds are
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Both layouts must contain update_content, update_rg, bt_update and bt_cancel, because these
     * ids are looked up whichever layout is chosen. The picture-less layout also needs line when
     * the update is forced.
     */
    private void init(){
        if(!TextUtils.isEmpty(mPicture)){
            setContentView(R.layout.dialog_update);
            ImageView iv = (ImageView)findViewById(R.id.update_content_img);
            Picasso.with(mContext).load(mPicture).into(iv);
        }else {
            setContentView(R.layout.dialog_update_not_imag);
        }

        TextView tv = (TextView) findViewById(R.id.update_content);
        tv.setText(mUpdateContent);

        ((RadioGroup)findViewById(R.id.update_rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt_update:
                        dismiss();
                        if(listenner != null){
                            listenner.onUpdate(mUrl);
                        }
                        break;
                    case R.id.bt_cancel:
                        dismiss();
                        if(listenner != null){
                            listenner.onCancel();
                        }
                        break;
                }
            }
        });

        // mState must not be null because equals is called on it; any value other than "1" keeps
        // the cancel button.
        if(mState.equals("1")){
            //强制更新
            findViewById(R.id.bt_cancel).setVisibility(View.GONE);
            //设置按钮点击样式
            if(TextUtils.isEmpty(mPicture)){
                RadioButton rb = (RadioButton)findViewById(R.id.bt_update);
                rb.setBackground(mContext.getResources().getDrawable(R.drawable.shape_left_right_not_pic));
                findViewById(R.id.line).setVisibility(View.GONE);
            }else{
                RadioButton rb = (RadioButton)findViewById(R.id.bt_update);
                rb.setBackground(mContext.getResources().getDrawable(R.drawable.shape_left_right));
            }
        }
    }

    @Override
    public void show() {
        // super.show runs first, so the size and gravity below are applied to a window that
        // already exists.
        super.show();
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = display.getWidth(); // 设置窗口宽度为屏幕的0.8
        Window window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        if(!TextUtils.isEmpty(mPicture)){
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            // Without a picture the window is 80% of the screen width; for example, a 1080-pixel
            // display gives 1080 - 216 = 864 pixels. With a picture, the window wraps its content
            // instead.
            wl.width = (int) (width - width * 0.2);
        }
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
        // 设置窗口高度为包裹内容
        window.getDecorView().setPadding(0, 0, 0, 0);
        // This replaces the BOTTOM gravity set above, so the dialog ends up centred.
        wl.gravity = Gravity.CENTER;//设置居中
        window.setAttributes(wl);  //设置生效
    }

    public interface VersionUpdateListenner {
        void onUpdate(String url);
        void onCancel();
    }
}
