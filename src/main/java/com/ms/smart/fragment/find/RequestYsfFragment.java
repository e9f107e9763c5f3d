/*
 * Shows the share posters as swipeable cards in a ViewPager. Each card carries its own QR bitmap
 * of its entry's share link, laid over the poster at the scan overlay's layout params.
 * getLinkSuccess takes the presenter's list and builds the cards, with the QR size taken from the
 * first entry's position string. Selecting a page updates the share link, the background and the
 * overlay margin. These are the values the host activity's share button passes to ShareRyfDialog.
 * A ToSaveImageEvent from EventBus saves a snapshot of rlSave. onClick switches the pager between
 * the card adapter and the fragment adapter, each with its own shadow transformer.
 */
package com.ms.smart.fragment.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.biz.inter.IMainRyfView;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.ToSaveImageEvent;
import com.ms.smart.presenter.impl.ShareRyfPresenterImpl;
import com.ms.smart.presenter.inter.IMainPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.ShareRyfDialog;
import com.ms.smart.view.ShareRyfView;
import com.ms.smart.view.UserLevelsYsfView.CardFragmentPagerAdapter;
import com.ms.smart.view.UserLevelsYsfView.CardItem;
import com.ms.smart.view.UserLevelsYsfView.CardPagerAdapter;
import com.ms.smart.view.UserLevelsYsfView.ShadowTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RequestYsfFragment extends ProgressFragment implements IMainRyfView, View.OnClickListener {
    public static final String TAG = "RequestYsfFragment";
    private View mContentView;

    @ViewInject(R.id.viewPager)
    private ViewPager mViewPager;

    private IMainPresenter presenter;

    private String generalizersharelink;

    @ViewInject(R.id.iv_tdcode)
    private ImageView mIvTdcode;

    private ImageView ivShare;

    private String generalizersharebgpic;

    /**
     * False matches the card adapter that getLinkSuccess installs first; onClick flips it on every
     * switch.
     */
    private boolean mShowingFragments = false;

    /**
     * Starts empty, then is replaced by the presenter's own list object; page positions index it
     * directly.
     */
    private List<Map<String,String>> mDatas;
    /**
     * The first entry's position string; pieces [2] and [3] decide the QR bitmap size for every
     * card.
     */
    private String mQrcodeposandriod;

    private CardPagerAdapter mCardAdapter;
    /**
     * Created only when getLinkSuccess receives a non-empty list and every card's QR bitmap is
     * built.
     */
    private CardFragmentPagerAdapter mFragmentCardAdapter;

    private ShadowTransformer mCardShadowTransformer;
    private ShadowTransformer mFragmentCardShadowTransformer;
    private ShareRyfView mShareView;
    @ViewInject(R.id.rl_scan_view)
    private RelativeLayout mRlScan;

    @ViewInject(R.id.rl_save)
    private RelativeLayout rlSave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_request_ysf, container, false);
        x.view().inject(this, mContentView);
        presenter = new ShareRyfPresenterImpl(this);

        // The share button sits in the host activity's layout, so the activity's content view must
        // already exist.
        ivShare = (ImageView) mActivity.findViewById(R.id.iv_request_share);

        initView();
        initData();

        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //=====================================使用eventbus

    @Override
    protected boolean isUseEventBus() {
        // Returning true opts into the base class's EventBus switch; onMessageEvent below only
        // receives events while this fragment is subscribed.
        return true;
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onMessageEvent(ToSaveImageEvent event) {
        // Any exception while saving the rlSave snapshot is logged, and a failure toast is shown
        // instead of the success toast.
        try {
            UIUtils.saveViewShot(rlSave);
            ToastUtils.showShortToast(mActivity,"保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "onMessageEvent: Exception = " +e.toString());
            ToastUtils.showShortToast(mActivity,"保存失败");
        }


    }



    //=====================================使用eventbus





    private void initView() {

        // The reply arrives through getLinkSuccess, or through showError on failure.
        presenter.getShareLink();


        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //使用ViewPager和ViewPagerAdapter加载海报,所以这里使用不上

        mDatas = new ArrayList<>();

    }

    /**
     * Called from both onCreateView and onViewCreated; the second call replaces the share listener
     * with an identical one.
     */
    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);

        //分享按钮点击事件
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Reads the link and background at click time, so the dialog follows the selected
                 // page.
                 new ShareRyfDialog(getContext(), R.style.MyDialogStyle)
                        .init(generalizersharelink,generalizersharebgpic)
                        .show();
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * fromError true shows only a failure dialog; false shows the error page, whose retry button
     * runs loadData, which here only calls the base class's version.
     */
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


    /**
     * Encodes generalizersharelink, which is the first entry's link when called from
     * getLinkSuccess, as a QR code 120dp square after UIUtils.dip2Px.
     */
    private void initTdcode() {

        Bitmap bitmap = UIUtils.createQRImage(generalizersharelink, UIUtils.dip2Px(120),
                UIUtils.dip2Px(120));

        if (bitmap == null) {
            SweetDialogUtil.showError(mActivity, "操作失败", "二维码生成失败");
        } else {
            mIvTdcode.setImageBitmap(bitmap);
        }
    }

    /**
     * A null or empty list goes straight to showEmpty. Otherwise the first entry sets the share
     * state, and then every entry becomes a card.
     */
    @Override
    public void getLinkSuccess(final List<Map<String, String>> list) {


        if (list != null && list.size() != 0) {

            // Keeps a reference to the caller's list, not a copy, so onPageSelected reads the same
            // entries that built the cards.
            mDatas = list;
            setContentSuccess(true);

            //分享二维码链接
            generalizersharelink = list.get(0).get("GENERALIZERSHARELINK");
            generalizersharebgpic = list.get(0).get("GENERALIZERSHAREBGPIC");
            mQrcodeposandriod = list.get(0).get("QRCODEPOSANDRIOD");

            DataContext.getInstance().setRyfScanPisition(mQrcodeposandriod);
            Log.d(TAG, "getLinkSuccess: mQrcodeposandriod = " + mQrcodeposandriod);
            // The code below reads pieces [2] and [3], so the string needs at least four
            // ';'-separated pieces, or an ArrayIndexOutOfBoundsException is thrown.
            String[] mQrcodeposandriod_array = mQrcodeposandriod.split(";");

            //动态获取底部间距
            Point size = new Point();
            // getRealSize includes the system bar areas, so the height is the full physical screen
            // height.
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlScan.getLayoutParams();
            // For a real height of 1920px, 1920 / 5.5 = 349.09, and the cast truncates it to a
            // 349px bottom margin. The same LayoutParams object is then handed to every CardItem.
            layoutParams.bottomMargin = (int) (size.y / 5.5);
            Log.d(TAG, "屏幕宽:" + size.x + "屏幕高:"+ size.y+ "下间距:" + (int)(size.y / 5.5));

            //=============设置viewpager
            mCardAdapter = new CardPagerAdapter(mActivity);
            for (int i = 0; i < list.size(); i++) {
                Bitmap qr_code_bitmap = null;

                // The side is the smaller of pieces [2] and [3]. For "0;0;300;250" it is 250px,
                // and this first-entry size applies to every card. Non-numeric pieces throw
                // NumberFormatException.
                if (Integer.valueOf(mQrcodeposandriod_array[2]) >=  Integer.valueOf(mQrcodeposandriod_array[3])){
                     qr_code_bitmap = UIUtils.createQRImage(list.get(i).get("GENERALIZERSHARELINK"), Integer.valueOf(mQrcodeposandriod_array[3]) ,Integer.valueOf(mQrcodeposandriod_array[3]));
                }else{
                    qr_code_bitmap = UIUtils.createQRImage(list.get(i).get("GENERALIZERSHARELINK"), Integer.valueOf(mQrcodeposandriod_array[2]) ,Integer.valueOf(mQrcodeposandriod_array[2]));
                }


                if (qr_code_bitmap == null) {
                    SweetDialogUtil.showError(mActivity, "操作失败", "二维码生成失败");
                    // Returning here leaves the pager without an adapter and skips initTdcode, and
                    // the cards added before the failure are never shown.
                    return;
                }
                mCardAdapter.addCardItem(new CardItem(list.get(i).get("GENERALIZERSHAREBGPIC")
                        ,qr_code_bitmap
                        ,layoutParams
                        ,mQrcodeposandriod_array));
            }

            // Receives 2dp converted to pixels by dpToPixels, for example 6.0 on a screen with
            // density 3.
            mFragmentCardAdapter = new CardFragmentPagerAdapter(getFragmentManager(),
                    dpToPixels(2, getContext()));

            mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
            // Each adapter gets its own transformer, so onClick can swap the pair together.
            mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);

            mViewPager.setAdapter(mCardAdapter);
            mViewPager.setPageTransformer(false, mCardShadowTransformer);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them while swiping.
            mViewPager.setOffscreenPageLimit(3);

            //viewpager监听页面改变
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Updating these two fields is what makes the share dialog use the selected
                    // page's poster and link.
                    generalizersharebgpic = mDatas.get(position).get("GENERALIZERSHAREBGPIC");
                    //改变二维码
                    generalizersharelink = mDatas.get(position).get("GENERALIZERSHARELINK");

                    Log.d(TAG, "选择="+ position +",背景图="+generalizersharebgpic+",二维码="+generalizersharelink);


                    //更改二维码坐标
                    String scan_postion = mDatas.get(position).get("QRCODEPOSANDRIOD");
                    String[] postion_array = scan_postion.split(";");

                    DataContext.getInstance().setRyfScanPisition(scan_postion);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlScan.getLayoutParams();
                    // Replaces the screen-derived margin from getLinkSuccess with the last piece
                    // of the selected entry's string, for example 200 from "0;0;0;200".
                    layoutParams.bottomMargin = postion_array[postion_array.length - 1] == null ? 320 : Integer.parseInt(postion_array[postion_array.length - 1].trim());
                    mRlScan.setLayoutParams(layoutParams);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            initTdcode();
        }else{
            showEmpty();
        }
    }





    /**
     * The first call swaps in the fragment adapter and the next call swaps back, with the matching
     * transformer each time.
     */
    @Override
    public void onClick(View v) {
            if (!mShowingFragments) {
                mViewPager.setAdapter(mFragmentCardAdapter);
                mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
            } else {
                mViewPager.setAdapter(mCardAdapter);
                mViewPager.setPageTransformer(false, mCardShadowTransformer);
            }

            mShowingFragments = !mShowingFragments;

    }
    /**
     * Multiplies dp by the display density, so 2dp at density 2.75 gives 5.5px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }



}
