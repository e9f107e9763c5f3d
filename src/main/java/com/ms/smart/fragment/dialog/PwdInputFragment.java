/*
 * Collects a password in a custom-layout dialog and hands it to a listener. onCreateDialog
 * inflates dialog_pwd and lets xUtils inject the annotated views and the submit click handler. It
 * then fills the title and message from the arguments and attaches a live character counter.
 * clickSubmit trims the entry, rejects an empty one with a toast, and otherwise dismisses the
 * dialog and passes the password to the listener set by setListener.
 */
package com.ms.smart.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ms.smart.R;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PwdInputFragment extends DialogFragment {

    public static final String TITLE = "TITLE";
    public static final String MSG = "MSG";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_msg)
    private TextView mTvMsg;
    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.tv_max)
    private TextView mTvMax;

    private OnSubmitListener mListener;

    public static PwdInputFragment newInstance(String title, String msg) {
        PwdInputFragment fragment = new PwdInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pwd, null);
        // Injection must run before initData and initListener, which use the injected views; it
        // also binds clickSubmit to bt_submit through the @Event annotation.
        x.view().inject(this, rootView);
        initData();
        initListener();
        builder.setView(rootView);
        return builder.create();
    }

    private void initListener() {
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts the raw, untrimmed text, so typing "ab c" shows "4/16"; nothing in this class
            // enforces the 16.
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                mTvMax.setText(pwd.length()+"/16");
            }
        });
    }

    private void initData() {

        Bundle bundle = getArguments();
        mTvTitle.setText(bundle.getString(TITLE));
        mTvMsg.setText(bundle.getString(MSG));
    }

    @Event(R.id.bt_submit)
    private void clickSubmit(View view) {
        String pwd = mEtPwd.getText().toString().trim();
        // Input made only of spaces is empty after trimming, so it gets the toast and the dialog
        // stays open.
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.showShortToast(UIUtils.getContext(), "密码不能为空");
            return;
        }
        // Without a listener the dialog stays open and the password is dropped; with one, the
        // dialog is dismissed before onSubmit runs.
        if(mListener != null){
            dismiss();
            mListener.onSubmit(pwd);
        }
    }

    public void setListener(OnSubmitListener listener){
        mListener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit(String pwd);
    }
}
