/*
 * Shows two blocks of text, a level guide and a privileges text, taken from the fragment arguments
 * and later replaced by MemberBeneEvent events from the event bus. The texts are set during
 * onCreateView on a separately inflated layout. onViewCreated then installs that layout into the
 * progress wrapper that is returned to the base class.
 */
package com.ms.smart.fragment.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.event.shop.MemberBeneEvent;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 会员等级特权界面
 */
public class MemberBenefitsfragment extends ProgressRefreshFragment {

    @ViewInject(R.id.tv_user_levels)
    private TextView mTvLevels;
    @ViewInject(R.id.tv_privilege)
    private TextView mTvPrivilege;
    private View mContentView;
    public static final String EXTRA_GUIDE = "EXTRA_GUIDE";
    public static final String EXTRA_FUNCTION = "EXTRA_FUNCTION";

    /**
     * Both strings are stored as arguments, and initViews calls replace on each of them, so
     * neither may be null.
     */
    public static MemberBenefitsfragment newInstance(String guide, String function) {

        Bundle args = new Bundle();
        args.putString(EXTRA_GUIDE, guide);
        args.putString(EXTRA_FUNCTION, function);
        MemberBenefitsfragment fragment = new MemberBenefitsfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_member_benefits, container, false);
        // Binds the annotated TextViews before initViews writes to them.
        x.view().inject(this, mContentView);
        initViews();
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true has the base class register this fragment, so onMessageEvent receives
        // MemberBeneEvent.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        String guide = getArguments().getString(EXTRA_GUIDE);
        String function = getArguments().getString(EXTRA_FUNCTION);
        // Turns the two-character sequence backslash-n into a real line break, so "Level 1\\nLevel
        // 2" shows on two lines.
        mTvLevels.setText(guide.replace("\\n", "\n"));
        mTvPrivilege.setText(function.replace("\\n", "\n"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    //eventbus接收等级引导和特权（记得注册）
    @Subscribe
    public void onMessageEvent(MemberBeneEvent event) {
        //对显示的界面进行更新操作
        mTvLevels.setText(event.guide);
        // Both views take the event fields directly; unlike initViews, this path does not convert
        // backslash-n.
        mTvPrivilege.setText(event.function);
    }
}
