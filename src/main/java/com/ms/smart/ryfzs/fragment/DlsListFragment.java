/*
 * Shows agent records as a paged list of 20 per request, filtered by the code, phone and time
 * range given to newInstance. onCreateView injects the views, creates the presenter, reads the
 * arguments in init and then requests page 1. setDlsData takes that first page, and setDlsMoreData
 * appends the later pages fetched when the user scrolls to the end. Both paths share the page
 * counter index. Tapping a row copies its fields into the DlsInfoContext singleton and posts a
 * DlsDetailsEvent.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DlsInfoContext;
import com.ms.smart.presenter.impl.DlsListPresenterImpl;
import com.ms.smart.presenter.inter.DlsListPresenter;
import com.ms.smart.ryfzs.event.DlsDetailsEvent;
import com.ms.smart.ryfzs.viewinterface.IDlsListView;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 代理商列表
 *
 */

public class DlsListFragment extends ProgressFragment implements IDlsListView {

    /**
     * Filled by x.view().inject in onCreateView, so it is null until then and init must run after
     * the injection.
     */
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    private RecyclerView.Adapter mAdapter ;

    private View            mView;
    private DlsListPresenter presenter;

    //代理商编号
    private static final String DLS_CODE = "DLS_CODE";
    private static final String DLS_PHONE = "DLS_PHONE";
    private static final String START_TIME = "START_TIME";
    private static final String END_TIME = "END_TIME";

    private String mDlsId;
    private String mDlsPhone;
    private String startTime;
    private String endTime;

    /**
     * One-based page number sent with every request. It starts at 1, and onLoadMore raises it
     * before asking. setDlsMoreData lowers it again when that page comes back empty, so after
     * pages 1 and 2 an empty page 3 leaves it at 2 and the next scroll asks for page 3 again.
     */
    private int index = 1;

    /**
     * Rows shown by the adapter; null until the first non-empty page, replaced whole by setDlsData
     * and extended by setDlsMoreData.
     */
    private List<Map<String, String>> mDatas;

    /**
     * Stores the four filters in the arguments bundle under the keys above, and init reads them
     * back; any filter passed as null stays null.
     */
    public static DlsListFragment newInstance(String dlsCode, String userPhone, String startTime, String endTime) {
        DlsListFragment fragment = new DlsListFragment();
        Bundle          args     = new Bundle();
        args.putString(DLS_CODE,dlsCode);
        args.putString(DLS_PHONE,userPhone);
        args.putString(START_TIME,startTime);
        args.putString(END_TIME,endTime);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: injection fills mRv before init configures it, and the presenter must
        // exist before loadData calls it. The view returned is the base class's; mView is handed
        // to it in onViewCreated.
        mView =inflater.inflate(R.layout.fragment_dls_list, container, false);
        x.view().inject(this,mView);
        presenter = new DlsListPresenterImpl(this);
        init();
        loadData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mView);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Asks for the current page, not always page 1; the page size is fixed at 20, and both
        // numbers go as strings.
        presenter.getDlsList(mDlsId, mDlsPhone, Integer.toString(index), Integer.toString(20),startTime,endTime);
    }

    private void init() {
        // getArguments is null unless the fragment was built through newInstance, so this line
        // needs that path.
        mDlsId = getArguments().getString(DLS_CODE);
        mDlsPhone = getArguments().getString(DLS_PHONE);
        startTime = getArguments().getString(START_TIME);
        endTime = getArguments().getString(END_TIME);
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new DlsListAdapter();
        mRv.setAdapter(mAdapter);

        // Only loading more is enabled; pull refresh is off, which is why onRefresh does nothing.
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the call asks for the next page; the rollback on an
                // empty answer lives in setDlsMoreData.
                index++;

                presenter.getMoreDlsList(mDlsId, mDlsPhone, Integer.toString(index), Integer.toString(20),startTime,endTime);

            }
        });
    }

    @Override
    public void getStrategyReturnByTermphyno(Map<String, String> linkedTreeMap) {

    }

    @Override
    public void setDlsData(List<Map<String, String>> mData) {
        // A null or empty first page shows the empty state with a message and leaves mDatas as it
        // was.
        if (mData == null || mData.size() == 0) {
            showEmpty();
            setEmptyText("当前代理商记录为空");
        } else {
            setContentSuccess(true);
            mDatas = mData;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDlsMoreData(List<Map<String, String>> list) {
        // An empty later page means there is no more data, so the page number is rolled back. The
        // empty state appears only if nothing was loaded before, so existing rows stay on screen.
        if (list == null || list.size() == 0) {
            index--;
            if (mDatas == null || mDatas.size() == 0) {
                showEmpty();
                setEmptyText("当前代理商记录为空");
            }
        } else {
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDlsMoreComplete() {
        // Ends XRecyclerView's loading-more state so the footer can trigger onLoadMore again.
        mRv.loadMoreComplete();
    }

    @Override
    public void showProgress(boolean showStatus) {
        // true dismisses and clears the current loading popup, if there is one; false creates and
        // shows a new one without animation.
        if (showStatus) {
            if (basePopupView != null){
                basePopupView.dismiss();
            }


            basePopupView = null;
        } else {
            basePopupView = new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asLoading("正在加载中")
                    .show();
        }
    }

    /**
     * The loading popup now showing, or null when none is.
     */
    private BasePopupView basePopupView;
    private class DlsListAdapter extends RecyclerView.Adapter<DlsListAdapter.MyHolder>{

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View    itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_list, parent, false);
            MyHolder myHolder   = new MyHolder(itemView);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Here the adapter position indexes mDatas directly.
            Map<String, String> dlsInfo = mDatas.get(position);
            holder.dlsName.setText(dlsInfo.get("agtnam"));
            holder.tvDlsCode.setText(dlsInfo.get("agentid"));
            holder.tvDlsPhone.setText(dlsInfo.get("agtTel"));
            holder.tvDlsTime.setText(dlsInfo.get("applyDat"));
            // status must be a decimal integer string. 0 sets the open-state text; other values
            // restore the layout's original state text.
            if (Integer.parseInt(dlsInfo.get("status")) == 0){
                holder.tvDlsState.setText("开通");
            } else {
                holder.tvDlsState.setText(holder.defaultStateText);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero before any data arrives, so the list starts empty instead of touching a
            // null list.
            return mDatas == null? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.dls_name)
            TextView dlsName;
            @ViewInject(R.id.tv_dls_phone)
            TextView tvDlsPhone;
            @ViewInject(R.id.tv_dls_code)
            TextView tvDlsCode;
            @ViewInject(R.id.tv_dls_time)
            TextView tvDlsTime;
            @ViewInject(R.id.tv_dls_state)
            TextView tvDlsState;

            /**
             * Text the state view had in the layout, kept so a recycled holder can be reset after
             * it showed the open-state text.
             */
            CharSequence defaultStateText;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // Read right after injection, before any bind has changed the text.
                defaultStateText = tvDlsState.getText();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int layoutPosition = getLayoutPosition();

                        // 列表带有头部,位置需减一
                        Map<String, String> dlsInfo = mDatas.get(layoutPosition - 1);
                        // Every field of the row goes into the shared singleton first; a key
                        // absent from the map sets null.
                        DlsInfoContext.getInstance().setAgentid(dlsInfo.get("agentid"));
                        DlsInfoContext.getInstance().setActNam(dlsInfo.get("actNam"));
                        DlsInfoContext.getInstance().setActno(dlsInfo.get("actno"));
                        DlsInfoContext.getInstance().setAgtTel(dlsInfo.get("agtTel"));
                        DlsInfoContext.getInstance().setAgtnam(dlsInfo.get("agtnam"));
                        DlsInfoContext.getInstance().setAppname(dlsInfo.get("appname"));
                        DlsInfoContext.getInstance().setBigBankCod(dlsInfo.get("bigBankCod"));
                        DlsInfoContext.getInstance().setBigBankNam(dlsInfo.get("bigBankNam"));
                        DlsInfoContext.getInstance().setBigBankNo(dlsInfo.get("bigBankNo"));
                        DlsInfoContext.getInstance().setDayMaxLim(dlsInfo.get("dayMaxLim"));
                        DlsInfoContext.getInstance().setIndregnam(dlsInfo.get("indregnam"));
                        DlsInfoContext.getInstance().setMonthMaxLim(dlsInfo.get("monthMaxLim"));
                        DlsInfoContext.getInstance().setSingleMaxLim(dlsInfo.get("singleMaxLim"));
                        DlsInfoContext.getInstance().setStatus(dlsInfo.get("status"));
                        DlsInfoContext.getInstance().setTaxpoint(dlsInfo.get("taxpoint"));
                        DlsInfoContext.getInstance().setWithdrawrate(dlsInfo.get("withdrawrate"));
                        DlsInfoContext.getInstance().setApplyDat(dlsInfo.get("applyDat"));
                        DlsInfoContext.getInstance().setEmail(dlsInfo.get("email"));
                        DlsInfoContext.getInstance().setAddress(dlsInfo.get("address"));
                        // The event carries no data, so receivers read the row from
                        // DlsInfoContext; that is why it is posted only after all the setters.
                        EventBus.getDefault().post(new DlsDetailsEvent());
                    }
                });
            }
        }
    }
}
