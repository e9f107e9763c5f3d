/*
 * Binds each brand row by showing the brand's name and copying its selected flag onto the name
 * view's selected state, in the layout that getLayOut returns.
 */
package com.ms.smart.adapter;

import com.ms.smart.R;
import com.ms.smart.bean.BrandBean;
import com.ms.smart.databinding.AdapterBrandLayoutBinding;
import com.ms.smart.view.adapter.DefaultAdapter;

public class BrandAdapter extends DefaultAdapter<BrandBean, AdapterBrandLayoutBinding> {
    @Override
    protected void bindData(AdapterBrandLayoutBinding brandLayoutBinding, BrandBean brandBean, int position) {
        // Selection is set on every bind, so a reused row never keeps the previous brand's state.
        brandLayoutBinding.tvName.setSelected(brandBean.isSelected());
        brandLayoutBinding.tvName.setText(brandBean.getName());
    }

    @Override
    protected int getLayOut() {
        return R.layout.adapter_brand_layout;
    }
}
