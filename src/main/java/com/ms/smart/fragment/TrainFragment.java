/*
 * Feedback entry screen: a counter shows the trimmed text length out of 200 as the user types, and
 * submit sends text of at least eight characters through the train presenter. The presenter
 * reports success through feedbacSucceed, which shows a non-cancelable dialog whose button
 * finishes the host activity.
 */
package com.ms.smart.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.TrainPresenterImpl;
import com.ms.smart.presenter.inter.ITrainPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.ITrainView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainFragment extends ProgressFragment implements ITrainView {

    @ViewInject(R.id.et_feedback_content)
    private EditText mEdFeedback;
    @ViewInject(R.id.tv_astrict_nub)
    private TextView mTvAstrictNub;

    private View mContentView;

    private ITrainPresenter trainPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_train, container, false);
        x.view().inject(this, mContentView);
        // The presenter is created before any click can reach onViewClicked, which depends on it.
        trainPresenter = new TrainPresenterImpl(this);
        initDate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initDate() {
        mEdFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so "  hello " shows "5/200"; the 200 is
                // only displayed and no limit is applied here.
                String fotinp = s.toString().trim();
                mTvAstrictNub.setText(String.format("%s/200", Integer.toString(fotinp.length())));
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        setContentSuccess(true);
        setContentShown(true);
    }

    @Event(R.id.btn_submit)
    private void onViewClicked(View view) {
        String feedbackContent = mEdFeedback.getText().toString().trim();
        // The check runs on the trimmed text, so "1234567" is rejected and "12345678" is sent; the
        // length test alone also rejects empty input.
        if (TextUtils.isEmpty(feedbackContent) || feedbackContent.length() < 8) {
            ToastUtils.showShortToast(mContentView.getContext(), "反馈内容不能少于8个字符");
            return;
        }
        trainPresenter.upFeedbackContent(feedbackContent);
    }

    @Override
    public void feedbacSucceed(Map<String, String> map) {
        SweetAlertDialog dialog = SweetDialogUtil.showContentSuccess(mContentView.getContext(),
                "提示", "内容已反馈成功", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // getActivity returns null once the fragment is detached, so this click
                        // relies on the fragment still being attached.
                        getActivity().finish();
                    }
                });
        // Making it non-cancelable means the confirm button, which finishes the activity, is the
        // only way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
