// Stands in for CityPicker (com.lljjcoder.style.citypickerview): province, city and district wheels in a bottom dialog.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stand-in ships a short list of regions, province|city|districts per entry. */
public class CityPickerView {
    private static final String[] REGIONS = {
            "北京市|北京市|东城区,西城区,朝阳区,海淀区",
            "上海市|上海市|黄浦区,徐汇区,浦东新区",
            "广东省|广州市|越秀区,天河区,白云区",
            "广东省|深圳市|福田区,罗湖区,南山区",
            "浙江省|杭州市|上城区,西湖区,滨江区",
    };

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * setConfig ignores its argument in this stub, unlike CityPicker, which applies the given
     * CityConfig to the picker.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        WheelView provinces = new WheelView(context);
        WheelView cities = new WheelView(context);
        WheelView districts = new WheelView(context);
        List<String> provinceNames = new ArrayList<>();
        for (String region : REGIONS) {
            String province = region.split("\\|")[0];
            if (!provinceNames.contains(province)) {
                provinceNames.add(province);
            }
        }
        provinces.setAdapter(names(provinceNames));
        Runnable fillDistricts = () -> {
            districts.setCurrentItem(0);
            districts.setAdapter(names(Arrays.asList(
                    region(provinceNames, provinces, cities).split("\\|")[2].split(","))));
        };
        Runnable fillCities = () -> {
            List<String> cityNames = new ArrayList<>();
            for (String region : REGIONS) {
                if (region.startsWith(provinceNames.get(provinces.getCurrentItem()) + "|")) {
                    cityNames.add(region.split("\\|")[1]);
                }
            }
            cities.setCurrentItem(0);
            cities.setAdapter(names(cityNames));
            fillDistricts.run();
        };
        fillCities.run();
        provinces.setOnItemSelectedListener(index -> fillCities.run());
        cities.setOnItemSelectedListener(index -> fillDistricts.run());

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(WheelView.panel(context, "", v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }, v -> {
            dialog.dismiss();
            String[] region = region(provinceNames, provinces, cities).split("\\|");
            if (listener != null) {
                listener.onSelected(new ProvinceBean(region[0]), new CityBean(region[1]),
                        new DistrictBean(region[2].split(",")[districts.getCurrentItem()]));
            }
        }, provinces, cities, districts));
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private static String region(List<String> provinceNames, WheelView provinces, WheelView cities) {
        String prefix = provinceNames.get(provinces.getCurrentItem()) + "|";
        int city = cities.getCurrentItem();
        for (String region : REGIONS) {
            if (region.startsWith(prefix) && city-- == 0) {
                return region;
            }
        }
        return REGIONS[0];
    }

    private static WheelAdapter<String> names(List<String> names) {
        return new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return names.size();
            }

            @Override
            public String getItem(int index) {
                return names.get(index);
            }

            @Override
            public int indexOf(String o) {
                return names.indexOf(o);
            }
        };
    }
}
