/*
 * Collects a card PIN through an in-app keypad in place of the system soft keyboard. Each time the
 * fragment starts, init hides the soft input for the window and on the EditText, then adds a touch
 * listener that opens the KeyboardUtil keypad. The submit handler checks only the length of what
 * was typed.
 */
package com.ms.smart.fragment.dev;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.KeyboardUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.lang.reflect.Method;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevInputPwdFragment extends BaseFragment {
    private static final String TAG = "DevInputPwdFragment";
    public ProgressDialog dialog;
    @ViewInject(R.id.tv_cardno)
    private TextView mTvCardNo;
    @ViewInject(R.id.et_pwd)
    private EditText mEtPwd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_pwd, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    private void init() {
        System.out.println("sdk_int**********" + Build.VERSION.SDK_INT);
        // Hides the system keyboard for the whole window so it does not open when the screen
        // appears.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API level 10 or below, the field gets no input type, which keeps the system keyboard
        // away. Newer levels keep the input type and turn the keyboard off by reflection instead.
        if (currentapiVersion <= 10) {
            mEtPwd.setInputType(InputType.TYPE_NULL);
        } else {
            //设置mEtPwd获取焦点时不显示系统软键盘
            try {
                // The method is looked up by name on the runtime class. If it is absent, the
                // exception is printed and the next attempt still runs, because each lookup has
                // its own try.
                Method setShowSoftInputOnFocus = mEtPwd.getClass().getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEtPwd, false);

            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A second method name is tried the same way, so whichever one the platform has
                // disables the keyboard on focus.
                Method setSoftInputShownOnFocus = mEtPwd.getClass().getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(mEtPwd, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new KeyboardUtil is built on every touch event, whether down, move or up.
                // Returning false lets the EditText still handle the touch itself, for example to
                // take focus.
                new KeyboardUtil(getActivity(), UIUtils.getContext(),
                    mEtPwd).showKeyboard();
                return false;
            }
        });
    }

    @Event(2131296455)
    private void clickSubmit(View view){
        // Empty input gets one message, and any length other than six gets another. Exactly six
        // characters passes both checks, and no further step follows in this handler.
        String pwd = mEtPwd.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.showShortToast(UIUtils.getContext(), "请输入密码");
        }else if(pwd.length() != 6 && pwd.length() > 0){
            ToastUtils.showShortToast(UIUtils.getContext(), "请输入六位密码");
        }

    }
}
