/*
 * Balance-query screen. The query button starts DetectDevActivity for a result, passing a balance
 * flag and a function code. onActivityResult then takes the digit string that comes back, formats
 * it as yuan and cents, and shows it in a read-only field. On a 500 result it instead clears the
 * field and shows a non-cancelable dialog whose confirm button closes the screen.
 */
package com.ms.smart.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountBlanaceActivity extends BaseActivity {

    private static final String TAG = "AccountBlanaceActivity";
    public static final String EXTRA_BALANCE = "EXTRA_BALANCE";
    public static final String ERROR_MSG = "ERROR_MSG";

    /**
     * 金额输入框
     */
    @ViewInject(R.id.account)
    private EditText accountTxt;

    /**
     * Request code that lets onActivityResult match the reply to the query launched in
     * onClickQuery.
     */
    private static final int REQ_SWIPE_BALANCE = 100;

    /**
     * Custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), which
     * onActivityResult treats as failure and pairs with a message under ERROR_MSG.
     */
    public static final int RESULT_FAIL = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // The field only displays the formatted balance, so editing is turned off right after
        // injection.
        accountTxt.setEnabled(false);
    }

    @Event(R.id.tv_back)
    private void clickBack(View v) {
        finish();
    }

    @Event(R.id.btn_pos)
    private void onClickQuery(View v) {
        Intent intent = new Intent(this, DetectDevActivity.class);
        // The same key serves two purposes: here it is a boolean flag on the request, and in
        // onActivityResult it names the returned balance string.
        intent.putExtra(EXTRA_BALANCE, true);
        intent.putExtra("INTENT_FUNC", 1003);
        startActivityForResult(intent, REQ_SWIPE_BALANCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_blanace;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SWIPE_BALANCE
                && resultCode == RESULT_OK) {
            String checkBalance = data.getStringExtra(EXTRA_BALANCE);
            int length = checkBalance.length();
            // The last two digits are cents. For example, "000150" splits into "0001" and "50",
            // loses its leading zeros and shows as "￥1.50元", while "05" gives "￥0.05元" through the
            // length-2 branch.
            if (length >= 2) {
                String account = length == 2 ? "0" : checkBalance.substring(0, length - 2);
                String cents = checkBalance.substring(length - 2);
                // Strips leading zeros but keeps at least one digit, so "0000" becomes "0", not an
                // empty string.
                while (account.length() > 1 && account.startsWith("0")) {
                    account = account.substring(1);
                }
                String result = "￥" + account + "." + cents + "元";
                accountTxt.setText(result);
            } else {
                // A one-digit or empty string is shown as-is with no decimal point, e.g. "5"
                // becomes "￥5元".
                String result = "￥" + checkBalance + "元";
                accountTxt.setText(result);
            }
        } else if (requestCode == REQ_SWIPE_BALANCE
                && resultCode == RESULT_FAIL) {
            accountTxt.setText("");
            String failMsg = data.getStringExtra(ERROR_MSG);
            // Falls back to a generic failure text when the result carries no message or an empty
            // one.
            if (TextUtils.isEmpty(failMsg)) {
                failMsg = "操作失败";
            }
            AlertDialog.Builder btnAlert = new AlertDialog.Builder(this);
            btnAlert.setTitle("提示");
            btnAlert.setMessage(failMsg);
            // The dialog cannot be dismissed by back or outside taps, so confirm is the only way
            // out, and confirm also finishes the activity.
            btnAlert.setCancelable(false);
            btnAlert.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            btnAlert.show();
        }
    }
}
