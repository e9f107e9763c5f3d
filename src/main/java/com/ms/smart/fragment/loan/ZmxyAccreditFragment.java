/*
 * Shows the account holder's name and person ID and runs an authorization flow through its
 * presenter. Once the view exists it calls presenter.encrept, and the accredit button starts the
 * credit request with the host activity. The presenter reports back through the view interface:
 * accrditSuccess leads into getZmxyPoint, and getZmxyPointSuccess posts a ToZmxyResultEvent on the
 * default EventBus for its subscribers.
 */
package com.ms.smart.fragment.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.loan.ToZmxyResultEvent;
import com.ms.smart.presenter.impl.ZmxyAccreditPresenterImpl;
import com.ms.smart.presenter.inter.IZmxyAccreditPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IZmxyAccreditView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZmxyAccreditFragment extends ProgressFragment implements IZmxyAccreditView {

    private static final String TAG = "ZmxyAccreditFragment";

    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_person_id)
    private TextView mTvPersonID;

    private View mContentview;
    private IZmxyAccreditPresenter presenter;

    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentview = inflater.inflate(R.layout.fragment_zmxy_accredit, container, false);
        x.view().inject(ZmxyAccreditFragment.this, mContentview);
        // initData must run after inject because it writes to the injected TextViews. The
        // presenter is created here so it exists before onViewCreated calls it.
        initData();
        presenter = new ZmxyAccreditPresenterImpl(this);
        // Looked up in the host activity rather than in this fragment's layout, so it is null if
        // the activity has no such view.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentview);

        // Called only after the content view is attached, so presenter callbacks find the layout
        // in place.
        presenter.encrept();
    }

    private void initData() {
        // Empty values leave the layout's default text. The person ID is shown in the form
        // returned by CommonUtil.getShieldPersonId, not raw.
        if (!TextUtils.isEmpty(DataContext.getInstance().getAccountName())) {
            mTvName.setText(DataContext.getInstance().getAccountName());
        }

        if (!TextUtils.isEmpty(DataContext.getInstance().getPersonID())) {
            mTvPersonID.setText(CommonUtil.getShieldPersonId(DataContext.getInstance().getPersonID()));
        }
    }


    @Event(R.id.iv_tops_back)
    private void clickBack(View v) {
        mActivity.onBackPressed();
    }

    @Event(R.id.btn_accredit)
    private void clickAccredit(View v) {
        presenter.doCreditRequest(mActivity);
    }


    @Override
    public void showTip(String msg) {
        // Uses the context from UIUtils rather than mActivity for the toast.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void accrditSuccess() {
        presenter.getZmxyPoint();
    }

    @Override
    public void getZmxyPointSuccess() {
        EventBus.getDefault().post(new ToZmxyResultEvent());
    }
}
