/*
 * Promotion screen that loads one background image from a URL given through newInstance. The image
 * is fetched with Picasso inside an AsyncTask, and the ImageView's height is then set to keep the
 * image's aspect ratio. Three xUtils @Event handlers open the ranking page with the rule key, the
 * request screen and the bill screen. The presenter callbacks only mark the content as loaded or
 * show an error.
 */
package com.ms.smart.fragment.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.activity.BillActivity;
import com.ms.smart.activity.RankingActivity;
import com.ms.smart.activity.RequestActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.viewInterface.IIncomeView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 推广
 */
public class SpreadFragment extends ProgressFragment implements IIncomeView {
    private static final String EXTRA_BGURL = "EXTRA_BGURL";

    private View mContentView;
    List<View> views = new ArrayList<>();
    List<String> data = new ArrayList<>();

    /**
     * Storing the URL in the argument bundle lets the fragment system restore it when the fragment
     * is recreated.
     */
    public static SpreadFragment newInstance(String url) {
        SpreadFragment fragment = new SpreadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BGURL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private long mAmount;

    private String bgurl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_spread, container, false);
        x.view().inject(this, mContentView);
        initView();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        initData();
        // Needs the fragment to be built through newInstance; without arguments, getArguments
        // returns null and this line throws.
        bgurl = getArguments().getString(EXTRA_BGURL);
        Log.d("ProgressFragment", "onViewCreated: bgurl= " + bgurl);
        ImageLoadTask task = new ImageLoadTask(bgurl);
        // A new task is started each time the view is created, so a recreated view downloads the
        // image again.
        task.execute();
    }


    private void initView() {

    }

    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void setData(Map<String, String> data) {
        setContentSuccess(true);
    }

    @Override
    public void showError(String info, String detail, boolean fromError) {
        if (fromError) {
            SweetDialogUtil.showError(mActivity, "操作失败", detail);
        } else {
            setContentError(true);
            setErrorText(detail);
            setErrorButtonVisibility(View.VISIBLE);
            setErrorButtonText("重试");
            setOnErrorClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @Override
    public void refreshComplete() {

    }


    /**
     * The handlers are bound by the x.view().inject call in onCreateView; this one opens
     * RankingActivity with "WEB_RULE" under the "WEB_URL" extra.
     */
    @Event(R.id.rl_share)
    private void clickRule(View view) {
        Intent intent = new Intent(mActivity, RankingActivity.class);
        intent.putExtra("WEB_URL", "WEB_RULE");
        startActivity(intent);
    }

    @Event(R.id.tv_request)
    private void clickRequest(View view) {
        startActivity(new Intent(mActivity, RequestActivity.class));
    }

    @Event(R.id.tv_reward)
    private void clickReward(View view) {
        startActivity(new Intent(getContext(), BillActivity.class));
    }

    @ViewInject(R.id.imageView2)
    private ImageView mIv;


    /**
     * Returns the bitmap unchanged and posts a height change to mIv's UI queue, because Picasso
     * runs transformations off the main thread. Integer math truncates: a 1080px width and a
     * 750x1334 image give 1080*1334/750 = 1920.96, set as 1920.
     */
    public class ScaleTransformation implements Transformation {

        @Override
        public Bitmap transform(final Bitmap source) {

            mIv.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams1 = mIv.getLayoutParams();
                    layoutParams1.height = layoutParams1.width * source.getHeight() / source.getWidth();
                    mIv.setLayoutParams(layoutParams1);
                }
            });


            return source;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell cached results of this transformation apart.
            return "scale";
        }

    }

    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        String url;

        public ImageLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The placeholder stays visible if the download fails, because onPostExecute returns
            // early on a null bitmap.
            mIv.setImageResource(R.drawable.loading_shop_detail);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap bitmap = null;
            try {
                // Picasso's get() loads synchronously and refuses to run on the main thread, which
                // is why the call sits in doInBackground; an IOException leaves the bitmap null.
                bitmap = Picasso.with(mActivity).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // loading failed: keep the placeholder
            if (bitmap == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mIv.getLayoutParams();

            //获得图片的高宽比
            float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            // Rounds to the nearest pixel: for a 1080px width and a 750x1334 image, scale is about
            // 1.7787, and 1080 * 1.7787 + 0.5 gives 1921. This needs layoutParams.width to be a
            // concrete pixel size.
            layoutParams.height = (int) (layoutParams.width * scale + 0.5f);
            mIv.setLayoutParams(layoutParams);

            mIv.setImageBitmap(bitmap);


        }
    }
}
