/*
 * Hosts one of two merchant forms in fragment_container and picks which one from the intent and
 * two saved switches. The layout is inflated through data binding in onCreate instead of by the
 * base class. Every tab tap swaps in a new fragment instance, so any data that must outlive a swap
 * has to live in addMerchantBean, which the fragments can read and replace through its getter and
 * setter.
 */
package com.ms.smart.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ms.smart.R;
import com.ms.smart.databinding.ActivityAddDevBinding;
import com.ms.smart.fragment.dev.EnterpriseShopFragment;
import com.ms.smart.fragment.dev.SmallMicroShopFragment;
import com.ms.smart.util.SharedPrefsUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 添加终端：小微或企业商户资料加终端编号。TYPE 为 1（名下终端已满 5 台）时只能走企业资料。
 * addMerchantBean 保存已填的商户资料，切回表单时用来恢复；从绑定页来时带着商户号和终端号。
 */
public class AddDevActivity extends BaseMvpActivity {

    private ActivityAddDevBinding binding;

    private Map<String, String> addMerchantBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_dev;
    }

    @Override
    protected boolean isSetContentView() {
        // false goes with onCreate setting the content view itself through DataBindingUtil.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the content view and returns the generated binding used for the
        // views below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_dev);
        binding.titleView.init(this, "添加终端");
        String customerId = getIntent().getStringExtra("CUSTOMERID");
        // Without CUSTOMERID the map stays null, so getAddMerchantBean returns null until
        // setAddMerchantBean is called.
        if (customerId != null) {
            addMerchantBean = new LinkedHashMap<>();
            addMerchantBean.put("CUSTOMERID", customerId);
            // SN may be null when the intent has none; LinkedHashMap stores a null value as it is.
            addMerchantBean.put("SN", getIntent().getStringExtra("SN"));
        }
        binding.tvSmallMicro.setOnClickListener(v -> {
            selectTabItem(binding.tvSmallMicro, binding.tvEnterprise);
            // Each tap builds a fresh fragment, and replace drops the old one along with what it
            // was showing.
            switchFragment(new SmallMicroShopFragment());
        });
        binding.tvEnterprise.setOnClickListener(v -> {
            selectTabItem(binding.tvEnterprise, binding.tvSmallMicro);
            switchFragment(new EnterpriseShopFragment());
        });
        String smallMicro = SharedPrefsUtil.Companion.getInstance().getStringValue("sp_small_micro_switch", "");
        String enterprise = SharedPrefsUtil.Companion.getInstance().getStringValue("sp_enterprise_switch", "");
        // Example: TYPE 1 with both switches at "1" still gives the enterprise form and leaves the
        // tab bar alone, because this branch is tested first.
        if (getIntent().getIntExtra("TYPE", 0) == 1) {
            switchFragment(new EnterpriseShopFragment());
        } else if ("1".equals(smallMicro) && "1".equals(enterprise)) {
            binding.llTabLayout.setVisibility(android.view.View.VISIBLE);
            switchFragment(new SmallMicroShopFragment());
        } else if ("1".equals(enterprise)) {
            switchFragment(new EnterpriseShopFragment());
        } else {
            switchFragment(new SmallMicroShopFragment());
        }
    }

    public Map<String, String> getAddMerchantBean() {
        return addMerchantBean;
    }

    public void setAddMerchantBean(Map<String, String> addMerchantBean) {
        this.addMerchantBean = addMerchantBean;
    }

    private void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss still swaps the form after onSaveInstanceState, but such a swap
        // is lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private void selectTabItem(TextView select, TextView unselect) {
        // The selected tab gets the filled background and light text; the other tab loses its
        // background and takes the alternate text color.
        select.setBackgroundResource(R.drawable.tab_item_bg);
        select.setTextColor(Color.parseColor("#f7f9fc"));
        unselect.setBackgroundResource(0);
        unselect.setTextColor(Color.parseColor("#4070ff"));
    }
}
