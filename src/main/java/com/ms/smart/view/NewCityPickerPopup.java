/*
 * Shows a bottom popup with up to three linked wheels for picking a province, city and area from
 * lists of NewCityBean. The caller supplies each level's list through setOptions1Data,
 * setOptions2Data and setOptions3Data, before or after onCreate. The adapters read those fields on
 * every call, so each setter resets that level's selection to its first entry and rebuilds the
 * adapter. Turning wheel 1 or 2 clears the levels below it and notifies the matching
 * OnOptionItemListener, where data for the next level can be supplied. Confirm passes the chosen
 * names, the chosen beans, or both, depending on which listeners are set.
 */
package com.ms.smart.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.ms.smart.R;
import com.ms.smart.bean.NewCityBean;

import java.util.ArrayList;
import java.util.List;

public class NewCityPickerPopup extends BottomPopupView {
    /**
     * 三级联动的接口回调
     */
    public interface OnNewCityListener {
        /**
         * 点击确定时候的自动回调
         *
         * @param province 在第一个选项里面选中的文字内容
         * @param city     在第二个选项里面选中的文字内容
         * @param area     在第三个选项里面选中的文字内容
         */
        void onConfirm(String province, String city, String area);
    }

    public interface OnNewCityBeanListener {
        /**
         * 点击确定时候的自动回调
         *
         * @param province 在第一个选项里面选中的数据
         * @param city     在第二个选项里面选中的数据
         * @param area     在第三个选项里面选中的数据
         */
        void onConfirm(NewCityBean province, NewCityBean city, NewCityBean area);
    }

    /**
     * 联动选项变化的回调
     */
    public interface OnOptionItemListener {
        /**
         * 自动回调
         *
         * @param value 当前界面选中哪一句
         */
        void onItemSelect(int value, NewCityBean city);
    }

    /**
     * Gets the selected names, with an empty string for a level that has no selection; if
     * onNewCityBeanListener is also set, both are called.
     */
    private OnNewCityListener onNewCityListener;
    private OnNewCityBeanListener onNewCityBeanListener;
    private OnOptionItemListener onOptionItemListener1;
    private OnOptionItemListener onOptionItemListener2;
    /**
     * Each list starts empty so the adapters can be built before data arrives; a setter swaps the
     * whole list reference.
     */
    private List<NewCityBean> options1Data = new ArrayList<>();
    private List<NewCityBean> options2Data = new ArrayList<>();
    private List<NewCityBean> options3Data = new ArrayList<>();
    /**
     * Current selection per level; null means nothing is chosen at that level yet.
     */
    private NewCityBean mProvince = null;
    private NewCityBean mCity = null;
    private NewCityBean mArea = null;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;

    public void setOnNewCityListener(OnNewCityListener onNewCityListener) {
        this.onNewCityListener = onNewCityListener;
    }

    public void setOnNewCityBeanListener(OnNewCityBeanListener onNewCityBeanListener) {
        this.onNewCityBeanListener = onNewCityBeanListener;
    }

    public void setOnOptionItemListener1(OnOptionItemListener onOptionItemListener1) {
        this.onOptionItemListener1 = onOptionItemListener1;
    }

    public void setOnOptionItemListener2(OnOptionItemListener onOptionItemListener2) {
        this.onOptionItemListener2 = onOptionItemListener2;
    }

    /**
     * Picks the first province, or null for an empty list, then redraws wheel 1; a null list fails
     * at size().
     */
    public void setOptions1Data(List<NewCityBean> options1Data) {
        this.options1Data = options1Data;
        if (options1Data.size() > 0) {
            mProvince = options1Data.get(0);
        } else {
            mProvince = null;
        }
        setWheelAdapter1();
    }

    /**
     * Same as setOptions1Data, but for the city level.
     */
    public void setOptions2Data(List<NewCityBean> options2Data) {
        this.options2Data = options2Data;
        if (options2Data.size() > 0) {
            mCity = options2Data.get(0);
        } else {
            mCity = null;
        }
        setWheelAdapter2();
    }

    public void setOptions3Data(List<NewCityBean> options3Data) {
        this.options3Data = options3Data;
        if (options3Data.size() > 0) {
            mArea = options3Data.get(0);
        } else {
            mArea = null;
        }
        setWheelAdapter3();
    }

    public NewCityPickerPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btnCancel = findViewById(R.id.btnCancel);
        TextView btnConfirm = findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(v -> dismiss());
        // Confirm does nothing while a visible wheel has no selection, e.g. wheel 3 shown and
        // mArea null leaves the popup open; a hidden wheel's null becomes "" for the name listener
        // but stays null for the bean listener.
        btnConfirm.setOnClickListener(v -> {
            if ((wheelView1.getVisibility() == View.VISIBLE && mProvince == null) ||
                    (wheelView2.getVisibility() == View.VISIBLE && mCity == null) ||
                    (wheelView3.getVisibility() == View.VISIBLE && mArea == null)) {
                return;
            }

            String province = mProvince != null ? mProvince.getAREANAM() : "";
            String city = mCity != null ? mCity.getAREANAM() : "";
            String area = mArea != null ? mArea.getAREANAM() : "";
            // The popup is dismissed before either listener runs.
            dismiss();
            if (onNewCityListener != null) {
                onNewCityListener.onConfirm(province, city, area);
            }
            if (onNewCityBeanListener != null) {
                onNewCityBeanListener.onConfirm(mProvince, mCity, mArea);
            }
        });

        wheelView1 = findViewById(R.id.options1);
        wheelView1.setCyclic(false);
        setWheelAdapter1();
        // A new province invalidates the current city and area, so both are cleared; calling
        // setOptions2Data from listener1 then selects the first city again.
        wheelView1.setOnItemSelectedListener(index -> {
            mProvince = options1Data.get(index);
            mCity = null;
            mArea = null;
            if (onOptionItemListener1 != null) {
                onOptionItemListener1.onItemSelect(index, options1Data.get(index));
            }
        });

        wheelView2 = findViewById(R.id.options2);
        wheelView2.setCyclic(false);
        setWheelAdapter2();
        // A new city clears only the area; listener2 is where area data can be supplied.
        wheelView2.setOnItemSelectedListener(index -> {
            mCity = options2Data.get(index);
            mArea = null;
            if (onOptionItemListener2 != null) {
                onOptionItemListener2.onItemSelect(index, options2Data.get(index));
            }
        });

        wheelView3 = findViewById(R.id.options3);
        wheelView3.setCyclic(false);
        setWheelAdapter3();
        // Wheel 3 only records the area and notifies no one.
        wheelView3.setOnItemSelectedListener(index -> mArea = options3Data.get(index));

        // Whether wheel 3 is shown is decided once, here, from whether listener2 is already set.
        // Setting it after onCreate never reveals the wheel. While the wheel is GONE, the confirm
        // check ignores mArea.
        if (onOptionItemListener2 != null) {
            wheelView3.setVisibility(View.VISIBLE);
        } else {
            wheelView3.setVisibility(View.GONE);
        }
    }

    /**
     * The null guard covers setters that run before onCreate has looked up the wheel; onCreate
     * then calls this again. Going back to item 0 matches the setter's choice of the first entry.
     */
    private void setWheelAdapter1() {
        if (wheelView1 == null) {
            return;
        }
        wheelView1.setCurrentItem(0);
        wheelView1.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return options1Data.size();
            }

            @Override
            public String getItem(int index) {
                // Each wheel row shows the bean's getAREANAM text.
                return options1Data.get(index).getAREANAM();
            }

            @Override
            public int indexOf(String o) {
                return options1Data.size();
            }
        });
    }

    /**
     * Rebuilds wheel 2 over options2Data, the same way setWheelAdapter1 does for provinces.
     */
    private void setWheelAdapter2() {
        if (wheelView2 == null) {
            return;
        }
        wheelView2.setCurrentItem(0);
        wheelView2.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return options2Data.size();
            }

            @Override
            public String getItem(int index) {
                return options2Data.get(index).getAREANAM();
            }

            @Override
            public int indexOf(String o) {
                return options2Data.size();
            }
        });
    }

    /**
     * Rebuilds wheel 3 over options3Data, the same way setWheelAdapter1 does for provinces.
     */
    private void setWheelAdapter3() {
        if (wheelView3 == null) {
            return;
        }
        wheelView3.setCurrentItem(0);
        wheelView3.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return options3Data.size();
            }

            @Override
            public String getItem(int index) {
                return options3Data.get(index).getAREANAM();
            }

            @Override
            public int indexOf(String o) {
                return options3Data.size();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must provide btnCancel, btnConfirm and options1 to options3, or the lookups
        // in onCreate return null.
        return R.layout._xpopup_ext_new_city_picker;
    }
}
