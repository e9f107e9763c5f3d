/*
 * Shows the two stages of real-name verification, basic information and identity, with status
 * labels filled from the presenter's result map. The fragment asks the presenter for the status
 * while building its view, and the answer arrives in setAuthData, which stores the codes that the
 * click handlers read. Tapping the basic-info row always posts an event to open that form. Tapping
 * the identity row either posts an event to move on to the photo stage or shows a toast. Before
 * setAuthData runs, the codes are null, so an identity tap reports that basic information must be
 * filled first.
 */
package com.ms.smart.fragment.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.auth.GoAuthFlowTextFragmentEvent;
import com.ms.smart.event.auth.GoAuthZfbFragmentEvent;
import com.ms.smart.presenter.impl.AuthFlowPresenterImpl;
import com.ms.smart.presenter.inter.IAuthFlowPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IAuthFlowView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthFlowFragment extends ProgressFragment implements IAuthFlowView {

    private View mContentView;
    @ViewInject(R.id.rl_auth_flow_pop) private RelativeLayout mRlPop;
    @ViewInject(R.id.tv_flow_stauts) private TextView mTvStauts;
    @ViewInject(R.id.tv_flow_pop) private TextView mTvPop;
    private IAuthFlowPresenter presenter;
    /**
     * Status codes kept as strings exactly as found in the map; they are compared to "0", "1" and
     * "5".
     */
    private String basicmsg;
    private String identity;
    private String creditcard;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_auth_flow, container, false);
        x.view().inject(this,mContentView);
        // The presenter must exist before initView, which calls it straight away.
        presenter =new AuthFlowPresenterImpl(this);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        presenter.getAuthFlow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("实名认证");
        }
    }
    @Event(R.id.tv_flow_pop)
    private void clickFlowPop(View view) {
        EventBus.getDefault().post(new GoAuthFlowTextFragmentEvent());
    }
    @Event(R.id.tv_flow_stauts)
    private void clickFlowStauts(View view) {
        // Identity "0" (done) or "5" (under review) only shows a toast. Otherwise basic info must
        // be "0" to advance; for example, identity "1" with basicmsg "0" posts
        // GoAuthZfbFragmentEvent.
        if ("0".equals(identity) || "5".equals(identity))
            ToastUtils.showShortToast(UIUtils.getContext(),"您已经完成了身份认证!");
        else if ("0".equals(basicmsg)) {
            EventBus.getDefault().post(new GoAuthZfbFragmentEvent());
        }else
            ToastUtils.showShortToast(UIUtils.getContext(),"请先填写基本信息!");
    }

    @Subscribe
    public void onMessageEvent(GoAuthZfbFragmentEvent event) {

    }

    @Override
    public void setAuthData(Map<String, String> map) {
        basicmsg = map.get("BASICMSG");
        identity = map.get("IDENTITY");
        creditcard = map.get("CREDITCARD");
        String msg = map.get("DATA");
        if ("0".equals(basicmsg)) {
            mTvPop.setText("已完善");
            mTvPop.setTextColor(Color.parseColor("#4d7bfe"));
            // With basic info complete, the DataContext flags mark that info as shown and no
            // longer editable.
            DataContext.getInstance().setIsAuthInfoShow(true);
            DataContext.getInstance().setIsAuthEditable(false);
        }else{
            mTvPop.setText("待完善");
            mTvPop.setTextColor(Color.parseColor("#f15a4a"));
        }
        // Identity "0" is shown as complete in blue, "1" as pending in red, "5" as under review in
        // orange, and any other value, null included, as not passed in orange.
        if ("0".equals(identity)){
            mTvStauts.setText("已完善");
            mTvStauts.setTextColor(Color.parseColor("#4d7bfe"));
        }else if ("1".equals(identity)){
            mTvStauts.setText("待完善");
            mTvStauts.setTextColor(Color.parseColor("#f15a4a"));
        }else if ("5".equals(identity)){
            mTvStauts.setText("审核中");
            mTvStauts.setTextColor(Color.parseColor("#fc992c"));
        }else{
            mTvStauts.setText("未通过");
            mTvStauts.setTextColor(Color.parseColor("#fc992c"));
        }
    }

}
