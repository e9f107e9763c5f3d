/*
 * Runs the wallet tab: it shows the balance, a rotating ad pager and a top banner, and sends taps
 * on the service buttons to other screens. Three presenters fill the view through callbacks: the
 * whitelist result gates the loan entry, the banner callback loads the top image, and the wallet
 * presenter supplies the balance and resolves page addresses in getUrlSuccess. Most actions first
 * pass through the auth-status check, which can stop them with a prompt. The ad pager shows a very
 * large virtual range of pages on a fixed set of ImageViews. A self-reposting task scrolls it
 * while the tab is visible and no finger is on it.
 */
package com.ms.smart.fragment.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.smart.R;
import com.ms.smart.activity.BillActivity;
import com.ms.smart.activity.GetherHelpActivity;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.ServeBillActivity;
import com.ms.smart.activity.ShopActivity;
import com.ms.smart.activity.ShopScanActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.activity.UpgradeActivity;
import com.ms.smart.activity.WebViewActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.fragment.dialog.AuthDialogFragment;
import com.ms.smart.fragment.dialog.ExceptionFragment;
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl;
import com.ms.smart.presenter.impl.WalletPresenterImpl;
import com.ms.smart.presenter.impl.WhiteListPresenterImpl;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.presenter.inter.IWalletPresenter;
import com.ms.smart.presenter.inter.IWhitListPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.webview.ThreeDesUtil;
import com.ms.smart.viewInterface.IPicTextLinkView;
import com.ms.smart.viewInterface.IWalletView;
import com.ms.smart.viewInterface.IWhiteListView;
import com.squareup.picasso.Picasso;
import com.tencent.stat.StatService;
import com.braveno.sdk.BravenoWebViewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Built by onCreateView, which creates the views and presenters, and onViewCreated, which hands
 * the inflated layout to ProgressFragment. Data is first loaded in onLazyInitView, and
 * onSupportVisible/onSupportInvisible start and stop the pager's auto-scroll.
 */
public class WalletFragment extends ProgressFragment implements IWalletView,IWhiteListView,IPicTextLinkView {

    private static final String TAG = "TabThreeFragment";

    // 3DES key used to encode the app token for the loan page
    private static String cryptKey="REPLACE_WITH_24BYTE_KEY!";
    @ViewInject(R.id.tv_balance)
    private TextView mTvBalance;

    @ViewInject(R.id.iv_bg_wallet_top)
    private ImageView mIvBgTop;

    @ViewInject(R.id.viewpager)
    private ViewPager mVp;

    /**
     * One ImageView per ad URL, reused by every virtual pager position whose index modulo the list
     * size matches; null when there are no ads.
     */
    private List<ImageView> mDatas;

    private IWalletPresenter mPresenter;
    private IWhitListPresenter presenter;
    private IPicTextLinkPresenter picPresenter;

    /**
     * -1 means the balance has never been fetched, and onSupportVisible skips its 30-second
     * refresh until a first fetch sets a real time.
     */
    private long mLastRefreshTime = -1;

    /**
     * Non-null only while a scroll task is posted; startAutoPlay and stopAutoPlay keep this so at
     * most one task is queued at a time.
     */
    private AutoScrollTask mAutoScrollTask;
    /**
     * Set once by initAutoPlay, and false for zero or one ad, so later startAutoPlay calls from
     * visibility or touch do nothing.
     */
    private boolean mAutoPlayable;

    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    private View mContentView;

    /**
     * Filled by getWhiteData and read by clickBorrowMoney; they stay null until the whitelist
     * answer arrives.
     */
    private String rspcod;
    private String rspmsg;
    private String isimfocus;
    private String appToken;

    /**
     * Views are injected before initListenner and initAutoPlay because both use injected fields.
     * The view returned here is ProgressFragment's wrapper, not mContentView itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_wallet, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new WalletPresenterImpl(this);
        presenter = new WhiteListPresenterImpl(this);
        picPresenter =new PicTextLinkPresenterImpl(this);
        initListenner();
        initAutoPlay();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the inflated wallet layout into the wrapper so the loading, error and exception
        // states in this class can swap it in and out.
        setContentView(mContentView);
    }

    /**
     * Each button handler below that calls checkAuthStatus returns early when that check has shown
     * a prompt, so the target screen opens only for a status outside the blocked set.
     */
    @Event(R.id.btn_deposit)
    private void clickDeposit(View view) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(getContext(), MyAccountActivity.class));
    }

    @Event(R.id.btn_bill)
    private void clickBill(View view1) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(getContext(), BillActivity.class));
    }

    @Event(R.id.btn_shop)
    private void clickShop(View view1) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(mActivity, ShopActivity.class));
    }

    /**
     * This entry skips the auth check and opens the help screen with tag 5.
     */
    @Event(R.id.btn_violation)
    private void clickViolation(View view1) {
        Intent intent=new Intent(getContext(), GetherHelpActivity.class);
        intent.putExtra("HELP_TAG",5);
        startActivity(intent);
    }

    @Event(R.id.btn_rate)
    private void clickRate(View view1) {
        if (checkAuthStatus()) return;
        Intent intent = new Intent(mActivity, SimpleActivity.class);
        intent.putExtra("EXTRA_FRAGMENT", 7);
        startActivity(intent);
    }

    @Event(R.id.btn_shopscan)
    private void clickShopScan(View view1) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(mActivity, ShopScanActivity.class));
    }

    @Event(R.id.btn_servebill)
    private void clickServeBill(View view) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(mActivity, ServeBillActivity.class));
    }

    @Event(R.id.btn_upgrade)
    private void clickUpgrade(View view) {
        if (checkAuthStatus()) return;
        startActivity(new Intent(mActivity, UpgradeActivity.class));
    }

    /**
     * 贷款
     *
     * @param view
     */
    @Event(R.id.btn_borrowmoney)
    private void clickBorrowMoney(View view) {
        Log.d(TAG, "clickBorrowMoney: 2222222  rspcod = " + rspcod);

        if (checkAuthStatus()) return;

        // Any whitelist code other than "00" blocks the loan page, including null before
        // getWhiteData has run. The dialog text comes from DataContext's wallet message, not from
        // rspmsg.
        if (!"00".equals(rspcod)) {
            Log.d(TAG, "clickBorrowMoney: rspmsg = " + rspmsg);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage(DataContext.getInstance().getWalletMsg());
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            });
            builder.show();

        } else {
            // The app token is 3DES-encoded with cryptKey and trimmed before it is passed to the
            // web loader. If encoding throws, the trace is printed and appToken keeps the value
            // read from DataContext.
            appToken = DataContext.getInstance().getAppToken();
            ThreeDesUtil secs = new ThreeDesUtil();
            try {
                appToken = ThreeDesUtil.des3Encode(appToken, cryptKey).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "clickBorrowMoney: 999999999999999 appToken encoded");
            JSONObject pojo=new JSONObject();
            BravenoWebViewActivity.loadWeb(getContext(), "https://api.braveno.com/h5/RYFmicrofinanceSDK/bangnihuan/bangnihuanIndex.html?access_org=ryf&access_org_app=JH", appToken,pojo);
            // The same loan event is sent to both analytics trackers after the page is launched.
            MtaUtils.trackLoanEvent(getContext());
            StatService.trackCustomKVEvent(getContext(),"LoanEvent",null);
        }


    }

    /**
     * 锦信易付
     *
     * @param view
     */
    @Event(R.id.btn_credit)
    private void clickCredit(View view) {
        // Unlike the loan button, this entry does not check the whitelist code and passes the app
        // token unencoded.
        if (checkAuthStatus()) return;

        MtaUtils.trackConsumptionEvent(getContext());
        appToken = DataContext.getInstance().getAppToken();
        JSONObject pojo=new JSONObject();
        BravenoWebViewActivity.loadWeb(getContext(),"http://192.168.1.214:7000/h5/jxyf/index.html?abInstOrgNo=ZFT001&abProdNo=RYF001",appToken,pojo);
    }

    /**
     * Each view asks the presenter for its page address under a string tag. getUrlSuccess later
     * turns that tag into the page number given to WebViewActivity.
     */
    @Event({R.id.view_loan, R.id.view_credit_repay, R.id.view_credit_apply, R.id.view_credit_improve, R.id.view_zxcx, R.id.view_sign_phone, R.id.view_integral, R.id.view_tactics})
    private void clickUrl(View view) {
        switch (view.getId()) {
            case R.id.view_loan:
                if (checkAuthStatus()) return;
                MtaUtils.trackSupermarketEvent(getContext());
                mPresenter.checkUrl("9");
                break;
            case R.id.view_credit_repay:
                if (checkAuthStatus()) return;
                mPresenter.checkUrl("2");
                break;
            case R.id.view_credit_apply:
                if (checkAuthStatus()) return;
                MtaUtils.trackApplyEvent(getContext());
                mPresenter.checkUrl("3");
                break;
            case R.id.view_credit_improve:
                if (checkAuthStatus()) return;
                MtaUtils.trackImproveEvent(getContext());
                mPresenter.checkUrl("4");
                break;
            case R.id.view_zxcx:
                if (checkAuthStatus()) return;
                mPresenter.checkUrl("1");

                break;
            case R.id.view_sign_phone:
                if (checkAuthStatus()) return;
                mPresenter.checkUrl("6");
                break;
            case R.id.view_integral:
                if (checkAuthStatus()) return;
                mPresenter.checkUrl("7");
                break;
            case R.id.view_tactics:
                if (checkAuthStatus()) return;
                mPresenter.checkUrl("8");
                break;
        }
    }

    /**
     * Setup for pull-to-refresh. Horizontal drags are ignored so swipes on the ad pager do not
     * start a pull, and the header's last-update time is tied to this fragment.
     */
    private void initListenner() {

        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {


                // With a blocked auth status the spinner is closed at once so the header does not
                // stay stuck. Otherwise the balance refresh is started.
                if (isStatus()) {
                    frame.refreshComplete();
                    return;
                }
                mPresenter.refreshBalance();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    /**
     * Whitelist and banner data load for every user. The balance loads and the refresh clock
     * starts only when the auth status is not blocked.
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        presenter.getWhiteList();
        picPresenter.getPicTextLink("loanTopImage");
        if (isStatus()) return;
        mPresenter.getBalance();
        mLastRefreshTime = System.currentTimeMillis();

    }

    /**
     * initAdData returns true when auto-scroll makes no sense, meaning zero or one ad.
     */
    private void initAutoPlay() {
        if (initAdData()) {
            mAutoPlayable = false;
        } else {
            mAutoPlayable = true;
            startAutoPlay();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAutoPlay();

        // Example: a balance fetched at t=0 and a return to the tab at t=31 s triggers a new
        // fetch, while a return at t=20 s does not.
        if (mLastRefreshTime != -1 && (System.currentTimeMillis() - mLastRefreshTime) > 30000) {
            if (isStatus()) return;
            mPresenter.getBalance();
            mLastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopAutoPlay();
    }


    /**
     * Builds the ad views from the cached URL list and sets the adapter. Two ads are doubled to
     * four so the pages on either side of the current one use different ImageViews instead of
     * fighting over the same one.
     */
    private boolean initAdData() {
        List<String> data = InfoContext.getInstance().getPicAds();
        if (data.size() == 0) {
            mDatas = null;
            return true;
        } else if (data.size() == 2) {
            data.addAll(data);
        }

        mDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mDatas.add(iv);
        }

        ADAdapter adapter = new ADAdapter();
        mVp.setAdapter(adapter);
        // A single ad gets a count of 1 from ADAdapter, so there is no centring, no touch listener
        // and no auto-scroll.
        if (data.size() == 1) {
            return true;
        }

        // start in the middle of the virtual range so the pager can scroll both ways
        int pos = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % mDatas.size());
        mVp.setCurrentItem(pos);

        initPagerListener();

        return false;
    }

    private void initPagerListener() {
        // A finger down pauses auto-scroll, and lifting it or a cancel resumes it. Returning false
        // lets the pager still handle the swipe itself.
        mVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoPlay();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Both conditions are needed: the null check stops a second task from being queued, and the
     * flag blocks auto-scroll for zero or one ad.
     */
    private void startAutoPlay() {
        if (mAutoScrollTask == null && mAutoPlayable) {
            mAutoScrollTask = new AutoScrollTask();
            mAutoScrollTask.start();
        }
    }

    private void stopAutoPlay() {
        if (mAutoScrollTask == null) {
            return;
        }
        mAutoScrollTask.stop();
        mAutoScrollTask = null;
    }

    /**
     * isUpload picks between a light overlay for an action in progress and replacing the whole
     * content with the progress state.
     */
    @Override
    public void showLoading(boolean isUpload) {
        if (isUpload) {
            setUploadingShow(true);
        } else {
            setContentShown(false);
        }
    }


    @Override
    public void hideLoading(boolean isUpload) {
        if (isUpload) {
            setUploadingShow(false);
        } else {
            setContentShown(true);
        }
    }

    /**
     * Failed actions get a dialog and leave the page as it is. A failed page load shows the error
     * state with its button hidden, so there is no retry from there.
     */
    @Override
    public void showError(String errorCode, String errorMsg, boolean isUpload) {
        if (isUpload) {
            SweetDialogUtil.showError(mActivity, "操作失败", errorMsg);
        } else {
            setContentError(true);
            setErrorText(errorMsg);
            setErrorButtonVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String msg, boolean isUpload) {
        if (isUpload) {
            ExceptionFragment.newInstance(msg).show(getFragmentManager(), null);
        } else {
            setContentException(true);
            setExceptionText(msg);
            // Retrying from the exception view reloads the balance only when the auth status is
            // not blocked.
            setOnExceptionClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isStatus()) return;
                    mPresenter.getBalance();
                }
            });
        }
    }

    /**
     * The tag must be a decimal string or parseInt throws NumberFormatException. An unmatched
     * number leaves page at -1. For example, tag "9", which view_loan requests, gives page 27.
     */
    @Override
    public void getUrlSuccess(String tag, String url) {
        int page = -1;
        switch (Integer.parseInt(tag)) {
            case 1:
                page = 15;
                break;
            case 2:
                page = 16;
                break;
            case 3:
                page = 12;
                break;
            case 4:
                page = 17;
                break;
            case 5:
                page = 18;
                break;
            case 6:
                page = 2;
                break;
            case 7:
                page = 25;
                break;
            case 8:
                page = 26;
                break;
            case 9:

                page = 27;
                break;

        }


        // The callback can arrive after the fragment is detached, and starting an activity then
        // would fail.
        if (!isAdded()) return;

        Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_PAGE", page);
        intent.putExtra("EXTRA_URL", url);
        startActivity(intent);
    }

    /**
     * Returns true when the action must stop. Statuses "6" and "7" and status "3" open the auth
     * dialog, and "5" only shows a toast. A null status from DataContext would throw here.
     */
    private boolean checkAuthStatus() {
        if (DataContext.getInstance().getAuthStatus().equals("6") || DataContext.getInstance().getAuthStatus().equals("7")) {
            goAuthPageDialog("您尚未进行实名认证,是否立即认证?");
            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("3")) {

            goAuthPageDialog("实名认证未通过,立即重新认证?");
            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("5")) {
            Toast.makeText(getActivity(), "实名认证正在审核中,请稍后再试", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same status set as checkAuthStatus but with no prompt, for background loads that should
     * quietly skip.
     */
    private boolean isStatus() {
        if (DataContext.getInstance().getAuthStatus().equals("6") || DataContext.getInstance().getAuthStatus().equals("7")) {


            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("3")) {


            return true;
        } else if (DataContext.getInstance().getAuthStatus().equals("5")) {


            return true;
        } else {
            return false;
        }

    }

    private void goAuthPageDialog(String msg) {
        AuthDialogFragment authDialogFragment = new AuthDialogFragment();
        authDialogFragment.show(getFragmentManager(), "auth");
    }

    /**
     * Keys missing from the map leave the matching field null, which clickBorrowMoney treats as
     * not approved.
     */
    @Override
    public void getWhiteData(Map<String, String> map) {
        rspcod = map.get("RSPCOD");
        rspmsg = map.get("RSPMSG");
        isimfocus = map.get("ISIMFOCUS");
        Log.d(TAG, "clickBorrowMoney: 333333  rspcod = " + rspcod + "   rspmsg = " + rspmsg + "   isimfocus = " + isimfocus);
    }

    @Override
    public void setDataPicText(List<Map<String, String>> mapList,String key) {

        // An empty list leaves the top image as it is. Otherwise the first entry's imageurl is
        // loaded into it with a placeholder.
        if (mapList.size()<1) return;

        String url = mapList.get(0).get("imageurl");
        String opentype = mapList.get(0).get("opentype");
        String andriodopenaddress = mapList.get(0).get("andriodopenaddress");
        String iosopenaddress = mapList.get(0).get("iosopenaddress");
        String expirydate = mapList.get(0).get("expirydate");

        Log.d(TAG, "setDataPicText: ");

        Picasso.with(mActivity).load(url).placeholder(R.drawable.ad_placeholder).into(mIvBgTop);

    }

    /**
     * Pages are never removed in destroyItem. Instead, instantiateItem detaches the reused
     * ImageView from any old parent before adding it, so one view is never attached twice.
     */
    private class ADAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (mDatas != null) {
                // More than one ad gives an effectively endless range for circular swiping, with
                // the position reduced modulo the list size in instantiateItem.
                return mDatas.size() > 1 ? Integer.MAX_VALUE : mDatas.size() ;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int currentPos = position % mDatas.size();

            Logger.d(TAG, "instantiateItem:" + currentPos);
            final ImageView imageView = mDatas.get(currentPos);

            List<String> data = InfoContext.getInstance().getPicAds();
            Picasso.with(mActivity).load(data.get(currentPos)).placeholder(R.drawable.ad_placeholder).into(imageView);

            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }
            container.addView(imageView);

            return imageView;
        }
    }

    /**
     * Posts itself on the UI handler with a 4-second delay. Each run moves one page forward and
     * posts again, until stop removes the pending post.
     */
    class AutoScrollTask implements Runnable {

        public void start() {

            UIUtils.postTaskDelay(this, 4000);
        }

        public void stop() {
            UIUtils.removeTask(this);
        }

        @Override
        public void run() {
            int pos = mVp.getCurrentItem() + 1;
            if (pos > Integer.MAX_VALUE) {
                pos = 0;
            }

            mVp.setCurrentItem(pos);
            start();
        }
    }

}
