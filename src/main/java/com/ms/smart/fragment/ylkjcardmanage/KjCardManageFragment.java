/*
 * Displays one bank card from the arguments that newInstance packs, and lets the user delete it.
 * onCreateView inflates and injects the card layout, builds the presenter and fills the views. The
 * ProgressFragment base supplies the returned view, and onViewCreated installs the card layout as
 * its content. A confirmed delete sends the card number to the presenter. The presenter's success
 * callback broadcasts a DeleteSuccessEvent and shows a dialog that leaves the screen.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.kjcardmanage.DeleteSuccessEvent;
import com.ms.smart.presenter.impl.KjCardManagePresenterImpl;
import com.ms.smart.presenter.inter.IKjCardManagePresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.viewInterface.IKjCardManageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 管理快捷卡
 */

public class KjCardManageFragment extends ProgressFragment implements IKjCardManageView {

    /**
     * Bundle keys written by newInstance and read back in initData; unlike the stripe-card screen,
     * no list position is carried.
     */
    public static final String PARAM_BG_URL = "PARAM_BG_URL";
    public static final String PARAM_ICON_URL = "PARAM_ICON_URL";
    public static final String PARAM_BANK = "PARAM_BANK";
    public static final String PARAM_TYPE = "PARAM_TYPE";
    public static final String PARAM_CARDNO = "PARAM_CARDNO";

    @ViewInject(R.id.iv_bg)
    private ImageView mIvBg;
    @ViewInject(R.id.tv_type)
    private TextView mTvType;
    @ViewInject(R.id.tv_bank)
    private TextView mTvBank;
    @ViewInject(R.id.iv_bank)
    private ImageView mIvBank;
    @ViewInject(R.id.tv_cardno)
    private TextView mTvCardNo;
    private View mContentView;
    private IKjCardManagePresenter mPresenter;
    private String mCardNo;

    public static KjCardManageFragment newInstance(String bgUrl, String iconUrl, String bank, String type, String cardNo) {
        KjCardManageFragment f = new KjCardManageFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_BG_URL, bgUrl);
        args.putString(PARAM_ICON_URL, iconUrl);
        args.putString(PARAM_BANK, bank);
        args.putString(PARAM_TYPE, type);
        args.putString(PARAM_CARDNO, cardNo);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = mInflater.inflate(R.layout.fragment_card_manage_kj, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new KjCardManagePresenterImpl(this);
        initData();
        // Views are injected into mContentView before initData runs, so its text and image views
        // exist; the base view returned here receives mContentView only in onViewCreated.
        return super.onCreateView(mInflater, container, savedInstanceState);
    }

    @Event(R.id.btn_del)
    private void clickDelete(View btn) {
        // Confirm-then-delete: the 删除 button sends mCardNo to the presenter and closes the dialog
        // at once without waiting for the result, while 取消 only dismisses with animation.
        SweetDialogUtil.showConfirmWithListener(mActivity, "提示", "确认要删除该卡片?", "删除", "取消",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mPresenter.delete(mCardNo);
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
    }

    private void initData() {
        Bundle bundle = getArguments();
        String bgUrl = bundle.getString(PARAM_BG_URL);
        String iconUrl = bundle.getString(PARAM_ICON_URL);
        String bank = bundle.getString(PARAM_BANK);
        String type = bundle.getString(PARAM_TYPE);
        mCardNo = bundle.getString(PARAM_CARDNO);
        if (!TextUtils.isEmpty(bgUrl))
            Picasso.with(mActivity).load(bgUrl).into(mIvBg);
        if (!TextUtils.isEmpty(iconUrl))
            Picasso.with(mActivity).load(iconUrl).into(mIvBank);
        mTvBank.setText(bank);
        mTvType.setText(type);
        // Shows only the last four characters, e.g. 6222001234 gives 尾号1234; an empty or missing
        // number gives 尾号****.
        String lastCardNo = "****";
        if (!TextUtils.isEmpty(mCardNo)) {
            lastCardNo = mCardNo.substring(mCardNo.length() - 4);
        }
        mTvCardNo.setText("尾号" + lastCardNo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view must be set before it can be shown and marked successful.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    @Override
    public void deleteCardSuccess(Map<String, String> rspMap) {
        // Posted before the success dialog, so listeners refresh whether or not the user taps
        // confirm.
        EventBus.getDefault().post(new DeleteSuccessEvent());

        // Applies the same tail rule as initData, e.g. 尾号为1234的卡号已被删除; confirming goes back first
        // and then dismisses the dialog.
        SweetDialogUtil.showSuccess(mActivity, "操作成功", "尾号为" + (TextUtils.isEmpty(mCardNo) ? "****" : mCardNo.substring(mCardNo.length() - 4)) + "的卡号已被删除",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mActivity.onBackPressed();
                        sweetAlertDialog.dismiss();
                    }
                });

    }
}
