/*
 * Shows one POS product's details and forwards the choice to ordering. On view creation it reads
 * the product id from the arguments and asks the presenter for the details. The view callback
 * refreshViewByData stores the returned map, formats the price and starts a background image
 * download. The submit button posts an event built from that stored map, so it depends on
 * refreshViewByData having run first. The image task then resizes the ImageView's height to match
 * the bitmap's aspect ratio.
 */
package com.ms.smart.fragment.shop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.ToOrderSubmitEvent;
import com.ms.smart.presenter.impl.ProductDetailPresenterImpl;
import com.ms.smart.viewInterface.IProductDetailView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * POS机商品详情页面
 */

public class PosDetailFragment extends ProgressFragment implements IProductDetailView {

    @ViewInject(R.id.tv_price)
    private TextView mTvPrice;
    @ViewInject(R.id.iv)
    private ImageView mIv;

    private static final String EXTRA_ID = "EXTRA_ID";
    private View mContentView;
    private ProductDetailPresenterImpl presenter;
    private String mProductId;
    private Map<String, String> mMap;

    /**
     * The id goes into the arguments Bundle because the system restores arguments when it
     * re-creates the fragment, while plain fields would be lost.
     */
    public static PosDetailFragment newInstance(String productId) {
        PosDetailFragment fragment = new PosDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mContentView and handed to setContentView in
        // onViewCreated, while the view returned here comes from the base class.
        mContentView = inflater.inflate(R.layout.fragment_pos_detail, container, false);
        x.view().inject(this, mContentView);
        presenter = new ProductDetailPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        Bundle bundle = getArguments();
        // Assumes the fragment was built by newInstance; otherwise getArguments returns null and
        // this line throws.
        mProductId = bundle.getString(EXTRA_ID);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The title view belongs to the activity, so it is set back each time this fragment
        // becomes visible again.
        if (!hidden) {
            TextView mTvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
            mTvTitle.setText("商品详情");
        }
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        // mMap is assigned only in refreshViewByData, so a tap before the detail has loaded has no
        // map to read.
        EventBus.getDefault().post(new ToOrderSubmitEvent(mProductId,
                mMap.get("SMALLIMAGEURL"),
                mMap.get("TERMNAME"),
                mMap.get("TERMDES"),
                mMap.get("PRICE")
        ));
    }

    @Override
    public void refreshViewByData(Map<String, String> map) {
        setContentSuccess(true);
        mMap = map;
        String url = map.get("TERMDESIMG");
        String price = map.get("PRICE");
        // A new task is created on every refresh, because an AsyncTask instance can be executed
        // only once.
        new ImageLoadTask(url).execute();

        // PRICE is in hundredths, e.g. "1999" gives 19.99f, which "0.00" formats as "19.99" and
        // shows as "￥19.99".
        float number = Float.parseFloat(price) / 100;
        DecimalFormat df = new DecimalFormat("0.00");
        String format = df.format(number);
        String amount = "￥" + format;
        mTvPrice.setText(amount);
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getProductDetail(mProductId);
    }

    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        String url;

        public ImageLoadTask(String url) {
            this.url = url;
        }

        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIv.setImageResource(R.drawable.loading_shop_detail);
        }

        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {

                // Picasso's get() loads synchronously, which is why it runs here off the main
                // thread; RGB_565 uses 2 bytes per pixel instead of 4.
                Bitmap bitmap = Picasso.with(mActivity).load(url).config(Bitmap.Config.RGB_565).get();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mIv.getLayoutParams();

            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            float v = (float) height / (float) width;
            // Keeps the bitmap's aspect ratio at the view's current width, rounding to nearest:
            // width 720 with a 1000x500 bitmap gives v 0.5 and height 360.
            layoutParams.height = (int) (layoutParams.width * v + 0.5f);
            mIv.setLayoutParams(layoutParams);

            mIv.setImageBitmap(bitmap);
        }
    }

    /**
     * A Picasso transformation that returns the bitmap unchanged and posts a height change to the
     * ImageView's UI thread, because transform itself runs on a background thread.
     */
    public class ScaleTransformation implements Transformation {

        @Override
        public Bitmap transform(final Bitmap source) {

            mIv.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mIv.getLayoutParams();

                    // Integer math multiplies before dividing to keep precision: width 720, source
                    // 1000x500 gives 720*500/1000 = 360.
                    layoutParams.height = layoutParams.width * source.getHeight() / source.getWidth();
                    mIv.setLayoutParams(layoutParams);
                }
            });


            return source;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache.
            return "scale";
        }
    }
}
