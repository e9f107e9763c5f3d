/*
 * Amount entry with an on-screen keypad. Each key edits the text of mEtAmount under limits on
 * leading zeros, the decimal point, decimal places and length. Submit validates the text and posts
 * the value from ZftUtils.input2Fen as a ToNocardSubmitEvent. checkInput stores that value in
 * mAmount as a side effect, so clickSubmit calls it before posting. The snackbar target
 * coordinatorLayout is looked up in the host activity when the view is created.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.nocardpay.ToNocardSubmitEvent;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.ZftUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc：输入金额的界面
 */
public class NocardInputFragment extends BaseFragment {

    @ViewInject(R.id.et_amount)
    private EditText mEtAmount;

    private CoordinatorLayout coordinatorLayout;
    /**
     * Written by checkInput and read by clickSubmit right afterwards.
     */
    private long mAmount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_nocard_input, container, false);
        org.xutils.x.view().inject(this, contentView);
        coordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout);
        return contentView;
    }

    @Event({R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4, R.id.view_5, R.id.view_6, R.id.view_7,
            R.id.view_8, R.id.view_9, R.id.view_dot, R.id.view_0, R.id.view_00, R.id.view_del})
    private void clickKeyborad(View view) {
        int id = view.getId();

        String amount = mEtAmount.getText().toString();
        // On an empty field only a digit key, including 0, starts the amount. Dot, delete and 00
        // are ignored, so the text never begins with "." or "00".
        if (TextUtils.isEmpty(amount)) {
            if (id == R.id.view_dot || id == R.id.view_del || id == R.id.view_00) {
                return;
            } else {
                amount = ((TextView) view).getText().toString();
            }
        } else {
            switch (id) {
                case R.id.view_del:
                    // Drops the last character; a one-character amount becomes empty, which the
                    // next key handles as the empty case.
                    amount = amount.substring(0, amount.length() - 1);

                    break;

                case R.id.view_dot:
                    // Only one decimal point is allowed; "0." is reachable because "0" is a valid
                    // start.
                    if (!amount.contains(".")) {
                        amount += ".";
                    }

                    break;
                case R.id.view_00:
                    // With a point present, 00 only fills an empty fraction: "12." becomes
                    // "12.00", while "12.5" is left unchanged.
                    if (amount.contains(".")) {
                        if (amount.endsWith(".")) {
                            amount += "00";
                        }
                    } else {
                        // Without a point, 00 is refused on "0" and when it would go past six
                        // integer digits: "1234" becomes "123400", but "12345" stays as it is.
                        if (!amount.equals("0") && amount.length() < 5) {
                            amount += "00";
                        }
                    }
                    break;
                default:
                    // A lone "0" takes no more digits, which prevents leading zeros such as "05".
                    if (amount.equals("0")) {
                        break;
                    }

                    if (amount.contains(".")) {
                        String substring = amount.substring(amount.indexOf('.'));
                        // Stops at two decimals (".34" is three characters) or at nine characters,
                        // for example "123456.78".
                        if (amount.length() == 9 || substring.length() >= 3) {
                            break;
                        }

                    } else {
                        // Caps the integer part at six digits.
                        if (amount.length() == 6) {
                            break;
                        }
                    }
                    // Appends the key's own label, so each digit key's text must be that digit.
                    amount += ((TextView) view).getText().toString();
                    break;
            }

        }
        mEtAmount.setText(amount);

    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        // checkInput returns true on error, so submission stops there.
        if (checkInput()) return;
        EventBus.getDefault().post(new ToNocardSubmitEvent(mAmount));
    }

    private boolean checkInput() {
        String amountInput = mEtAmount.getText().toString().trim();

        if (TextUtils.isEmpty(amountInput)) {
            SnackUtils.showShortSnack(coordinatorLayout, "金额不能为空");
            return true;
        }

        try {

            // Any exception from the conversion is reported as an invalid amount.
            mAmount = ZftUtils.input2Fen(amountInput);
            // A converted value of 0 is refused.
            if (mAmount == 0) {
                SnackUtils.showShortSnack(coordinatorLayout, "金额必须大于0");
                return true;
            }


        } catch (Exception e) {
            SnackUtils.showShortSnack(coordinatorLayout, "输入金额不合法");
            return true;
        }

        return false;
    }


}
