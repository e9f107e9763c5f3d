/*
 * Lists notifications of one type in a RecyclerView inside a pull-to-refresh layout, with
 * ProgressFragment's loading, content and empty states. onCreateView inflates the list layout into
 * mContentView but returns the ProgressFragment container, and onViewCreated then installs
 * mContentView with setContentView. The first load runs from onLazyInitView through loadData and
 * presenter.getNotifies, and a pull calls presenter.refreshNotifies. Results return through
 * setData and refreshComplete. A row click posts a ToNotifyDetailEvent on the default EventBus.
 */
package com.ms.smart.fragment.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.ToNotifyDetailEvent;
import com.ms.smart.presenter.impl.NotifyListPresenterImpl;
import com.ms.smart.presenter.inter.INotifyListPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.INotifyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息列表
 */
public class NotifyListFragment extends ProgressFragment implements INotifyListView {
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;
    @ViewInject(R.id.ptrclassicframelayout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private INotifyListPresenter presenter;
    private int mType;
    private View mContentView;
    /**
     * Stays null until the first non-empty setData, so the adapter reports no rows before then.
     */
    private List<Map<String, String>> mDatas;
    private NotifyListAdapter mAdapter;

    public static NotifyListFragment newInstance(int type) {
        NotifyListFragment uFragment = new NotifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        uFragment.setArguments(bundle);
        return uFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_notify_list, container, false);
        x.view().inject(this, mContentView);
        initViews();
        initListener();
        initData();
        // The refresh handler reads this field only when a refresh starts, so setting it after
        // initListener still works.
        presenter = new NotifyListPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The int type is sent as text, so type 1 becomes "1".
                presenter.refreshNotifies(mType + "");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list can no longer scroll up, so a pull in the
                // middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void initData() {
        // Read before any load, because loadData and the refresh handler both send mType.
        mType = getArguments().getInt(EXTRA_TYPE);
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NotifyListAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the inflated list into the container that ProgressFragment made in onCreateView.
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // A null or empty result shows the empty state and keeps the previous mDatas.
        if (datas != null && datas.size() != 0) {
            setContentSuccess(true);
            // The new list replaces the old one by reference, and the whole list is redrawn.
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        } else {
            setContentEmpty(true);
            setEmptyText("当前记录为空");
            setEmptyButtonVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getNotifies(mType + "");
    }

    @Override
    public void refreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }

    private class NotifyListAdapter extends RecyclerView.Adapter<NotifyListAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_notify, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            Map<String, String> map = mDatas.get(position);
            String REFINFO = map.get("REFINFO");
            String REFDATE = map.get("REFDATE");
            String REFID = map.get("REFID");
            String REFTYPE = map.get("REFTYPE");
            // REFTYPE "0" picks the system title and icon; any other value picks the user ones,
            // and each row's map needs a REFTYPE entry for equals to work.
            holder.tvTitle.setText((REFTYPE.equals("0") ? "系统消息" : "用户消息"));
            holder.ivType.setImageResource((REFTYPE.equals("0") ? R.drawable.icon_notify_system : R.drawable.icon_notify_user));
            // If parsing fails, tvDate is cleared for this row.
            try {
                Date date = ZftUtils.str2DateAndTime(REFDATE);
                // Only the date part is shown in the list; the detail screen shows the time as
                // well.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                String format = dateFormat.format(date);
                holder.tvDate.setText(format);
            } catch (ParseException e) {
                holder.tvDate.setText("");
                e.printStackTrace();
            }
            holder.tvContent.setText(REFINFO);
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_type)
            private ImageView ivType;
            @ViewInject(R.id.tv_title)
            private TextView tvTitle;
            @ViewInject(R.id.tv_date)
            private TextView tvDate;
            @ViewInject(R.id.tv_content)
            private TextView tvContent;

            public MyHolder(View view) {
                super(view);
                x.view().inject(this, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition reads the row's position at click time, so it follows
                        // the data that is shown now.
                        Map<String, String> map = mDatas.get(getLayoutPosition());
                        String REFINFO = map.get("REFBAK");
                        String REFNAME = map.get("REFINFO");
                        String REFDATE = map.get("REFDATE");
                        // The event gets REFBAK, REFDATE and REFINFO in that order, whatever the
                        // local names say.
                        EventBus.getDefault().post(new ToNotifyDetailEvent(REFINFO, REFDATE, REFNAME));
                    }
                });
            }
        }
    }
}
