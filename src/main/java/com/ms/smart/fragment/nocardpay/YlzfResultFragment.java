/*
 * Shows a payment result string, received as an argument and parsed as JSON, as label/value rows
 * added to ll_result_content. A W101 respCode leaves the screen at once, and any other respCode
 * besides "0000" shows only the error code and message. Otherwise the order number, amount, pay
 * time and status are listed for whichever of those keys are present. Back press, the
 * btn_government button and the W101 case all pop the back stack up to and including the entry
 * named TAG_YLZF_ORDER. Each row is built in code by getRow.
 */
package com.ms.smart.fragment.nocardpay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class YlzfResultFragment extends BaseFragment {
    /**
     * Bundle key holding the raw JSON result string set by newInstance.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    private View mContentView;

    public static YlzfResultFragment  newInstance(String result) {
        YlzfResultFragment  fragment = new YlzfResultFragment ();
        Bundle args = new Bundle();
        args.putString(EXTRA_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_ylzf_result, container, false);
        x.view().inject(this, mContentView);
        initViews();
        return mContentView;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops every entry down to and including TAG_YLZF_ORDER in one step, rather than just the
        // top fragment, and returns true.
        getFragmentManager().popBackStack("TAG_YLZF_ORDER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    private void initViews() {
        String result = getArguments().getString(EXTRA_RESULT);
        LinearLayout ll = (LinearLayout) mContentView.findViewById(R.id.ll_result_content);
        try {
            // A string that is not valid JSON throws here; the catch below only logs it, and the
            // list stays empty.
            JSONObject jsonObject = new JSONObject(result);
            // A result with no respCode skips the error branch and is treated as a success.
            if (jsonObject.has("respCode")) {
                String respCode = jsonObject.getString("respCode");
                if ("W101".equals(respCode)) {
                    getFragmentManager().popBackStack("TAG_YLZF_ORDER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                } else if (!"0000".equals(respCode)) {
                    String respDesc = jsonObject.getString("respDesc");
                    ll.addView(getRow("错误码", respCode));
                    ll.addView(getRow("错误消息", respDesc));

                    return;
                }
            }
            // Each field is optional, and rows are added in this fixed order; a JSONException on a
            // later key keeps the rows already added.
            if (jsonObject.has("OrderId")) {
                String orderId = jsonObject.getString("OrderId");
                ll.addView(getRow("订单号", orderId));
            }
            if (jsonObject.has("Amount")) {
                String amount = jsonObject.getString("Amount");
                ll.addView(getRow("金额", amount + "元"));
            }

            if (jsonObject.has("PayTime")) {
                String payTime = jsonObject.getString("PayTime");
                ll.addView(getRow("交易时间", payTime));
            }

            // Independent equality checks map Status codes "01" to "12" to labels, and at most one
            // of them can match; "02" gives 已支付. Any other code leaves status empty but still adds
            // the row, with blank content.
            if (jsonObject.has("Status")) {
                String status = "";
                if ("01".equals(jsonObject.getString("Status"))) {
                    status = "未支付";
                } if ("02".equals(jsonObject.getString("Status"))) {
                    status = "已支付";
                }
                if ("03".equals(jsonObject.getString("Status"))) {
                    status = "已退款(全额撤销/冲正)";
                }
                if ("04".equals(jsonObject.getString("Status"))) {
                    status = "已过期";
                }
                if ("05".equals(jsonObject.getString("Status"))) {
                    status = "已作废";
                }
                if ("06".equals(jsonObject.getString("Status"))) {
                    status = "支付中";
                }
                if ("07".equals(jsonObject.getString("Status"))) {
                    status = "退款中";
                }
                if ("08".equals(jsonObject.getString("Status"))) {
                    status = "已被商户撤销";
                }
                if ("09".equals(jsonObject.getString("Status"))) {
                    status = "已被持卡人撤销";
                }
                if ("10".equals(jsonObject.getString("Status"))) {
                    status = "调账-支付成功";
                }
                if ("11".equals(jsonObject.getString("Status"))) {
                    status = "调账-退款成功";
                }
                if ("12".equals(jsonObject.getString("Status"))) {
                    status = "已退货";
                }
                ll.addView(getRow("交易状态", status));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.btn_government)
    private void clickBack(View view) {
        getFragmentManager().popBackStack("TAG_YLZF_ORDER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public View getRow(String tag, String content) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout margins are in pixels, so the gap of 25 between rows varies with screen density.
        layoutParams.topMargin = 25;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView1 = new TextView(mActivity);
        // Zero widths with weights 1 and 2 split the row's width, giving the label one third and
        // the content two thirds.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // The label gets a full-width colon appended; the setTextSize values here are in sp.
        textView1.setText(tag + "：");
        textView1.setTextSize(16);
        textView1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
        TextView textView2 = new TextView(mActivity);
        textView2.setLayoutParams(layoutParams2);
        textView2.setText(content);
        textView2.setTextSize(18);
        textView2.setTextColor(Color.BLACK);

        linearLayout.addView(textView1);
        linearLayout.addView(textView2);
        return linearLayout;
    }

}
