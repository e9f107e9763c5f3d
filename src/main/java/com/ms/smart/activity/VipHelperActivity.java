/*
 * Shows the VIP accelerator page: summary figures requested through VipHelperPresenter, and one
 * paged list that is either invitee records (isLeft true, filtered by flag) or stockholder income
 * records (isLeft false, filtered by stockHolder). Two copies of the invite and income headers
 * each open a bottom dialog; picking an option updates both copies, stores the filter and sets
 * isUser, then the dismiss listeners rotate the arrow back through scaleAnimation, whose end calls
 * getData(true). getData sends the requests, and results come back through the MyView callbacks,
 * which replace or append adapter data and finish the refresh layout. A scroll listener fades in
 * the title bar and switches the status bar icon colour.
 */
package com.ms.smart.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.adapter.VipHelperInviteAdapter;
import com.ms.smart.adapter.VipHelperMoneyAdapter;
import com.ms.smart.bean.INVITERINFOSBean;
import com.ms.smart.bean.PMSTOCKHOLDERRECORDSBean;
import com.ms.smart.contract.VipHelperContract;
import com.ms.smart.presenter.VipHelperPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.XmlHelper;
import com.ms.smart.view.MediumBoldTextView;
import com.ms.smart.view.TitleView;
import com.ms.smart.view.common.DialogBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Describe:vip加速器 首页
 */
public class VipHelperActivity extends BaseMvpActivity implements VipHelperContract.MyView {

    private LinearLayout llTopImage, llTitle, llOpen, llClose;
    private TitleView mTitleView;
    private RecyclerView recyclerView;
    private TextView tvInvite, tvInvite1, tvAllMoney, tvAllMoney1;
    /**
     * Package-private rather than private because the four dismiss listener classes in this
     * package read these arrow views to rotate them back when their dialog closes.
     */
    TextView tvInviteAnim, tvAllMoneyAnim, tvInviteAnim1, tvAllMoneyAnim1;
    private MediumBoldTextView tvTodayMoney, tvTodayMy, tvAllProfit, tvAllNum, tvSuccessNum, tvInviteMoney;
    private NestedScrollView scrollview;
    private SmartRefreshLayout refresh;
    private LinearLayout llEmpty;

    /**
     * Scroll distance over which the title bar fades from transparent to white; only set after the
     * first layout pass, as the top area height minus UIUtils.dip2Px(81).
     */
    private int imageHeight;
    /**
     * page is 1-based and advanced by getData before each load more; size is both the requested
     * page length and the threshold that decides whether load more stays enabled.
     */
    private int page = 1, size = 10;

    private VipHelperContract.MyPresenter mMyPresenter;

    private VipHelperMoneyAdapter vipHelperAdapter;
    private VipHelperInviteAdapter mVipHelperInviteAdapter;

    /**
     * Chooses which query getData sends and which adapter the refresh callback installs: true
     * means the invitee list filtered by flag, false the stockholder list filtered by stockHolder.
     */
    private boolean isLeft = true;                        //是否是邀请
    /**
     * flag is set by the invite dialog: null for 全部邀请, "1" for 邀请成功, "0" for 待升级. Both filters
     * persist while the other list is shown.
     */
    private String stockHolder = null, flag = null;        //stockholderProfit 股东收益 stockholderReturn 邀请收益 null 全部
    /**
     * Holds only the most recent arrow rotation, whichever view it ran on; onDestroy resets it.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Used after dividing amounts by 100, so "12345" is shown as "123.45" and "5" as "0.05".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * Set by every dialog option and read by the closing rotation's callbacks: when true they show
     * loading and reload page 1. Cleared at each animation end, so cancelling or tapping outside
     * closes the dialog without a reload.
     */
    private boolean isUser = false;//是否要刷新数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop the content is laid out behind a transparent status bar, so the top area
        // reaches the top edge; setDarkBar later keeps LAYOUT_FULLSCREEN for the same reason.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // initView must run first because initData and initAdapter use the views it binds; the
        // presenter is then created before the first getData call, which calls it directly.
        initView();
        initData();
        initAdapter();

        mMyPresenter = new VipHelperPresenter(this);
        // First load: page 1, the summary figures and the unfiltered invitee list, since isLeft
        // starts true and flag null.
        getData(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Binds the views and wires the four filter headers: ll_invite and ll_invite1 open the invite
     * dialog, ll_allMoney and ll_allMoney1 the income dialog. Every option writes the same text
     * and colours to both header copies, so the two copies show the same selection. No option
     * loads data itself; it only records the filter and isUser and leaves the reload to the
     * closing arrow animation.
     */
    private void initView() {
        llTopImage = findViewById(R.id.ll_topImage);
        llTitle = findViewById(R.id.ll_title);
        mTitleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        tvInvite = findViewById(R.id.tv_invite);
        tvInvite1 = findViewById(R.id.tv_invite1);
        tvAllMoney = findViewById(R.id.tv_allMoney);
        tvAllMoney1 = findViewById(R.id.tv_allMoney1);
        tvInviteAnim = findViewById(R.id.tv_inviteAnim);
        tvInviteAnim1 = findViewById(R.id.tv_inviteAnim1);
        tvAllMoneyAnim = findViewById(R.id.tv_allMoneyAnim);
        tvAllMoneyAnim1 = findViewById(R.id.tv_allMoneyAnim1);
        scrollview = findViewById(R.id.observableScrollView);
        llOpen = findViewById(R.id.ll_open);
        llClose = findViewById(R.id.ll_close);
        tvTodayMoney = findViewById(R.id.tv_todayMoney);
        tvTodayMy = findViewById(R.id.tv_todayMy);
        tvAllProfit = findViewById(R.id.tv_allProfit);
        tvAllNum = findViewById(R.id.tv_allNum);
        tvSuccessNum = findViewById(R.id.tv_successNum);
        tvInviteMoney = findViewById(R.id.tv_inviteMoney);
        refresh = findViewById(R.id.refresh);
        llEmpty = findViewById(R.id.ll_empty);

        // Opening rotates this header's arrow 0 to 180 degrees; InviteDismissListener rotates it
        // back when the dialog closes by any route.
        findViewById(R.id.ll_invite).setOnClickListener(v -> {
            scaleAnimation(true, tvInviteAnim);
            // The same dialog_vip_select layout serves both filters; the three option labels are
            // filled in by setBandData.
            new DialogBuilder(this)
                    .setContentView(R.layout.dialog_vip_select)
                    .isMatchWidth(true)
                    .setGravity(Gravity.BOTTOM)
                    .isCancelOutSide(true)
                    .setOnDialogDismiss(new InviteDismissListener(this))
                    .setBandData((view, dialog) -> {
                        TextView text1 = view.findViewById(R.id.tv_text1);
                        TextView text2 = view.findViewById(R.id.tv_text2);
                        TextView text3 = view.findViewById(R.id.tv_text3);
                        View text4 = view.findViewById(R.id.tv_cancle);
                        // Cancel only dismisses; isUser stays false, so the closing rotation does
                        // not reload.
                        text4.setOnClickListener(v1 -> dialog.dismiss());
                        text1.setText("全部邀请");
                        text2.setText("邀请成功");
                        text3.setText("待升级");
                        // dismiss comes before the state changes, yet the reload still sees the
                        // new filter: getData only runs at the end of the 500 ms closing rotation,
                        // after this handler has finished on the UI thread.
                        text1.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            // Blue marks the active list header and grey the other one; the header
                            // text becomes the chosen option label.
                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text1.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text1.getText().toString());
                            // null requests all invitees; isLeft true makes the coming refresh
                            // query and show the invitee list.
                            flag = null;
                            isLeft = true;
                        });
                        text2.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text2.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text2.getText().toString());
                            // "1" is the value sent for the 邀请成功 option.
                            flag = "1";
                            isLeft = true;
                        });
                        text3.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text3.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text3.getText().toString());
                            // "0" is the value sent for the 待升级 option.
                            flag = "0";
                            isLeft = true;
                        });
                    }).build().show();
        });
        // Income dialog: same structure as the invite dialog, but options set isLeft false and
        // choose stockHolder, with the income header highlighted instead.
        findViewById(R.id.ll_allMoney).setOnClickListener(v -> {
            scaleAnimation(true, tvAllMoneyAnim);
            new DialogBuilder(this)
                    .setContentView(R.layout.dialog_vip_select)
                    .isMatchWidth(true)
                    .setGravity(Gravity.BOTTOM)
                    .setOnDialogDismiss(new AllMoneyDismissListener(this))
                    .isCancelOutSide(true)
                    .setBandData((view, dialog) -> {
                        View text4 = view.findViewById(R.id.tv_cancle);
                        text4.setOnClickListener(v1 -> dialog.dismiss());
                        TextView text1 = view.findViewById(R.id.tv_text1);
                        TextView text2 = view.findViewById(R.id.tv_text2);
                        TextView text3 = view.findViewById(R.id.tv_text3);
                        text1.setText("总收益");
                        text2.setText("邀请收益");
                        text3.setText("股东收益");
                        text1.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text1.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text1.getText().toString());
                            isLeft = false;
                            // null requests every income type; the other two options pass the
                            // server type names listed on the field.
                            stockHolder = null;
                        });
                        text2.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text2.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text2.getText().toString());
                            isLeft = false;
                            stockHolder = "stockholderReturn";
                        });
                        text3.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text3.getText().toString());

                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text3.getText().toString());
                            isLeft = false;
                            stockHolder = "stockholderProfit";
                        });
                    }).build().show();
        });
        // Second copy of the invite handler: it updates the '1' views first and then the others,
        // ending in the same state, and rotates tvInviteAnim1 instead.
        findViewById(R.id.ll_invite1).setOnClickListener(v -> {
            scaleAnimation(true, tvInviteAnim1);
            new DialogBuilder(this)
                    .setContentView(R.layout.dialog_vip_select)
                    .isMatchWidth(true)
                    .setGravity(Gravity.BOTTOM)
                    .isCancelOutSide(true)
                    .setOnDialogDismiss(new Invite1DismissListener(this))
                    .setBandData((view, dialog) -> {
                        View text4 = view.findViewById(R.id.tv_cancle);
                        text4.setOnClickListener(v1 -> dialog.dismiss());
                        TextView text1 = view.findViewById(R.id.tv_text1);
                        TextView text2 = view.findViewById(R.id.tv_text2);
                        TextView text3 = view.findViewById(R.id.tv_text3);
                        text1.setText("全部邀请");
                        text2.setText("邀请成功");
                        text3.setText("待升级");
                        text1.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text1.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text1.getText().toString());
                            flag = null;
                            isLeft = true;
                        });
                        text2.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text2.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text2.getText().toString());
                            flag = "1";
                            isLeft = true;
                        });
                        text3.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setTextColor(Color.parseColor("#333333"));
                            tvInvite1.setText(text3.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setTextColor(Color.parseColor("#333333"));
                            tvInvite.setText(text3.getText().toString());
                            flag = "0";
                            isLeft = true;
                        });
                    }).build().show();
        });
        // Second copy of the income handler, with the same end state; its dismiss listener rotates
        // tvAllMoneyAnim1.
        findViewById(R.id.ll_allMoney1).setOnClickListener(v -> {
            scaleAnimation(true, tvAllMoneyAnim1);
            new DialogBuilder(this)
                    .setContentView(R.layout.dialog_vip_select)
                    .isMatchWidth(true)
                    .setGravity(Gravity.BOTTOM)
                    .setOnDialogDismiss(new AllMoney1DismissListener(this))
                    .isCancelOutSide(true)
                    .setBandData((view, dialog) -> {
                        View text4 = view.findViewById(R.id.tv_cancle);
                        text4.setOnClickListener(v1 -> dialog.dismiss());
                        TextView text1 = view.findViewById(R.id.tv_text1);
                        TextView text2 = view.findViewById(R.id.tv_text2);
                        TextView text3 = view.findViewById(R.id.tv_text3);
                        text1.setText("总收益");
                        text2.setText("邀请收益");
                        text3.setText("股东收益");
                        text1.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text1.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text1.getText().toString());
                            stockHolder = null;
                            isLeft = false;
                        });
                        text2.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text2.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text2.getText().toString());
                            stockHolder = "stockholderReturn";
                            isLeft = false;
                        });
                        text3.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            isUser = true;
                            tvInvite1.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney1.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney1.setText(text3.getText().toString());

                            tvInvite.setTextColor(Color.parseColor("#333333"));
                            tvAllMoney.setTextColor(Color.parseColor("#0c57d1"));
                            tvAllMoney.setText(text3.getText().toString());
                            stockHolder = "stockholderProfit";
                            isLeft = false;
                        });
                    }).build().show();
        });

        // Pull-to-refresh reloads page 1 and the summary; load more asks for the next page with
        // the current list and filter.
        refresh.setOnRefreshListener(refreshLayout -> getData(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getData(false));
    }

    /**
     * A refresh resets page to 1 and also reloads the summary figures; load more only advances
     * page, e.g. from 1 to 2, before the request. isRefresh and isLeft go along with the request
     * so the callback knows whether to replace or append and which adapter to install.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mMyPresenter.getVipData();
        } else {
            // Advanced before the request; getDataFail steps it back if this load more fails, so a
            // retry asks for the same page.
            page++;
        }
        if (isLeft) {
            mMyPresenter.queryInviterList(String.valueOf(size), String.valueOf(page), flag, isRefresh, isLeft);
        } else {
            mMyPresenter.queryStockholderList(String.valueOf(size), String.valueOf(page), stockHolder, isRefresh, isLeft);
        }
    }

    private void initData() {
        mTitleView.init(this);
        mTitleView.setLeftImg(R.drawable.ic_baseline_arrow_back_ios_25);
        mTitleView.setTitleTextColor(Color.WHITE);
        // The top area's height is only known after layout. The listener removes itself on its
        // first call so it runs once, and the scroll listener is attached only then, so
        // imageHeight is set before any scroll event is handled.
        llTopImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a top area 600 px tall with dip2Px(81) giving 243 px leaves a fade
                // distance of 357 px.
                imageHeight = llTopImage.getHeight() - UIUtils.dip2Px(81);
                scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Three bands: at the top the bar is transparent with white title and back
                    // icon; inside the fade distance its alpha grows with scroll; past it the bar
                    // is white with dark title, dark status icons and llClose shown instead of
                    // llOpen.
                    if (scrollY <= 0) {
                        llOpen.setVisibility(View.VISIBLE);
                        llClose.setVisibility(View.INVISIBLE);
                        mTitleView.setLeftImg(R.drawable.ic_baseline_arrow_back_ios_25);
                        mTitleView.setTitleTextColor(Color.WHITE);
                        llTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        setDarkBar(false);
                    } else if (scrollY < imageHeight) {
                        // Example: imageHeight 357 and scrollY 119 give scale 0.333 and alpha 85
                        // after the int cast truncates.
                        float scale = (float) scrollY / (float) imageHeight;
                        float alpha = 255 * scale;
                        llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        mTitleView.setLeftImg(R.drawable.ic_baseline_arrow_back_ios_25);
                        mTitleView.setTitleTextColor(Color.WHITE);
                        setDarkBar(false);
                        llClose.setVisibility(View.INVISIBLE);
                        llOpen.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setBackgroundColor(Color.WHITE);
                        mTitleView.setLeftImg(R.drawable.ic_round_arrow_back_ios_24);
                        mTitleView.setTitleTextColor(Color.parseColor("#333333"));
                        setDarkBar(true);
                        llOpen.setVisibility(View.INVISIBLE);
                        llClose.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    /**
     * setSystemUiVisibility replaces the whole flag set, so each branch lists every flag it keeps.
     * The light-status-bar flag gives dark icons over the white title bar and needs API 23 (M),
     * hence the check; below that the icons are left unchanged.
     */
    public void setDarkBar(boolean isDark) {
        if (isDark) {
            //当前为白色，改黑色文字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Both adapters are created once and kept for the activity's life; the invite adapter is
     * installed first to match isLeft starting true, and the refresh callbacks swap between them.
     */
    private void initAdapter() {
        vipHelperAdapter = new VipHelperMoneyAdapter();
        mVipHelperInviteAdapter = new VipHelperInviteAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mVipHelperInviteAdapter);
    }

    /**
     * Rotates an arrow around its centre, 0 to 180 degrees on open and 180 to 0 on close, linearly
     * over 500 ms. The closing rotation also drives the reload: when isUser is set it shows
     * loading at its start and calls getData(true) at its end.
     */
    final void scaleAnimation(final boolean isOpen, View view) {
        if (isOpen) {
            //向上
            view.clearAnimation();
            rotateAnimation = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            view.clearAnimation();
            rotateAnimation = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // The listener captures isOpen, so only a closing rotation can start a reload, while both
        // kinds clear isUser.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isOpen && isUser) {
                    showLoading(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isOpen && isUser) {
                    getData(true);
                }
                // Cleared whether or not a reload happened, so the next close without a choice
                // does nothing.
                isUser = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // fillAfter keeps the arrow at 180 degrees while the dialog stays open instead of snapping
        // back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setDetachWallpaper(true);
        view.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            // Resets the last rotation and drops the reference when the activity is destroyed.
            rotateAnimation.reset();
            rotateAnimation = null;
        }
    }

    /**
     * Amount fields are divided by 100 and shown with two decimals, e.g. "12345" becomes "123.45";
     * missing or empty amounts show "0.00" and missing counts "0", while counts are shown as
     * received. One catch covers the whole block, so a non-numeric amount stops parsing there and
     * later fields keep their previous text.
     */
    @Override
    public void getVipDataSuccess(Map<String, String> dataMap) {
        hideLoading(false);
        // 解析数据
        try {
            String platformamount = dataMap.get("PLATFORMAMOUNT");
            if (!TextUtils.isEmpty(platformamount)) {
                tvTodayMoney.setText(mDecimalFormat.format(Double.parseDouble(platformamount) / 100));
            } else {
                tvTodayMoney.setText("0.00");
            }
            String yesterdayprofit = dataMap.get("YESTERDAYPROFIT");
            if (!TextUtils.isEmpty(yesterdayprofit)) {
                tvTodayMy.setText(mDecimalFormat.format(Double.parseDouble(yesterdayprofit) / 100));
            } else {
                tvTodayMy.setText("0.00");
            }
            String totalProfit = dataMap.get("SUMPROFIT");
            if (!TextUtils.isEmpty(totalProfit)) {
                tvAllProfit.setText(mDecimalFormat.format(Double.parseDouble(totalProfit) / 100));
            } else {
                tvAllProfit.setText("0.00");
            }

            String totalCount = dataMap.get("INVITERTOTAL");
            if (!TextUtils.isEmpty(totalCount)) {
                tvAllNum.setText(totalCount);
            } else {
                tvAllNum.setText("0");
            }
            String successCount = dataMap.get("INVITERSUCCESS");
            if (!TextUtils.isEmpty(successCount)) {
                tvSuccessNum.setText(successCount);
            } else {
                tvSuccessNum.setText("0");
            }
            String inviterProfit = dataMap.get("INVITERPROFIT");
            if (!TextUtils.isEmpty(inviterProfit)) {
                tvInviteMoney.setText(mDecimalFormat.format(Double.parseDouble(inviterProfit) / 100));
            } else {
                tvInviteMoney.setText("0.00");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryStockholderList(Map<String, String> resultMap, boolean isRefresh, boolean isLeft) {
        hideLoading(false);

        // The "result" entry is parsed by XmlHelper into one bean per PMSTOCKHOLDERRECORDS
        // element.
        String result = resultMap.get("result");

        List<PMSTOCKHOLDERRECORDSBean> pmStockHolderRecordsBeanList = XmlHelper.getInstance().getList(PMSTOCKHOLDERRECORDSBean.class, result, "PMSTOCKHOLDERRECORDS");
        // Load more stays enabled only when a full page arrived: with size 10, 10 records mean
        // more may follow, 7 mean this was the last page.
        refresh.setEnableLoadMore(pmStockHolderRecordsBeanList.size() >= size);
        // The isLeft parameter shadows the field and carries the value at request time. The
        // adapter is only swapped on a refresh; load more appends to the adapter already shown.
        if (isRefresh && !isLeft) recyclerView.setAdapter(vipHelperAdapter);
        if (isRefresh) {
            refresh.finishRefresh();
            vipHelperAdapter.refreshData(pmStockHolderRecordsBeanList);
        } else {
            vipHelperAdapter.addMoreData(pmStockHolderRecordsBeanList);
            refresh.finishLoadMore();
        }
        // Checks the adapter's whole data, so an empty later page does not show the empty view
        // while earlier pages are listed.
        if (vipHelperAdapter.getData().isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryInviterList(Map<String, String> resultMap, boolean isRefresh, boolean isLeft) {
        hideLoading(false);

        String result = resultMap.get("result");
        // Same flow as queryStockholderList, for INVITERINFOS elements and the invite adapter,
        // installed on a refresh when isLeft was true.
        List<INVITERINFOSBean> pmStockHolderRecordsBeanList = XmlHelper.getInstance().getList(INVITERINFOSBean.class, result, "INVITERINFOS");
        refresh.setEnableLoadMore(pmStockHolderRecordsBeanList.size() >= size);
        if (isRefresh && isLeft) recyclerView.setAdapter(mVipHelperInviteAdapter);
        if (isRefresh) {
            refresh.finishRefresh();
            mVipHelperInviteAdapter.refreshData(pmStockHolderRecordsBeanList);
        } else {
            mVipHelperInviteAdapter.addMoreData(pmStockHolderRecordsBeanList);
            refresh.finishLoadMore();
        }
        if (mVipHelperInviteAdapter.getData().isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFail() {
        hideLoading(false);
        // Only a failed load more (state Loading with page above 1) steps page back, undoing
        // getData's increment so the next load more retries that page.
        if (refresh.getState() == RefreshState.Loading && page > 1) page--;
        // Both indicators are finished because the failure callback does not say which request
        // failed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_helper;
    }

    protected boolean isUseInitSystemBar() {
        return false;
    }

    /**
     * Returns false; the status bar icon colour is instead switched by setDarkBar as the page
     * scrolls.
     */
    @Override
    protected boolean isUserDarkBars() {
        return false;
    }


}
