/*
 * Drawer filter panel that asks a presenter for the filter options of the interface type given in
 * its arguments. It shows their SCREENNAM labels in a grid and remembers the SCREENID of the
 * tapped option. Submit posts that id as a FilterBusinessEvent, which BusinessListingsFragment
 * handles in onMessageEvent to reload its list, then closes the drawer. Reset clears the choice to
 * an empty id. mList and mDatas are filled in the same order, so a grid position maps straight to
 * its option map.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.nocardpay.FilterBusinessEvent;
import com.ms.smart.presenter.impl.FilterListPresenterImpl;
import com.ms.smart.presenter.inter.IFilterPresenter;
import com.ms.smart.viewInterface.IDeviceListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * desc：筛选界面
 */
public class FilterFragment extends ProgressFragment implements IDeviceListView{

    private GridView mGridView;
    private List<String> mDatas;
    private GridViewAdapter adapter;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    /**
     * Null until an option is tapped or reset runs. Submit posts nothing while it is null, and
     * after a reset it posts the empty string, the same id the merchant list starts with.
     */
    private String screenid;
    private IFilterPresenter mPresenter;
    private List<Map<String, String>> mList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_patrol_filter, null);
        org.xutils.x.view().inject(this, contentView);
        mGridView = contentView.findViewById(R.id.gridView);
        mPresenter = new FilterListPresenterImpl(this);
        initView();
        return contentView;
    }


    private void initView() {
        String interfaceType = getArguments().getString("EXTRA_INTERFACETYPE");
        //得到DrawerLayout中的FrameLayout视图
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);

        mDatas = new ArrayList<>();
        mPresenter.getFilterList(interfaceType);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell as selected; the redraw paints only that position in the
                // selected colors.
                adapter.setSeclection(position);
                // The position indexes mList directly because mDatas was built from mList in the
                // same order.
                screenid = mList.get(position).get("SCREENID");
                adapter.notifyDataSetChanged();

            }
        });
    }


    @Event(R.id.btn_sumbit)
    private void clickFilterSubmit(View view) {
        Log.d("ProgressFragment", "clickFilterSubmit: screenid = " + screenid);
        if (screenid != null) {
            EventBus.getDefault().post(new FilterBusinessEvent(screenid));
        }
        // The drawer closes even when no event was posted.
        mDrawerLayout.closeDrawer(mDrawerContent);//关闭侧滑布局
    }

    @Event(R.id.btn_reset)
    private void clickFilterReset(View view) {
        screenid = "";
        if (adapter != null) {
            // -1 matches no position, so every cell redraws unselected.
            adapter.setSeclection(-1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> mList) {
        // With no options, this shows the empty state without its button and leaves adapter null,
        // which clickFilterReset checks for.
        if (mList == null || mList.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }

        setContentSuccess(true);
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            // Collects only the display names; the selection reads ids back from mList by
            // position.
            mDatas.add(mList.get(i).get("SCREENNAM"));
        }

        adapter = new GridViewAdapter(getContext(), mDatas);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void refreshViewFail(String msg) {

    }
}
