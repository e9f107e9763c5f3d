/*
 * Shows the wallet page: total earnings, registration and sharing earnings, and transaction
 * balance. The data comes from an IAccountFragPresenter that calls back into the IAccountFragView
 * methods here. It is requested in initView, again on each onResume, and on pull-to-refresh.
 * refreshViewByData fills the TextViews and stores the converted balance in DataContext. Tapping a
 * row opens MyAccountActivity with a function code and amount, or opens the coupon list for a
 * result.
 */
package com.ms.smart.fragment.nocardpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.CouponActivity;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.AccountFragPresenterImpl;
import com.ms.smart.presenter.inter.IAccountFragPresenter;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IAccountFragView;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类名: WalletMyFragment </br> 描述: 我的 </br>
 */
public class WalletMyFragment extends ProgressFragment implements IAccountFragView {

  /** 请求参数 */
  public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
  public static final String EXTRA_TYPE = "EXTRA_TYPE";

  @ViewInject(R.id.home_bt_deposit)
  private RelativeLayout mRlHomeBtDeposit;//全部
  @ViewInject(R.id.tv_aggregate_amount)//总收益
  private TextView mTvAggregate;//总收益
  @ViewInject(R.id.iv_promotion_award)
  private ImageView mIvPromotion;//注册分润
  @ViewInject(R.id.tv_promotion_award)
  private TextView mTvAward;//注册分润
  @ViewInject(R.id.iv_share_bonus)
  private ImageView mIvShare;//分享分润
  @ViewInject(R.id.tv_share_bonus)
  private TextView mTvBonus;//分享分润
  @ViewInject(R.id.iv_transaction_balances)
  private ImageView mIvTransaction;//交易余额
  @ViewInject(R.id.tv_transaction_balances)
  private TextView mTvBalances;//交易余额
  @ViewInject(R.id.ptrclassicframelayout)
  private PtrClassicFrameLayout ptrClassicFrameLayout;
  @ViewInject(R.id.ll_share_bonus)
  private RelativeLayout mLlShare;
  @ViewInject(R.id.ll_promotion_award)
  private RelativeLayout mLlPromotion;
  @ViewInject(R.id.ll_transaction_balances)
  private RelativeLayout mLlTransaction;
  /**
   * Kept from the last refreshViewByData so row taps can pass the amounts on; null until the first
   * data arrives.
   */
  private String registeramount;
  private String profitamount;

  /**
   * Request code used when opening the coupon list for a result.
   */
  private static final int REQ_FILTER       = 100;
  private              View mContentView;
  private              IAccountFragPresenter presenter;

  public static WalletMyFragment newInstance(long amount, int type) {
    WalletMyFragment fragment = new WalletMyFragment();
    Bundle args = new Bundle();
    args.putLong(EXTRA_AMOUNT, amount);
    args.putInt(EXTRA_TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContentView = inflater.inflate(R.layout.fragment_wallet_my, container, false);
    // 绑定框架
    x.view().inject(this, mContentView);
    // The presenter must exist before initView, which calls getAuthInfo on it straight away.
    presenter = new AccountFragPresenterImpl(this);
    // 绑定初始化
    initView();


    // The base class view is returned; onViewCreated then hands mContentView to setContentView and
    // marks the content as shown and successful.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  private void initView() {
    MtaUtils.trackWalletEvent(getContext());
    initListenner();
    presenter.getAuthInfo();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setContentView(mContentView);
    setContentShown(true);
    setContentSuccess(true);
  }

  public void checkUrl(String url, ImageView iv) {
    Picasso.with(mActivity)
            .load(url)
            .placeholder(R.drawable.loading_shop_order)
            .into(iv);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Data is fetched again each time the page returns to the foreground, on top of the fetch made
    // in initView.
    presenter.getAuthInfo();
  }

  private void initListenner() {
    // Ties the header's last-update time to this fragment instance.
    ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
    ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh calls refreshAuthInfo with false; refreshComplete ends the header
        // animation when the presenter reports back.
        presenter.refreshAuthInfo(false);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
    });
  }

  @Override
  public void showRefreshing() {
  }

  @Override
  public void refreshComplete() {
    ptrClassicFrameLayout.refreshComplete();
  }

  @Override
  public void onWalletBalance(Map<String, String> map) {

  }

  @Override
  public void onMenuList(Map<String, String> map) {

  }

  @Override
  public void refreshViewByData(Map<String, String> userAuthInfo) {
    setContentSuccess(true);
    registeramount = userAuthInfo.get("REGISTERAMOUNT");//注册分润
    profitamount = userAuthInfo.get("PROFITAMOUNT");//分享分润
    String totalBountyAmount = userAuthInfo.get("TOTALBOUNTYAMT");//总收益
    String cashAcBal = userAuthInfo.get("CASH_AC_BAL");//交易余额
    // The balance is converted with ZftUtils.input2Fen and stored as a string, and the same value
    // is copied as the withdrawal maximum. The "all" row reads it back later.
    DataContext.getInstance().setCashAcBal(String.valueOf(ZftUtils.input2Fen(cashAcBal)));
    DataContext.getInstance().setWithdrawmaxval(DataContext.getInstance().getCashAcBal());

    mTvBonus.setText(profitamount);
    mTvAward.setText(registeramount);
    mTvAggregate.setText(totalBountyAmount);
    mTvBalances.setText(cashAcBal);


  }

  @Event(value = {R.id.home_bt_deposit, R.id.ll_share_bonus, R.id.ll_promotion_award,
          R.id.ll_transaction_balances, R.id.rl_my_coupons})
  private void clickRlBalances(View view) {
    switch (view.getId()) {
      // Passes function 5 and the stored balance parsed back into a long with Long.valueOf.
      case R.id.home_bt_deposit://全部
        Intent intent2 = new Intent(getContext(), MyAccountActivity.class);
        intent2.putExtra("EXTRA_FUNC", 5);
        intent2.putExtra("FEE_ACTIVE", Long.valueOf(DataContext.getInstance().getCashAcBal()));
        startActivity(intent2);
        break;
      case R.id.ll_transaction_balances://交易余额
        // Opens MyAccountActivity with no extras.
        startActivity(new Intent(getContext(), MyAccountActivity.class));
        break;
      case R.id.ll_share_bonus://分享分润
        // Function code 3 goes with the sharing earnings converted by input2Fen; code 2 below does
        // the same for registration earnings.
        Intent intent1 = new Intent(mActivity, MyAccountActivity.class);
        intent1.putExtra("EXTRA_FUNC", 3);
        intent1.putExtra("FEE_ACTIVE", ZftUtils.input2Fen(profitamount));
        startActivity(intent1);
        break;
      case R.id.ll_promotion_award://注册分润
        Intent intent = new Intent(mActivity, MyAccountActivity.class);
        intent.putExtra("EXTRA_FUNC", 2);
        intent.putExtra("FEE_ACTIVE", ZftUtils.input2Fen(registeramount));
        startActivity(intent);
        break;
      case R.id.rl_my_coupons://代金券
        Intent couponIntent = new Intent(mActivity, CouponActivity.class);
        couponIntent.putExtra("COUPON_TYPE", "shop");
        // Opened for a result with the shop coupon type.
        startActivityForResult(couponIntent, REQ_FILTER);
        break;
      default:
    }
  }
}
