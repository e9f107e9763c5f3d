/*
 * Lets the user pick an agent from a paged, searchable list of 20 rows per page. The first page
 * loads lazily through DlsListPresenter. Typing in the search field reloads from page 1 filtered
 * by that text, and scrolling to the end requests the next page. The presenter answers through
 * setDlsData, setDlsMoreData and loadDlsMoreComplete. The adapter reads the shared mDlsDatas list
 * directly, so the screen updates when that list is replaced or grown and the adapter is notified.
 * Tapping a row serializes its map to JSON and posts it in a ConfirmStirEvent.
 */
package com.ms.smart.fragment.tab;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.ConfirmStirEvent;
import com.ms.smart.presenter.impl.DlsDevTransferPresenterImpl;
import com.ms.smart.presenter.impl.DlsListPresenterImpl;
import com.ms.smart.presenter.inter.DlsListPresenter;
import com.ms.smart.presenter.inter.IDlsDevTransferPresenter;
import com.ms.smart.ryfzs.viewinterface.IDevTransferView;
import com.ms.smart.ryfzs.viewinterface.IDlsListView;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SelectDlsFragment extends ProgressFragment implements IDevTransferView, IDlsListView {

    @ViewInject(R.id.recycleview)
    XRecyclerView mDlsRecycleview;
    @ViewInject(R.id.seek_phone)
    EditText phone;

    private View mView;
    /**
     * 1-based page number sent to the presenter; it goes up on load-more, resets to 1 on a new
     * search, and goes back down when a page comes back empty.
     */
    private int indexDls = 1;
    private DlsListPresenter dlsSelectPresenter;
    private DlsSelectListAdapter mDlsAdapter;
    private List<Map<String, String>> mDlsDatas;
    private IDlsDevTransferPresenter dlsDevTransferPresenter;
    /**
     * Current search text; it starts empty so the first load is unfiltered, and load-more reuses
     * it so extra pages match the rows on screen.
     */
    private String mPhone = "";
    private Gson mGson;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_select_dls_list, container, false);
        x.view().inject(this, mView);
        mGson = new Gson();
        dlsSelectPresenter = new DlsListPresenterImpl(this);
        dlsDevTransferPresenter = new DlsDevTransferPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mView);
        // initData needs the RecyclerView injected in onCreateView, and initListener needs the
        // presenters created there.
        initData();
        initListener();
    }

    private void initListener() {
        //上拉加载
        mDlsRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Left empty because pull-to-refresh is switched off in initData.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request; if that page comes back empty,
                // setDlsMoreData lowers it again.
                indexDls++;
                dlsSelectPresenter.getMoreDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, restarts at page 1 and replaces the list instead
                // of appending to it.
                indexDls = 1;
                mPhone = s.toString().trim();
                dlsSelectPresenter.getDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
            }
        });
    }


    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mDlsRecycleview.setLayoutManager(layoutManager);
        mDlsAdapter = new DlsSelectListAdapter();
        mDlsRecycleview.setLoadingMoreEnabled(true);
        mDlsRecycleview.setPullRefreshEnabled(false);
        mDlsRecycleview.setAdapter(mDlsAdapter);

    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the current page with an empty filter; on the first load indexDls is still 1.
        dlsSelectPresenter.getDlsList("", "", Integer.toString(indexDls), "20", "", "");
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void devTransferSucceed(String message) {
        // Reveals the content and marks the progress state done, but only on a successful transfer
        // result.
        setContentShown(true);
        setContentSuccess(true);

    }

    @Override
    public void devTransferFail(String message) {
        SweetDialogUtil.showError(getActivity(), "操作失败", message);
    }

    @Override
    public void setDlsData(List<Map<String, String>> data) {
        // A null or empty page clears the existing list in place, so the adapter's count drops to
        // 0 instead of keeping old rows.
        if (data == null || data.size() == 0) {
            //没有数据
            if (mDlsDatas != null) {
                mDlsDatas.clear();
            }
            if (mDlsAdapter != null) {
                mDlsAdapter.notifyDataSetChanged();
            }
        } else {
            //设置第一个默认为选中
            Map<String, String> stringStringMap = data.get(0);
            // Marks only the first row, storing the flag as the string "true" because rows are
            // String maps.
            stringStringMap.put("isCheck", Boolean.toString(true));
            // The presenter's list object becomes the shared backing list, so later load-more
            // pages are appended to it.
            mDlsDatas = data;
            if (mDlsAdapter != null) {
                mDlsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDlsMoreData(List<Map<String, String>> moreData) {
        Log.d("ProgressFragment", "setMoreData: = ");
        if (moreData == null || moreData.size() == 0) {
            // Undoes the increment from onLoadMore; for example, if page 3 is empty, indexDls
            // returns to 2 and the next scroll asks for page 3 again.
            indexDls--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mDlsDatas.addAll(moreData);
            mDlsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDlsMoreComplete() {
        // Ends the list's load-more state so the footer stops showing loading.
        mDlsRecycleview.loadMoreComplete();
    }

    @Override
    public void getStrategyReturnByTermphyno(Map<String, String> strategyData) {

    }

    private class DlsSelectListAdapter extends RecyclerView.Adapter<DlsSelectListAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_select_list, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            Map<String, String> stringStringMap = mDlsDatas.get(position);
            // Rows are read by the keys "agtnam" and "agtTel"; a missing name key leaves the name
            // TextView empty.
            holder.tvDlsName.setText(stringStringMap.get("agtnam"));
            holder.tvDlsPhone.setText(ZftUtils.getShieldPhone(stringStringMap.get("agtTel"), 3, 4));

        }

        @Override
        public int getItemCount() {
            // mDlsDatas is null before the first page arrives, so the list shows no rows until
            // then.
            return mDlsDatas == null ? 0 : mDlsDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_dls_name)
            TextView tvDlsName;
            @ViewInject(R.id.tv_dls_phone)
            TextView tvDlsPhone;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // layout position counts the XRecyclerView header
                        Map<String, String> stringStringMap = mDlsDatas.get(getLayoutPosition() - 1);
                        // The whole row map, including the isCheck flag when it is set, is sent as
                        // a JSON string built by Gson.
                        EventBus.getDefault().post(new ConfirmStirEvent(mGson.toJson(stringStringMap)));
                    }
                });
            }


        }
    }


}
