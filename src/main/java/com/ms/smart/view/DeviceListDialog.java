/*
 * A plain dialog without a title bar that shows a list from the fragment_device_list layout. Its
 * rows come from an adapter handed in through setAdapter.
 */
package com.ms.smart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ms.smart.R;

import java.util.List;
import java.util.Map;

public class DeviceListDialog extends Dialog {

    Context mContext;

    private ListView mLv;

    private BaseAdapter mAdapter;

    public List<Map<String, String>> mDeviceList;

    public DeviceListDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_device_list);

        mLv = (ListView) findViewById(R.id.deviceTypeList);


        initData();
    }

    /**
     * The adapter is applied only once, at creation. setAdapter has to be called before the dialog
     * is first shown.
     */
    private void initData() {
        if (mAdapter != null) {
            mLv.setAdapter(mAdapter);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
    }
}
