/*
 * Shows one remote background image, whose address comes from the EXTRA_BGURL intent extra.
 * onCreate reads the extra and starts ImageLoadTask. That task shows a placeholder, fetches the
 * bitmap through Picasso on a background thread, then resizes the ImageView to the bitmap's aspect
 * ratio before showing it. ScaleTransformation gives the same height rule as a Picasso
 * transformation.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegularActivity extends BaseActivity {

    public static String EXTRA_FUNC = "EXTRA_FUNC";
    public static String EXTRA_BGURL = "EXTRA_BGURL";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private boolean mAddToBackStack;
    private FragmentManager mFm;
    private String bgurl;
    @ViewInject(R.id.iv_bg_find_regular)
    private ImageView mIv;

    protected int getLayout() {
        return R.layout.activity_regular;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        Intent intent = getIntent();
        bgurl = intent.getStringExtra(EXTRA_BGURL);
        mFm = getSupportFragmentManager();

        initData();
    }

    private void initData() {
        new ImageLoadTask(bgurl).execute();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Leaves the bitmap unchanged and posts the resize to the view's thread, because Picasso may
     * run transformations off the main thread, where views must not be touched.
     */
    public class ScaleTransformation implements Transformation {
        @Override
        public Bitmap transform(final Bitmap source) {
            mIv.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mIv.getLayoutParams();
                    // Integer arithmetic truncates: width 600 with a 400x300 source gives
                    // 600*300/400 = 450.
                    layoutParams.height = layoutParams.width * source.getHeight() / source.getWidth();
                    mIv.setLayoutParams(layoutParams);
                }
            });
            return source;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache, so any two
            // transformations with different output need different keys.
            return "scale";
        }
    }

    /**
     * Holds the address passed in by initData; a new task is needed for each load, since an
     * AsyncTask can run only once.
     */
    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        String url;

        public ImageLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The placeholder appears on the main thread before the fetch starts and stays there
            // if the fetch fails.
            mIv.setImageResource(R.drawable.loading_shop_detail);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;

            try {
                // Picasso's get() blocks until the image arrives, which is why it runs in
                // doInBackground and not on the main thread; on IOException the method returns
                // null.
                bitmap = Picasso.with(RegularActivity.this).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // loading failed, keep the placeholder
            if (bitmap == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mIv.getLayoutParams();
            // Float division keeps the ratio exact; with a view width of 1080 and a 750x1500
            // bitmap, f is 2.0 and the height becomes 2160, where the added 0.5 rounds to the
            // nearest pixel.
            float f = (float) bitmap.getHeight() / bitmap.getWidth();
            layoutParams.height = (int) (layoutParams.width * f + 0.5F);
            mIv.setLayoutParams(layoutParams);
            mIv.setImageBitmap(bitmap);
        }
    }
}
