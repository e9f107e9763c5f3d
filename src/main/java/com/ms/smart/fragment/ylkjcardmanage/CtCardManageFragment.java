/*
 * Displays one magnetic-stripe card from the arguments that newInstance packs, and lets the user
 * delete it. onCreateView inflates and injects the card layout, creates the presenter and fills
 * the views from the arguments, then returns the ProgressFragment base view. onViewCreated
 * installs the card layout as the shown content. A delete asks for confirmation and hands the card
 * number and list position to the presenter. The presenter reports back through deleteSuccess,
 * which broadcasts the position and closes the screen once the user acknowledges.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.kjcardmanage.DeleteCtSuccessEvent;
import com.ms.smart.fragment.dialog.CardDelDialogFragment;
import com.ms.smart.presenter.impl.CardManagePresenterImpl;
import com.ms.smart.presenter.inter.ICardManagePresenter;
import com.ms.smart.viewInterface.ICardManageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 管理磁条卡
 */

public class CtCardManageFragment extends ProgressFragment implements ICardManageView, CardDelDialogFragment.CardDelListenner {

    /**
     * Bundle keys shared by newInstance and initData; both must use the same constant for a value
     * to reach the screen.
     */
    public static final String PARAM_BG_URL = "PARAM_BG_URL";
    public static final String PARAM_ICON_URL = "PARAM_ICON_URL";
    public static final String PARAM_BANK = "PARAM_BANK";
    public static final String PARAM_TYPE = "PARAM_TYPE";
    public static final String PARAM_CARDNO = "PARAM_CARDNO";
    public static final String PARAM_POSITION = "PARAM_POSITION";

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
    private String mCardNo;
    private ICardManagePresenter presenter;
    /**
     * Index of this card in the caller's list; it travels with the delete request and returns in
     * deleteSuccess so listeners know which entry to drop.
     */
    private int position;


    public static CtCardManageFragment newInstance(String bgUrl, String iconUrl, String bank, String type, String cardNo,int position) {
        CtCardManageFragment f = new CtCardManageFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_BG_URL, bgUrl);
        args.putString(PARAM_ICON_URL, iconUrl);
        args.putString(PARAM_BANK, bank);
        args.putString(PARAM_TYPE, type);
        args.putString(PARAM_CARDNO, cardNo);
        args.putInt(PARAM_POSITION,position);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = mInflater.inflate(R.layout.fragment_card_manage_kj, container, false);
        x.view().inject(this, mContentView);
        presenter = new CardManagePresenterImpl(this);
        initData();
        // The base class builds the returned view, and mContentView is attached to it only in
        // onViewCreated; initData runs after injection here so that its views are non-null.
        return super.onCreateView(mInflater, container, savedInstanceState);
    }

    @Event(R.id.btn_del)
    private void clickDelete(View btn) {
        // Nothing is deleted until the user confirms; the confirm lambda reads mCardNo and
        // position as set by initData.
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("提示", "确认要删除该卡片?",
                    () -> presenter.delBankCard(mCardNo,position))
                .show();
    }


    private void initData() {
        Bundle bundle = getArguments();
        String bgUrl = bundle.getString(PARAM_BG_URL);
        String iconUrl = bundle.getString(PARAM_ICON_URL);
        String bank = bundle.getString(PARAM_BANK);
        String type = bundle.getString(PARAM_TYPE);
        mCardNo = bundle.getString(PARAM_CARDNO);
        position = bundle.getInt(PARAM_POSITION);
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
        // The content view must be set before it is shown and marked successful.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    @Override
    public void deleteSuccess(int pos) {
        //发送磁条卡删除成功的事件
        Log.d("ProgressFragment", "deleteSuccess: 发出删除磁条卡验证的消息");
        // Posted before the dialog so the card list updates even if the user never taps the
        // button; it carries the position handed back by the presenter.
        EventBus.getDefault().post(new DeleteCtSuccessEvent(pos));
        BaseActivity activity = (BaseActivity) getActivity();
        // getActivity() returns null once the fragment is detached, and in that case only the
        // event is sent.
        if (activity != null) {
            activity.showDialog("您的磁条卡已经删除成功", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mActivity.onBackPressed();
                }
            }, "好的", true);
        }
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> cardList) {

    }

    @Override
    public void onDelCancel() {

    }

    @Override
    public void onDelSumbit(int position) {

    }
}
