/*
 * Shows the user's verification details from the AuthContext singleton — card number, name, ID
 * number and bank name — after presenter.getAuthInfo reports back through showAuthInfo. The card
 * and ID numbers are masked. A user service agreement URL is requested in onCreate and cached.
 * Tapping the agreement link opens the cached URL in CxWebActivity; if no URL is cached yet, it
 * sets isOpenUrl and requests the URL again so that onUserAgreementSuccess opens it. The update
 * button opens UpdateIdCardActivity.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.UpdateIdCardActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.impl.AuthFlowTextPresenterImpl;
import com.ms.smart.presenter.impl.UserAgreementPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowTextPresenter;
import com.ms.smart.presenter.inter.IUserAgreementPresenter;
import com.ms.smart.view.alpha.XUIAlphaButton;
import com.ms.smart.viewInterface.IAuthFlowTextView;
import com.ms.smart.viewInterface.IUserAgreementView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AutonymShowFragment extends ProgressFragment implements IAuthFlowTextView, IUserAgreementView {

    @ViewInject(R.id.tv_bank_code)
    TextView tvBankCode;
    @ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewInject(R.id.tv_identity_code)
    TextView tvIdentityCode;
    @ViewInject(R.id.tv_open_bank)
    TextView tvOpenBank;
    @ViewInject(R.id.btn_update)
    XUIAlphaButton mXUIAlphaButton;
    /**
     * 用户服务协议
     */
    @ViewInject(R.id.tv_user_service_agreement)
    TextView tvUserServiceAgreement;
    private View mView;

    private IAuthFlowTextPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created in onCreate, before onCreateView sets up the listeners that
        // use them. This first URL request leaves isOpenUrl false, so the result is only cached.
        presenter = new AuthFlowTextPresenterImpl(this);
        getUserAgreementPresenter = new UserAgreementPresenterImpl(this);
        getUserAgreementPresenter.getUserAgreementUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_autonym_show, container, false);
        x.view().inject(this, mView);
        //修改身份信息
        mXUIAlphaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UpdateIdCardActivity.class));
            }
        });

        //用户服务协议
        tvUserServiceAgreement.setOnClickListener(v -> {
            // Without a cached URL the tap cannot open anything yet, so it marks the pending open
            // and fetches the URL.
            if (TextUtils.isEmpty(userServiceAgreementUrl)) {
                isOpenUrl = true;
                getUserAgreementPresenter.getUserAgreementUrl();
            } else {
                startWebActivity(userServiceAgreementUrl);
            }
        });
        return mView;
    }

    /**
     * This flag tells onUserAgreementSuccess whether to open the page as well as cache the URL.
     */
    private boolean isOpenUrl;

    private String userServiceAgreementUrl;
    /**
     * 以网页形式打开服务协议
     *
     * @param url 协议地址
     */
    private void startWebActivity(String url) {
        // A null or empty URL is ignored, so no web screen opens without an address.
        if (TextUtils.isEmpty(url)) return;
        // The extras passed are a fixed title, the URL under "info", and isKeepData set to false.
        startActivity(new Intent(getContext(), CxWebActivity.class).putExtra("title", "服务协议").putExtra("info", url).putExtra("isKeepData", false));
    }

    private IUserAgreementPresenter getUserAgreementPresenter;

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Auth info is fetched on lazy init rather than in onCreateView.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getAuthInfo();
    }

    @Override
    public void authTextSuccess() {

    }

    @Override
    public void showAuthInfo() {
        // The displayed values are read from the AuthContext singleton rather than passed in as
        // arguments.
        setContentSuccess(true);
        tvBankCode.setText(getShieldPersonId(AuthContext.getInstance().getCardNo()));
        tvName.setText(AuthContext.getInstance().getUserName());
        tvIdentityCode.setText(getShieldPersonId(AuthContext.getInstance().getPersonID()));
        tvOpenBank.setText(AuthContext.getInstance().getBankName());
    }

    /**
     * 号码屏蔽显示，保留前六位和后四位
     *
     * @param personId 原号码
     * @return 屏蔽后的号码
     */
    private String getShieldPersonId(String personId) {
        // Keeping 6 leading and 4 trailing characters leaves nothing to hide at 10 characters or
        // fewer, so such numbers are returned whole.
        if (personId.length() <= 10) {
            return personId;
        } else {
            int length = personId.length();
            String firstSix = personId.substring(0, 6);
            String lastFour = personId.substring(length - 4);
            StringBuilder center = new StringBuilder();
            // The loop appends length minus 10 stars. An 18-character ID becomes its first 6
            // characters, 8 stars and its last 4, still 18 characters in total.
            while (length - 10 > 0) {
                center.append("*");
                length--;
            }
            return firstSix + center + lastFour;
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void hideLoading(boolean pullToRefresh) {

    }

    @Override
    public void showError(String msg, String content, boolean pullToRefresh) {

    }

    @Override
    public void showException(String tip, boolean pullToRefresh) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void onUserAgreementSuccess(String url) {
        // The URL is trimmed before it is cached and before it is opened.
        userServiceAgreementUrl = url.trim();
        if (isOpenUrl) {
            startWebActivity(userServiceAgreementUrl);
        }
    }
}
