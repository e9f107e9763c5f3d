/*
 * Shows a promoter offer page. newInstance packs an id, a background URL and an original amount
 * into arguments, and onViewCreated reads them back, loads the background image off the main
 * thread and fills the discounted and struck-through original price labels. Pressing the pay
 * button first checks the authentication status held in DataContext. If that passes and the
 * agreement flag is still set, it posts an OrderPayEvent on EventBus with the amount read from the
 * id argument. The checkbox toggles that flag, and the agreement link opens RankingActivity.
 */
package com.ms.smart.fragment.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.activity.RankingActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.shop.OrderPayEvent;
import com.ms.smart.fragment.dialog.AuthDialogFragment;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IIncomeView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PromoterFragment extends ProgressFragment implements IIncomeView {


    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_BGURL = "EXTRA_BGURL";
    private static final String EXTRA_ORAOUMT = "EXTRA_ORAOUMT";
    /**
     * aoumt holds the EXTRA_ID argument, bgurl the background URL and orAoumt the EXTRA_ORAOUMT
     * argument; all three stay null until onViewCreated reads them.
     */
    private String aoumt,bgurl,orAoumt;
    private View mContentView;


    @ViewInject(R.id.iv_bg_find_promoter)
    private ImageView mIv;
    @ViewInject(R.id.tv_favourable)
    private TextView mFavourable;
    @ViewInject(R.id.tv_favourable_or)
    private TextView mFavourableOr;
    @ViewInject(R.id.rb_promoter_agrent)
    private CheckBox mAgrent;

    List<View> views = new ArrayList<>();
    List<String> data = new ArrayList<>();
    private long mAmount;
    /**
     * Starts true and flips on every checkbox click, so payment goes ahead only after an even
     * number of clicks.
     */
    private boolean isAfrent = true;

    /**
     * The id parameter is stored under EXTRA_ID and later shown and paid as the discounted amount;
     * the aoumt parameter goes under EXTRA_ORAOUMT and becomes the struck-through original price.
     */
    public static PromoterFragment newInstance(String id ,String bgUrl,String aoumt) {
        PromoterFragment promoterFragment = new PromoterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putString(EXTRA_BGURL, bgUrl);
        bundle.putString(EXTRA_ORAOUMT, aoumt);
        promoterFragment.setArguments(bundle);
        return promoterFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_promoter, container, false);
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
        // The arguments are read only after initData has run, so its log line prints the bgurl
        // field before it is assigned.
        aoumt = getArguments().getString(EXTRA_ID);
        bgurl = getArguments().getString(EXTRA_BGURL);
        orAoumt = getArguments().getString(EXTRA_ORAOUMT);
        Log.d("ProgressFragment", "onViewCreated: bgurl= " + bgurl);

        // A new ImageLoadTask starts every time the view is created, and it shows a placeholder
        // until its bitmap arrives.
        new ImageLoadTask(bgurl).execute();

        // The amount string goes through ZftUtils.input2Fen, is divided by 100 and formatted by
        // fen2Display, then is wrapped in the time-limited discount label.
        mFavourable.setText("限期优惠" + ZftUtils.fen2Display(ZftUtils.input2Fen(aoumt) / 100) + "元");

        // The original-price line is filled only when that argument was supplied, and the
        // strike-through paint flag marks it as the old price.
        if (orAoumt != null) {
            mFavourableOr.setText("原价" + ZftUtils.fen2Display(ZftUtils.input2Fen(orAoumt) / 100) + "元");
            mFavourableOr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    private void initView() {
        // The listener only flips isAfrent and never reads the CheckBox state, so the flag and the
        // visible tick can differ if their starting values differ.
        mAgrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            isAfrent = !isAfrent;

            }
        });
    }


    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        Log.d("ProgressFragment", "initData: bgurl"+bgurl);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void refreshComplete() {


    }

    @Override
    public void setData(Map<String, String> map) {
        setContentSuccess(true);
    }


    @Override
    public void showError(String mesaage, String title, boolean showModal) {
        if (showModal) {
            SweetDialogUtil.showError(mActivity, "操作失败", title);
        } else {
            setContentError(true);
            setErrorText(title);
            setErrorButtonVisibility(View.VISIBLE);
            setErrorButtonText("重试");
            setOnErrorClickListenner(v -> loadData());
        }
    }

    @Event(value = R.id.btnChongZhi)
    private void clickUpgrade(View view) {
        // The authentication check runs before the agreement check, so an unauthenticated user
        // sees the auth prompt even with the agreement unticked.
        if (checkAuth()){
            return;
        }
        if (isAfrent){
            // The order number is posted empty and the amount is aoumt, the value that came from
            // the EXTRA_ID argument.
            EventBus.getDefault().post(new OrderPayEvent("", aoumt));
        }else {
            ToastUtils.showShortToast(UIUtils.getContext(), "请您勾选推广商服务协议");
        }
    }
    private boolean checkAuth() {
        // Statuses 6 and 7 and status 3 open the AuthDialogFragment, status 5 shows an
        // under-review toast, and each of these returns true to block payment; any other status
        // lets payment continue.
        if (DataContext.getInstance().getAuthStatus().equals("6") || DataContext.getInstance().getAuthStatus().equals("7")) {
            goAuthPageDialog("您尚未进行实名认证,是否立即认证?");
            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("3")) {
            goAuthPageDialog("实名认证未通过,立即重新认证?");
            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("5")) {
            Toast.makeText(getActivity(), "实名认证正在审核中,请稍后再试", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void goAuthPageDialog(String content) {

        AuthDialogFragment dialogFragment = new AuthDialogFragment();
        dialogFragment.show(getFragmentManager(),"auth");

    }
    @Event(R.id.tv_promoter_agreement)
    private void clickPromotion(View view) {
        Intent intent = new Intent(mActivity, RankingActivity.class);
        // The extra's value is the literal key WEB_PROTOCOL rather than a URL.
        intent.putExtra("WEB_URL", "WEB_PROTOCOL");
        startActivity(intent);

    }

    /**
     * A Picasso transformation that returns the bitmap unchanged. It posts a task to mIv to
     * recompute the view's height from the bitmap's aspect ratio on the UI thread.
     */
    public class ScaleTransformation implements Transformation {

        @Override
        public Bitmap transform(final Bitmap source) {
            mIv.post(new Runnable() {
                @Override
                public void run() {

                    ViewGroup.LayoutParams lp = mIv.getLayoutParams();
                    // Integer arithmetic. For example, a 750×1000 source with lp.width 1080 gives
                    // 1000 × 1080 / 750 = 1440.
                    lp.height = source.getHeight() * lp.width / source.getWidth();
                    mIv.setLayoutParams(lp);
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



    /**
     * Loads the background bitmap with a blocking Picasso get() in doInBackground, then sizes mIv
     * to the bitmap's aspect ratio before showing it.
     */
    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {


        String url;
        public ImageLoadTask(String url){
            this.url = url;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIv.setImageResource(R.drawable.loading_shop_detail);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // get() blocks, so it has to run here off the main thread. The NO_CACHE and
                // NO_STORE policies skip reading from and writing to Picasso's memory cache, and
                // an IOException leaves the bitmap null.
                bitmap = Picasso.with(mActivity).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Loading failed: keep the placeholder image
            if (bitmap == null) {
                return;
            }

            ViewGroup.LayoutParams lp =mIv.getLayoutParams();
            // The height keeps the bitmap's aspect ratio at the view's current width, rounded half
            // up. For example, a 750×1000 bitmap with lp.width 1080 gives a ratio of 1.3333, and
            // 1080 × 1.3333 + 0.5 is truncated to 1440.
            float biLi = (float)(bitmap.getHeight()) / bitmap.getWidth();
            lp.height = (int)((lp.width*biLi) + 0.5f);

            mIv.setLayoutParams(lp);

            mIv.setImageBitmap(bitmap);

        }
    }
}
