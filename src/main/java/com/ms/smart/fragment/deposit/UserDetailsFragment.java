/*
 * Shows one user's details looked up by phone number. onCreateView reads the "TICKET_PHONE" and
 * "TICKET_LOGO" arguments, creates the presenter and requests the data at once. It returns a
 * progress layout, and onViewCreated passes the detail layout to the ProgressRefreshFragment base
 * through setContentView. The presenter answers through setData, which fills the views from the
 * first row only or shows the empty state, and through refreshViewByData, which marks the content
 * successful.
 */
package com.ms.smart.fragment.deposit;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.presenter.impl.UserDetailsPresenterImpl;
import com.ms.smart.presenter.inter.IUserDetailsPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IUserDetailsView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserDetailsFragment extends ProgressRefreshFragment implements IUserDetailsView {


    private View mContentView;
    /**
     * Read from "TICKET_PHONE". clickIconPhone and setData call methods on it, so it must not be
     * null.
     */
    private String phone;

    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_phone_number)
    private TextView tvPhoneNumber;
    @ViewInject(R.id.tv_applydat)
    private TextView tvApplydat;
    @ViewInject(R.id.tv_status)
    private TextView tvStatus;
    @ViewInject(R.id.tv_referrerphoneno)
    private TextView tvReferrerphoneno;
    @ViewInject(R.id.tv_monthtxnamt)
    private TextView tvMonthtxnamt;
    @ViewInject(R.id.tv_monthsplitfeeamount)
    private TextView tvMonthsplitfeeamount;
    @ViewInject(R.id.tv_submeramount)
    private TextView tvSubmeramount;

    @ViewInject(R.id.iv_icon)
    private ImageView mIvIcon;
    /**
     * The avatar shown comes from this argument and not from the row's "logo" value.
     */
    private String mLogo;
    private IUserDetailsPresenter mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_user_details, container, false);
        x.view().inject(this, mContentView);


        phone = getArguments().getString("TICKET_PHONE");
        mLogo = getArguments().getString("TICKET_LOGO");

        mPresenter = new UserDetailsPresenterImpl(this);

        initData();

        // The returned view is the progress container. The inflated detail layout is shown inside
        // it later by setContentView.
        View view = inflater.inflate(R.layout.fragment_progress_distribution, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    // 点击手机图标拨打电话
    @Event(R.id.iv_icon_phone)
    private void clickIconPhone(View v) {
        if (!TextUtils.isEmpty(phone.trim())) {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still has
            // to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    private void initData() {
        mPresenter.getDistributions(phone);
    }

    @Override
    public void setData(List<Map<String, String>> respList) {

        // A null or empty result shows the empty state with its button hidden, and none of the
        // detail views are filled.
        if (null == respList || respList.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }


        String logo = respList.get(0).get("logo");// 头像
        String levelname = respList.get(0).get("levelname");// 用户层级名称
        String actnam = respList.get(0).get("actnam");// 姓名
        // Uses mLogo from the arguments, passing null when it is empty.
        Picasso.with(mActivity).load(TextUtils.isEmpty(mLogo) ? null : mLogo).into(mIvIcon);

        tvName.setText(actnam);


        String shownPhone = phone;
        // Masks the middle four digits. For example "13812345678" becomes "138" + "****" + "5678".
        // A number of seven characters or fewer is shown unchanged.
        if (phone.length() > 7) {
            shownPhone = phone.substring(0, 3) + "****" + phone.substring(7); // 手机号码
        }
        tvPhoneNumber.setText("手机号: " + shownPhone);

        String applydat = respList.get(0).get("applydat");// 申请时间
        if (applydat != null) {
            try {
                // If str2Date throws ParseException, the stack trace is printed and the date view
                // keeps its layout text.
                Date date2 = ZftUtils.str2Date(applydat);// 申请时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvApplydat.setText(sdf.format(date2));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String status = respList.get(0).get("status");// 状态
        // Every status other than 已实名 turns grey. Only that exact string keeps the layout's
        // default color.
        if (!"已实名".equals(status)) {
            tvStatus.setTextColor(Color.parseColor("#acb5bc"));
        }
        tvStatus.setText(status);

        String referrerphoneno = respList.get(0).get("referrerphoneno");// 邀请人手机号
        Log.d("ProgressFragment", "setData: referrerphoneno = " + referrerphoneno + "  ======================");
        if (referrerphoneno != null && referrerphoneno.length() > 7) {
            // Keeps everything except the last eight characters, then adds "****" and the last
            // four. For "13812345678" this gives "138****5678", and an eight-digit number becomes
            // "****" plus its last four.
            referrerphoneno = referrerphoneno.substring(0, referrerphoneno.length() - 8) + "****" + referrerphoneno.substring(referrerphoneno.length() - 4); // 邀请人手机号
        }
        tvReferrerphoneno.setText(referrerphoneno);


        String monthtxnamt = respList.get(0).get("monthtxnamt");// 当月交易总额
        // An empty or missing value counts as "0", so the view shows "¥" followed by
        // fen2Display(0).
        monthtxnamt = ZftUtils.fen2Display(Long.valueOf(TextUtils.isEmpty(monthtxnamt) ? "0" : monthtxnamt));
        tvMonthtxnamt.setText("¥" + monthtxnamt); // 当月交易总额

        String monthsplitfeeamount = respList.get(0).get("monthsplitfeeamount");// 当月分润总额
        monthsplitfeeamount = ZftUtils.fen2Display(Long.valueOf(TextUtils.isEmpty(monthsplitfeeamount) ? "0" : monthsplitfeeamount));
        tvMonthsplitfeeamount.setText("¥" + monthsplitfeeamount);// 本月分润总额

        String submeramount = respList.get(0).get("submeramount");// 直属商户数量
        tvSubmeramount.setText(submeramount + "名");

    }

    @Override
    public void refreshViewByData(RespListBean respListBean) {

        // Only marks the content successful. Filling the views happens in setData.
        setContentSuccess(true);

    }

    @Override
    public void tokenNo() {

    }
}
