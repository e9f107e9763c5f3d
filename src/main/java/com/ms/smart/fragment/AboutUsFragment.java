/*
 * Shows contact details and the app version on an about screen, choosing what to display by the
 * build's checkVerName string resource. onCreateView inflates the layout and injects the annotated
 * views with xUtils, then runs initView, initData and initListener in that order, so every
 * injected field is set before it is read. The website, phone and WeChat public-account text comes
 * from the InfoContext singleton. A long press on the WeChat row opens a small popup whose tap
 * passes that account to CommonUtil.copy, and taps on the website and phone views open dialog
 * fragments through xUtils @Event bindings.
 */
package com.ms.smart.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.InfoContext;
import com.ms.smart.fragment.dialog.HotLineDialogFragment;
import com.ms.smart.fragment.dialog.WebsiteDialogFragment;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 关于我们
 */
public class AboutUsFragment extends BaseFragment {

    @ViewInject(R.id.tv_phone)
    private TextView mTvPhone;
    @ViewInject(R.id.tv_phone2)
    private TextView mTvPhone2;
    @ViewInject(R.id.tv_web)
    private TextView mTvWeb;
    private View mContentView;
    private View mCoordinatorLayout;
    @ViewInject(R.id.verno)
    private TextView mTvVersion;
    @ViewInject(R.id.tv_wx_pub)
    private TextView mTvWxPub;
    private PopupWindow mWindow;
    @ViewInject(R.id.container_wx)
    private View mViewWx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
        x.view().inject(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The coordinator layout belongs to the host activity, not to this fragment's view; it is
        // the anchor for the snackbar shown after copying.
        mCoordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
    }

    private void initData() {

        String name = InfoContext.getInstance().getTextCompName();
        String web = InfoContext.getInstance().getTextWeb();
        String phone = InfoContext.getInstance().getTextPhone();
        String wxPublic = InfoContext.getInstance().getTextWx();
        // For the baofu build a fixed website is shown and InfoContext is ignored; otherwise only
        // a non-empty web value replaces the layout's default text.
        if ("baofu".equals(UIUtils.getString(R.string.checkVerName))) {
            mTvWeb.setText("www.company.example");
        } else if (!TextUtils.isEmpty(web)) {
            mTvWeb.setText(web);
        }
        if ("baofu".equals(UIUtils.getString(R.string.checkVerName))) {
            mTvPhone.setText("400-1234567");
        } else if ("rhb".equals(UIUtils.getString(R.string.checkVerName))) {
            // For the rhb build the web value, not the phone value, holds up to two QQ numbers
            // separated by semicolons: "111;222" fills both views, "111" fills only the first, and
            // an empty value leaves both untouched.
            String[] split = TextUtils.isEmpty(web) ? new String[0] : web.split(";");
            if (split.length > 0) {
                mTvPhone.setText("客服QQ1 : " + split[0]);
            }
            if (split.length > 1) {
                mTvPhone2.setText("客服QQ2 : " + split[1]);
            }
        } else if (!TextUtils.isEmpty(phone)) {
            mTvPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(wxPublic)) {
            mTvWxPub.setText(wxPublic);
        }

        String versionName = AppUtils.getAppVersionName(getActivity());
        mTvVersion.setText(versionName);
    }

    private void initListener() {
        // Returning true consumes the long press, so no regular click fires after it.
        mViewWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyWin(v);
                return true;
            }
        });
    }

    private void showCopyWin(View view) {
        // The popup view and window are created once and reused on later long presses; only the
        // click listener is attached again each time.
        if (mContentView == null) {
            mContentView = View.inflate(getActivity(), R.layout.popwin_copy, null);
        }
        // The 58 x 34 dp popup size is converted to pixels; the height is also needed below to
        // place the popup above the row.
        int width = UIUtils.dip2Px(58);
        int height = UIUtils.dip2Px(34);
        if (mWindow == null) {
            mWindow = new PopupWindow(mContentView, width, height);
            mWindow.setFocusable(true);
            mWindow.setBackgroundDrawable(new ColorDrawable());
            mWindow.setOutsideTouchable(true);
        }
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the account from InfoContext at tap time rather than from the displayed
                // text.
                CommonUtil.copy(InfoContext.getInstance().getTextWx());
                mWindow.dismiss();
                SnackUtils.showShortSnack(mCoordinatorLayout, "成功复制公众号!");
            }
        });
        // The negative y offset lifts the popup from below the anchor by the pressed row's height
        // plus its own height; a 100 px row and a 68 px popup give an offset of -168.
        mWindow.showAsDropDown(mTvWxPub, 0, -view.getHeight() - height);
    }

    @Event(R.id.tv_web)
    private void clickWeb(View view) {
        WebsiteDialogFragment dialogFragment = new WebsiteDialogFragment();
        dialogFragment.show(getFragmentManager(), "websiteDialog");
    }

    @Event(R.id.tv_phone)
    private void clickPhone(View view) {

        // The rhb build shows QQ numbers in this view, so tapping it opens no hotline dialog
        // there.
        if (!"rhb".equals(UIUtils.getString(R.string.checkVerName))) {
            HotLineDialogFragment dialogFragment = new HotLineDialogFragment();
            dialogFragment.show(getFragmentManager(), "hotLineDialog");
        }
    }
}
