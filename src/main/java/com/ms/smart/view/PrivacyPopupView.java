/*
 * Shows a centered privacy-consent dialog whose text has two tappable spans, each opening
 * CxWebActivity with a page URL and a title. Agree stores the boolean isAgree in the "hftData"
 * preferences through SPUtil, dismisses the dialog and calls onNextClickListener. Cancel dismisses
 * it and calls onCancelListener. Neither button reacts until setOnClickListener has supplied a
 * listener.
 */
package com.ms.smart.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.config.TranCode;
import com.ms.smart.util.SPUtil;

public class PrivacyPopupView extends CenterPopupView {

    public interface OnClickListener {
        void onNextClickListener();

        void onCancelListener();
    }

    /**
     * Receives the outcome of the two buttons; while it is null, taps are ignored and the dialog
     * stays open.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public PrivacyPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.privacy_popupview_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_agree = findViewById(R.id.tv_agree);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The clickable span offsets below are character positions in this exact string, so any
        // edit before them shifts what they cover.
        spannableStringBuilder.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n"
                + " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n"
                + " 2. 约定我们的限制责任、免责条款;\n"
                + " 3.其他以颜色或加粗进行标识的重要条款。\n"
                + "如您对以上协议有任何疑问，可通过人工客服400-555-0100与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");

        // Characters 66 to 72 open the privacy-policy page, passing the URL plus "?data=" as
        // "info" and the heading as "title". Flag 0 sets no special span behaviour.
        // updateDrawState keeps the link colour without an underline.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(new Intent(getContext(), CxWebActivity.class).putExtra("info", "http://agreement.example/priagreement.html" + "?data=").putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置字体颜色
                ds.setColor(Color.parseColor("#4D82FE"));
                //下划线
                ds.setUnderlineText(false);
            }
        }, 66, 72, 0);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second span, characters 73 to 79, takes its URL from TranCode.WebUrls and
                // otherwise opens the page the same way as the first.
                String url = TranCode.WebUrls.WEB_PRIVACY_PUBLIC;
                getContext().startActivity(new Intent(getContext(), CxWebActivity.class).putExtra("info", url + "?data=").putExtra("title", "服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置字体颜色
                ds.setColor(Color.parseColor("#4D82FE"));
                //下划线
                ds.setUnderlineText(false);
            }
        }, 73, 79, 0);
        // Without LinkMovementMethod, taps never reach the ClickableSpan handlers; the SPANNABLE
        // buffer keeps the spans attached to the text.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);


        // The consent flag is written before dismiss and the callback, so code run from
        // onNextClickListener already sees isAgree as true.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    SPUtil spUtil = new SPUtil(getContext(), "hftData");
                    spUtil.putBoolean("isAgree", true);
                    dismiss();
                    mOnClickListener.onNextClickListener();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing, so any earlier stored isAgree value is left as it was.
                if (mOnClickListener != null) {
                    dismiss();
                    mOnClickListener.onCancelListener();
                }
            }
        });
    }
}
