/*
 * Lists terminal device types fetched by a presenter and sends a tapped type on to the next
 * screen. onCreateView inflates the content and builds the presenter. onViewCreated then installs
 * that content in the progress wrapper, reads the arguments, attaches the adapter and starts the
 * load. Results are handled by refreshViewByData, which swaps in the mDevDatas list the adapter
 * reads, or by showEmpty. A tap on type "8" opens the scan screen; any other type stores its model
 * number and opens detection, and the func argument decides whether this screen waits for a
 * result, which onActivityResult passes up to the host activity, or closes at once.
 */
package com.ms.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.DetectDevActivity;
import com.ms.smart.activity.SweepActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.pos.ToBindEvent;
import com.ms.smart.presenter.impl.DevListPresenterImpl;
import com.ms.smart.presenter.inter.IDeviceListPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.Logger;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDeviceListView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * description : 设备类型列表
 */
public class DeviceListFragment extends ProgressFragment implements IDeviceListView {

    @ViewInject(R.id.deviceTypeList)
    private ListView mLv;
    public static final String TAG = "DeviceListFragment";
    private List<Map<String, String>> mDevDatas;
    /**
     * Mode read from the arguments in initData; for a non-"8" type, only 1000 and 1001 make a row
     * tap start anything.
     */
    private int mFunc;
    private BaseAdapter mAdapter;
    private IDeviceListPresenter presenter;
    private View mContentView;

    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    private View mCoordinatorLayout;

    /**
     * Puts func in the arguments bundle, which the platform keeps across fragment re-creation, and
     * initData reads it back; e.g. newInstance(1001) makes a tap close the host after opening
     * detection.
     */
    public static DeviceListFragment newInstance(int func) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FUNC, func);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_device_list, container, false);
        x.view().inject(this, mContentView);
        presenter = new DevListPresenterImpl(this, false);
        // Returns the base class view rather than mContentView; the inflated content is attached
        // later by setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // initData uses the list view and the presenter prepared in onCreateView, so it runs only
        // after both callbacks.
        initData();
    }

    private void initData() {
        // Falls back to 1000, the wait-for-result mode, when no argument was set.
        mFunc = getArguments().getInt(EXTRA_FUNC, 1000);
        mCoordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);

        mAdapter = new DeviceTypeListAdapter();
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(mOnItemClickListener);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getDeviceList();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {

        // A null or empty result shows the empty state and leaves any earlier list in place.
        if (datas == null || datas.size() == 0) {
            showEmpty();
        } else {
            setContentSuccess(true);
            mDevDatas = datas;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        setContentEmpty(true);
        // Tapping the empty state closes the host activity instead of retrying the load.
        setOnEmptyClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void refreshViewFail(String msg) {

    }


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row positions match mDevDatas indexes one to one, since no header rows are added to
            // this ListView.
            String trmtyp = mDevDatas.get(position).get("TRMTYP");
            Log.d(TAG, "clickPosItem: 我的类型是 trmtyp = " + trmtyp);
            Intent intent;
            // Type "8" skips model selection, opens the scan screen with EXTRA_TYPE 1, then posts
            // ToBindEvent to subscribers.
            if ("8".equals(trmtyp)) {
                Intent bindIntent = new Intent(mActivity, SweepActivity.class);
                bindIntent.putExtra("EXTRA_TYPE", 1);
                startActivity(bindIntent);
                EventBus.getDefault().post(new ToBindEvent());
            } else {
                intent = new Intent(UIUtils.getContext(), DetectDevActivity.class);
                // Records the chosen model number through CommonUtil before detection starts; the
                // print line reads it back from DataContext.
                CommonUtil.setPosType(mDevDatas.get(position).get("TRMMODNO"));
                System.out.println("select pos sType"+ DataContext.getInstance().getPosType());
                switch (mFunc) {
                    case 1000:
                        intent.putExtra("INTENT_FUNC", mFunc);
                        // Request code 100; the reply lands in onActivityResult, which closes this
                        // screen.
                        startActivityForResult(intent, 100);
                        break;
                    case 1001:
                        intent.putExtra("INTENT_FUNC", mFunc);
                        startActivity(intent);

                        // Mode 1001 closes the host right after launching detection, then posts
                        // ToBindEvent.
                        getActivity().finish();
                        EventBus.getDefault().post(new ToBindEvent());
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode only, not requestCode; -1 and 0 are the platform values of
        // RESULT_OK and RESULT_CANCELED, so either one is copied to the host and the host
        // finishes, while any other code leaves it open.
        switch (resultCode) {
            case -1:
                getActivity().setResult(Activity.RESULT_OK);//设置结果为成功
                getActivity().finish();
                break;
            case 0:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    public class DeviceTypeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero until the first non-empty load sets mDevDatas.
            return mDevDatas != null ? mDevDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mDevDatas != null ? mDevDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled row when one is given; its child views are looked up again on
                // each bind.
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_dev_type, null);
            }
            TextView typeTxt = (TextView) convertView.findViewById(R.id.typeTxt);
            ImageView typeImg = (ImageView) convertView.findViewById(R.id.typeImg);

            Map<String, String> data = mDevDatas.get(position);

            Logger.d(TAG, position + ":TRMMODNO=" + data.get("TRMMODNO") + ";TXNCD=" + data.get("TXNCD"));
            typeTxt.setText(data.get("TXNCD"));

            String iconUrl = data.get("PICTURE");
            typeImg.setTag(iconUrl);
            Picasso.with(mActivity).load(iconUrl).into(typeImg);

            return convertView;
        }
    }
}
