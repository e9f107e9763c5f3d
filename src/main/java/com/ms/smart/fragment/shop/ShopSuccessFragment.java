/*
 * Shows the payment-success layout, and on back press pops the back stack to a fragment chosen by
 * the host intent's EXTRA_FUNC value.
 */
package com.ms.smart.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.x;

/**
 * 类的描述：支付成功
 */
public class ShopSuccessFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_success, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Value 0, which is also the default when the extra is absent, targets TAG_POS_DETAIL, and
        // 1 targets TAG_ORDER_PAY. Any other value gives a null tag, and then popBackStack removes
        // only the top entry.
        int func = mActivity.getIntent().getIntExtra("EXTRA_FUNC", 0);//决定返回至哪一个页面
        String tag;
        switch (func) {
            case 0://1.机具消费返回如何pop 到指定的fragment
                tag = "TAG_POS_DETAIL";
                break;
            case 1:
                tag = "TAG_ORDER_PAY";
                break;
            default:
                tag = null;
                break;
        }
        //1.弹出到指定的 fragment
        getFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Returning true consumes the back press so the default handling does not run as well.
        return true;
    }
}
