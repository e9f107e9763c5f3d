/*
 * Shows the user's referrer. A presenter is asked for it when the view is created, and the name
 * and phone are filled from the map passed to referrerSuccess. The phone number and QR code value
 * from that map are kept in fields. The two tap handlers then dial the number or open an activity
 * with the QR value, or show a toast when that value is empty. The loading callbacks do nothing,
 * while errors, exceptions and an empty result are shown as toasts.
 */
package com.ms.smart.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ms.smart.R;
import com.ms.smart.activity.HigherWeixinActivity;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.presenter.impl.ReferrerPresenterImpl;
import com.ms.smart.presenter.inter.IReferrerPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IReferrerView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecommendFragment extends BaseFragment implements IReferrerView {

    @ViewInject(R.id.tv_recommend_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_recommend_grade)
    private TextView mTvGrade;
    @ViewInject(R.id.tv_recommend_phone)
    private TextView mTvPhone;
    @ViewInject(R.id.iv_recommend_weixin)
    private ImageView mIvWeixin;
    /**
     * QR value from referrerSuccess; null until then, which the tap handler treats as not
     * uploaded.
     */
    private String qrcode;

    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_LEVELNAME = "EXTRA_LEVELNAME";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_LOGO = "EXTRA_LOGO";
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    /**
     * Phone number from referrerSuccess; while null or empty, the phone tap shows a toast instead
     * of dialing.
     */
    private String referrerphoneno;
    private IReferrerPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        x.view().inject(this, view);
        mPresenter = new ReferrerPresenterImpl(this);
        initData();
        return view;
    }

    private void initData() {
        // The request starts before the fragment's view is returned; referrerSuccess later writes
        // into the injected views.
        mPresenter.referrerSubmit();
        Bundle arguments = getArguments();
    }


    /**
     * Stores five arguments; the int levelname goes under EXTRA_LEVEL and the string levelName
     * goes under EXTRA_LEVELNAME.
     */
    public static RecommendFragment newInstance(String name, int levelname, String levelName, String logo, String phone) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_NAME, name);
        args.putString(EXTRA_LEVELNAME, levelName);
        args.putInt(EXTRA_LEVEL, levelname);
        args.putString(EXTRA_PHONE, phone);
        args.putString(EXTRA_LOGO, logo);
        recommendFragment.setArguments(args);
        return recommendFragment;
    }

    @Event({R.id.iv_recommend_phone, R.id.iv_recommend_weixin})
    private void clickRecommend(View view) {
        switch (view.getId()) {
            case R.id.iv_recommend_phone:
                // An empty number also covers taps made before referrerSuccess has arrived.
                if (!TextUtils.isEmpty(referrerphoneno)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + referrerphoneno));
                    startActivity(intent);
                } else {
                    Toast.makeText(UIUtils.getContext(), "您目前没有推荐人!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_recommend_weixin:
                // An empty value also covers taps made before the referrer data arrives.
                if (!TextUtils.isEmpty(qrcode)) {
                    Intent intent = new Intent(UIUtils.getContext(), HigherWeixinActivity.class);
                    intent.putExtra("HIGHER_WEIXIN_URL", qrcode);
                    startActivity(intent);
                } else {
                    Toast.makeText(UIUtils.getContext(), "您的上级还未上传二维码!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void tokenNo() {

    }

    @Override
    public void showLoading(boolean tag) {

    }

    @Override
    public void hideLoading(boolean tag) {

    }

    @Override
    public void showError(String errorCode, String msg, boolean falg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showException(String msg, boolean falg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        Toast.makeText(UIUtils.getContext(), "未上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void referrerSuccess(Map<String, String> map) {
        // The map must be non-null, and a missing key yields null, which setText shows as empty
        // text.
        String actName = map.get("ACTNAM");
        String levelName = map.get("LEVELNAM");
        // Kept in fields so the tap handlers can use these values after this callback returns.
        referrerphoneno = map.get("SERVICERPHONENO");
        qrcode = map.get("QRCODE");
        String wxCode = map.get("TEXTINFO");
        mTvName.setText(actName);
        mTvPhone.setText(referrerphoneno);
    }
}
