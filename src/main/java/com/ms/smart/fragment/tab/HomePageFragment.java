/*
 * Builds a dashboard showing a withdrawable balance, reward totals and daily merchant counts, and
 * sends each tile tap to another screen or a web page. HomePresenterImpl answers setData with
 * balance fields, which are stored in the DataContext singleton. IHelperHomePresenterImpl answers
 * setHelperHome with rewards and counts, and PicTextLinkPresenterImpl answers setDataPicText with
 * a notice that is shown as a dialog. onResume and the wallet tap read the values setData left in
 * DataContext, so they show nothing or toast an error until that response has arrived.
 */
package com.ms.smart.fragment.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.ryfzs.AgentManageActivity;
import com.ms.smart.ryfzs.HomeDealDayActivity;
import com.ms.smart.ryfzs.HomeDealHistoricalActivity;
import com.ms.smart.ryfzs.HomeMyBusinessActivity;
import com.ms.smart.ryfzs.HomeMyTerminalActivity;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.presenter.HomePresenterImpl;
import com.ms.smart.ryfzs.presenter.IHelperHomePresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IHelperHomePresenter;
import com.ms.smart.ryfzs.viewinterface.IHelperHomeView;
import com.ms.smart.ryfzs.viewinterface.IHomePresenter;
import com.ms.smart.ryfzs.viewinterface.IHomeView;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.MyAdvertisementView;
import com.ms.smart.view.webview.CreditLoanActivity;
import com.ms.smart.view.webview.ThreeDesUtil;
import com.ms.smart.viewInterface.IPicTextLinkView;
import com.braveno.sdk.BravenoWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HomePageFragment extends ProgressRyfzsFragment implements IHomeView, IHelperHomeView, IPicTextLinkView {
    private static final String TAG = "HomePageFragment";
    @ViewInject(R.id.home_page_balance)
    private TextView tvBalance;
    private Context mContext;
    private IHomePresenter mPresenter;
    private IHelperHomePresenter presenter;
    private IPicTextLinkPresenter picPresenter;
    private String  appToken;
    /**
     * Key passed to ThreeDesUtil.des3Encode when clickLogin encodes the token for the web page.
     */
    private static String cryptKey = "YOUR_CRYPT_KEY";
    @ViewInject(R.id.tv_yesterday_separation)
    private TextView tvYesterDay;
    @ViewInject(R.id.tv_add_separation)
    private TextView tvAddSeparation;
    @ViewInject(R.id.tv_new_businesses)
    private TextView tvNewBusinesses;
    @ViewInject(R.id.tv_traders_businesses)
    private TextView tvTraders;
    @ViewInject(R.id.tv_stroke_count)
    private TextView tvStrokeCount;
    /**
     * Starts at -1; setData sets it to the current time on each balance response.
     */
    private long mLastRefreshTime = -1;

    @Override
    protected void initFragment() {
        mPresenter = new HomePresenterImpl(this);
        presenter = new IHelperHomePresenterImpl(this);
        picPresenter = new PicTextLinkPresenterImpl(this);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        mContext = inflater.getContext();
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    protected void initData() {
        // Shows the content at once in its success state, since display does not wait on any
        // response.
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        picPresenter.getPicTextLink("agentnotifyMsgImage");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted through UIUtils.postTaskDelay with zero delay rather than run inline. It writes
        // withdrawmaxval into tvBalance, the same view setHelperHome fills with DOREWARD, so
        // whichever runs last decides the text.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(DataContext.getInstance().getWithdrawmaxval())) {
                    Log.d(TAG, "run:  = " + DataContext.getInstance().getWithdrawmaxval() + "  第一个111111");
                    // A non-numeric stored value makes Long.valueOf throw NumberFormatException
                    // inside the posted task.
                    String coin = ZftUtils.fen2Display(Long.valueOf(DataContext.getInstance().getWithdrawmaxval()));
                    tvBalance.setText(coin);
                }
            }
        }, 0);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The two requests answer separately, in setData and setHelperHome.
        mPresenter.getBalance();
        presenter.getHelperHome();
    }

    @Override
    public void setData(Map<String, String> map) {
        // Stores withdrawmaxval, cash_ac_bal and taxpoint in DataContext for onResume and the
        // wallet tap. The formatted coin and ac_status are only logged.
        mLastRefreshTime = System.currentTimeMillis();
        setContentSuccess(true);
        String cashAcBal = map.get("cash_ac_bal");
        String withdrawmaxval = map.get("withdrawmaxval");
        String taxpoint = map.get("taxpoint");
        String ac_status = map.get("ac_status");
        // An empty cash_ac_bal gives an empty string without parsing, but a non-numeric one makes
        // Long.valueOf throw.
        String coin = TextUtils.isEmpty(cashAcBal) ? "" : ZftUtils.fen2Display(Long.valueOf(cashAcBal));
        Log.d(TAG, "setData: = " + map.size());
        Log.d(TAG, "setData: = " + coin + "," + withdrawmaxval + "," + taxpoint + "," + ac_status);
        DataContext.getInstance().setWithdrawmaxval(withdrawmaxval);
        DataContext.getInstance().setCashAcBal(cashAcBal);
        DataContext.getInstance().setTaxpoint(taxpoint);
        if (!TextUtils.isEmpty(cashAcBal)) {
            Log.d(TAG, "run:  = " + coin + "  第一个2222221");
        }

    }


    @Override
    public void refreshComplete() {

    }

    @Override
    public void tokenNo() {

    }

    /**
     * A single handler serves every tile. Each case builds an Intent for its own target, and where
     * two tiles share a target, an extra tells that target which view to open.
     */
    @Event(value = {R.id.ll_pending, R.id.home_rl_share, R.id.iv_arrow, R.id.home_rl_deal, R.id.home_rl_history,
            R.id.home_rl_distribute, R.id.home_rl_manage, R.id.home_rl_pos, R.id.home_rl_tenant, R.id.home_bt_deposit,
            R.id.iv_huizhuanqian})
    private void clickLogin(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_pending: //待办事项
                intent = new Intent(mActivity, CreditLoanActivity.class);
                // CreditLoanActivity is opened for both pending items and the share code; only the
                // TYPEURL extra tells them apart.
                intent.putExtra("TYPEURL", "TYPE_PENDING");
                startActivity(intent);
                break;
            case R.id.home_rl_share: //我的推广码
                intent = new Intent(mActivity, CreditLoanActivity.class);
                intent.putExtra("TYPEURL", "TYPE_SHARE");
                startActivity(intent);
                break;
            case R.id.iv_arrow:
                // The arrow closes the hosting activity instead of opening a screen.
                mActivity.finish();
                break;
            case R.id.home_rl_deal://交易总览
                startActivity(new Intent(mActivity, HomeDealDayActivity.class));
                break;
            case R.id.home_rl_history://历史收益
                startActivity(new Intent(mActivity, HomeDealHistoricalActivity.class));
                break;
            case R.id.home_rl_distribute://代理升级
                intent = new Intent(mActivity, AgentManageActivity.class);
                // AgentManageActivity serves two tiles: EXTRA_TYPE 2 here and 1 for the management
                // tile below.
                intent.putExtra("EXTRA_TYPE", 2);
                startActivity(intent);
                break;
            case R.id.home_rl_manage://代理管理
                intent = new Intent(mActivity, AgentManageActivity.class);
                intent.putExtra("EXTRA_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.home_rl_pos://我的终端
                startActivity(new Intent(mActivity, HomeMyTerminalActivity.class));
                break;
            case R.id.home_rl_tenant://我的业务
                startActivity(new Intent(mActivity, HomeMyBusinessActivity.class));
                break;
            case R.id.home_bt_deposit://我的钱包
                try {
                    intent = new Intent(getContext(), MyAccountActivity.class);
                    intent.putExtra("EXTRA_FUNC", 5);
                    // FEE_ACTIVE is the cash balance that setData stored, parsed to a long. If
                    // none has been stored yet, or the value is not numeric, Long.valueOf throws
                    // NumberFormatException; the catch below shows it as a toast and no screen
                    // opens.
                    intent.putExtra("FEE_ACTIVE", Long.valueOf(DataContext.getInstance().getCashAcBal()));
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(e.toString());
                }
                break;
            case R.id.iv_huizhuanqian:
                appToken = DataContext.getInstance().getAppToken();
                ThreeDesUtil desUtil = new ThreeDesUtil();
                try {
                    // The app token is 3DES-encoded with cryptKey and trimmed. If encoding throws,
                    // the unencoded token goes on to the URL-encoding steps.
                    appToken = desUtil.des3Encode(appToken, cryptKey).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    appToken = URLEncoder.encode(appToken, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    // A second URL-encoding pass escapes the first pass's escapes, so for example
                    // + becomes %2B after the first pass and %252B after this one.
                    appToken = URLEncoder.encode(appToken, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The twice-encoded token goes into the query string and is also passed to loadWeb
                // on its own, with an empty JSON object.
                String loginpUrl = "https://api.wealthzone.cn/?token=" + appToken
                        + "&access_org=YOUR_ACCESS_ORG&access_org_app=YOUR_ACCESS_ORG_APP";
                Log.d(TAG, "clickBorrowMoney: opening loan page");
                BravenoWebViewActivity.loadWeb(getContext(), loginpUrl, appToken, new JSONObject());
                break;
        }
    }

    @Override
    public void setHelperHome(Map<String, String> data) {
        String yesterdayreward = data.get("YESTERDAYREWARD");// 昨日收益
        String allreward = data.get("ALLREWARD");// 累计分润
        String doreward = data.get("DOREWARD");//代付分润
        String thatdayaddmerchant = data.get("THATDAYADDMERCHANT");// 当日新增商户数
        String businessthatdaycount = data.get("BUSINESSTHATDAYCOUNT");// 商户当日有交易数量
        String businessthatdayordercount = data.get("BUSINESSTHATDAYORDERCOUNT");// 商户当日交易笔数
        // The three money values are shown only when all three are non-empty, each through
        // ZftUtils.fen2Display. The three counts below are set as received.
        if (!TextUtils.isEmpty(yesterdayreward) && !TextUtils.isEmpty(allreward) && !TextUtils.isEmpty(doreward)) {
            tvYesterDay.setText(ZftUtils.fen2Display(Long.valueOf(yesterdayreward)));
            tvAddSeparation.setText(ZftUtils.fen2Display(Long.valueOf(allreward)));
            tvBalance.setText(ZftUtils.fen2Display(Long.valueOf(doreward)));
        }
        tvNewBusinesses.setText(thatdayaddmerchant);
        tvTraders.setText(businessthatdaycount);
        tvStrokeCount.setText(businessthatdayordercount);
    }


    @Override
    public void getUrlSuccess(String rawData, String msg) {

    }

    @Override
    public void setDataPicText(List<Map<String, String>> dataList, String msg) {
        // A null or empty list shows no dialog.
        if (dataList != null && dataList.size() != 0) {
            dialogManage(dataList);
        }
    }

    private void dialogManage(List<Map<String, String>> dataList) {
        // Only the first entry's fields decide which dialog is shown.
        String imageurl = dataList.get(0).get("imageurl");
        String opentype = dataList.get(0).get("opentype");
        String expirydate = dataList.get(0).get("expirydate");
        String title = dataList.get(0).get("title");
        String refInfo = dataList.get(0).get("refinfo");
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String curDate = timeFormat.format(new Date(System.currentTimeMillis()));
        Double aDouble = Double.valueOf(curDate);

        // With no image URL, the notice is a text dialog built from title and refinfo with one
        // button. Otherwise MyAdvertisementView receives the whole list, and mContext, taken from
        // the inflater, has to be an Activity for the cast below to succeed.
        if (TextUtils.isEmpty(imageurl)) {
            SweetDialogUtil.showTitleWithTextUnder(mContext, title, refInfo, "我知道了");
        } else {
            // 展示广告页面
            MyAdvertisementView myAdvertisementView = new MyAdvertisementView((Activity) mContext, dataList, R.style.dialog);
            myAdvertisementView.showDialog();
        }
    }

}
