/*
 * Shows the agent's name, the agent number and the withdrawal card number with its middle masked,
 * reading them once from DataContext and SharedPrefsUtil when the screen is created; the back
 * button closes it.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 代理商信息
 */

public class HomeMoreActivity extends BaseActivity {
    @ViewInject(R.id.tv_dls_card_number)
    private TextView mTvCardNumber;
    @ViewInject(R.id.tv_dls_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_dls_number)
    private TextView mTvNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede initView, which writes straight into the injected text views.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        mTvName.setText("代理商名称:   " + DataContext.getInstance().getMoreName());
        mTvNumber.setText("代理商编号:   " + SharedPrefsUtil.Companion.getInstance().getAgentId());
        mTvCardNumber.setText("提现卡号:   " + getShieldCardNo(DataContext.getInstance().getReceiptCardNo()));
    }

    @Event(R.id.btn_back)
    private void click(View v) {
        finish();
    }

    //屏蔽银行卡号
    private String getShieldCardNo(String str) {
        // Keeps the first six and last four characters and puts one asterisk for each character
        // between them; a 16-digit number gives 6 digits, 6 asterisks and 4 digits. Null returns
        // an empty string, so the label shows only its prefix.
        String result = "";
        if (str != null) {
            int length = str.length();
            String start = str.substring(0, 6);

            String end = str.substring(length - 4);
            String shield = "";
            for (int i = length - 10; i > 0; i--) {
                shield += "*";
            }
            result = start + shield + end;
        }
        return result;
    }
}
