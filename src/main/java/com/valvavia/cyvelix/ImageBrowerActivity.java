/*
 * Shows one image full screen with pinch zoom, taken from the "url" intent extra. initView finds
 * the image view and progress bar by resource name and wraps the image in a PhotoViewAttacher.
 * getDataIntent reads the path. setUpData makes a tap on the photo close the screen, then starts
 * an asynchronous load. The load's listener toggles the progress bar, refreshes the attacher on
 * success, and shows a toast on failure. setUpData needs initView to have run first; otherwise
 * mAttacher is null and no tap listener is set.
 */
package com.valvavia.cyvelix;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zaldarix.photoview.PhotoViewAttacher;

import org.support.imageloader.core.KF5ImageLoader;
import org.support.imageloader.core.assist.FailReason;
import org.support.imageloader.core.listener.ImageLoadingListener;

/**
 * 查看图片页面
 */
public class ImageBrowerActivity extends BaseActivity {

    private String path;

    private ImageView imageview;
    private ProgressBar progressbar;

    private PhotoViewAttacher mAttacher;

    @Override
    protected void getDataIntent() {
        super.getDataIntent();
        path = getIntent().getStringExtra("url");
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        try {
            // The attacher is null if initView threw, so the close-on-tap behaviour is then
            // silently absent.
            if (mAttacher!=null){
                //设置点击事件
                mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Tapping the image ends the activity, while taps outside the photo area
                        // are ignored.
                        finish();
                    }

                    @Override
                    public void onOutsidePhotoTap() {

                    }
                });
            }
            //显示图片
            displayImageWithProgressInFragmentAndToast(!TextUtils.isEmpty(path)?path.startsWith("http")?path:"file://"+path:"",imageview,mAttacher,progressbar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        try {
            imageview = (ImageView) getWidgetByName("kf5_image");
            progressbar = (ProgressBar) getWidgetByName("kf5_loading");
            // The attacher is created before any bitmap exists, which is why onLoadingComplete
            // calls update afterwards.
            mAttacher = new PhotoViewAttacher(imageview);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected String getViewName() {
        return "kf5_activity_image_brower";
    }

    /**
     * 显示图片
     *
     * @param url                图片链接
     * @param target             目标控件
     * @param mPhotoViewAttacher 图片控件
     * @param progressBar        进度条
     */
    private void displayImageWithProgressInFragmentAndToast(String url, final ImageView target, final PhotoViewAttacher mPhotoViewAttacher, final ProgressBar progressBar) {
        try {
            KF5ImageLoader.getInstance().displayImage(url, target, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    // The switch has no default, so a fail type outside the five listed leaves
                    // message null.
                    String message = null;
                    FailReason.FailType failType = failReason.getType();
                    switch (failType) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    try {
                        // Uses the activity reference held by BaseActivity, and any exception from
                        // building or showing the toast is discarded.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (mPhotoViewAttacher != null) {
                        // Re-reads the drawable that has just been set, so zoom and pan limits fit
                        // the loaded bitmap's size.
                        mPhotoViewAttacher.update();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
