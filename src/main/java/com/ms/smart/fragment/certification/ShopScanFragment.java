/*
 * Shop name entry screen shown through ProgressFragment. The layout is inflated and injected into
 * mContentView, then installed as content in onViewCreated, already shown in the success state.
 * The commit button reads the trimmed name field into shopScan and shows a short toast when it is
 * empty.
 */
package com.ms.smart.fragment.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopScanFragment extends ProgressFragment {
    @ViewInject(R.id.auth_shop_scan)
    private EditText mEtShopScan;
    @ViewInject(R.id.but_shop_commit)
    private Button mCommit;
    private String shopScan;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_shop_scan, container, false);
        x.view().inject(this, mContentView);
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Event(R.id.but_shop_commit)
    private void clickCommit(View view) {

        // Because the input is trimmed, text of only spaces counts as empty and triggers the
        // toast.
        shopScan = mEtShopScan.getText().toString().trim();
        if (TextUtils. isEmpty(shopScan)) {
            Toast.makeText(mActivity, "请填写店铺名称", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {

    }

}
