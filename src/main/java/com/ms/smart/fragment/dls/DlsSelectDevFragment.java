/*
 * Runs a multi-step flow that transfers checked terminals to a sub-agent. Presenters load pages of
 * terminals and sub-agents and call back into the view-interface methods here. Those methods fill
 * shared lists, which the adapters read on every bind. Pressing confirm collects the checked
 * terminals and asks for transfer policies for them. The callback then opens, in order, an
 * optional policy picker, an optional list of bound terminals and the sub-agent picker, whose
 * confirm submits the transfer with the chosen levelid. Each row's selection is kept in its map as
 * an "isCheck" string of "true" or "false", not in the views.
 */
package com.ms.smart.fragment.dls;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.bean.ReturnTermphyNoBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.DlsDevTransferPresenterImpl;
import com.ms.smart.presenter.impl.DlsListPresenterImpl;
import com.ms.smart.presenter.inter.DlsListPresenter;
import com.ms.smart.presenter.inter.IDlsDevTransferPresenter;
import com.ms.smart.ryfzs.event.ToDevDetailEvent;
import com.ms.smart.ryfzs.presenter.MyTerminalPersenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.ryfzs.viewinterface.IDevTransferView;
import com.ms.smart.ryfzs.viewinterface.IDlsListView;
import com.ms.smart.ryfzs.viewinterface.IMyTerminalPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.XmlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lets the user pick terminals and transfer them to a sub-agent.
 */
public class DlsSelectDevFragment extends ProgressFragment implements IDaySearchView, IDlsListView, IDevTransferView {

    /**
     * Main terminal list. It is an XRecyclerView with a header row, so adapter row handlers
     * subtract one from getLayoutPosition() to index the data lists.
     */
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;

    /**
     * Layout inflated in onCreateView and handed to setContentView in onViewCreated, once the
     * ProgressFragment container exists.
     */
    private View mView;
    private DlsDevListAdapter mAdapter;
    /**
     * Current terminal rows, replaced by refreshViewByData and extended by setMoreData. It stays
     * null until the first non-empty result arrives.
     */
    private List<Map<String, String>> mDatas;
    private IMyTerminalPresenter presenter;
    /**
     * One-based page number for terminal paging. It is incremented before a load-more request and
     * decremented again when that page comes back empty.
     */
    private int index = 1;
    private View mContentView, mContentDlsView;
    private XRecyclerView mDlsRecycleview, mDlsBindRecycleview;
    /**
     * Picker dialogs are built on first use and reused, so later openings show the same views with
     * refreshed data.
     */
    private Dialog mWindow, mWindowDls;

    private DlsBindListAdapter mDlsBindAdapter;
    private DlsSelectListAdapter mDlsAdapter;
    private DlsListPresenter dlsSelectPresenter;
    private IDlsDevTransferPresenter dlsDevTransferPresenter;
    /**
     * One-based page number for sub-agent paging, reset to 1 whenever the search text changes.
     */
    private int indexDls = 1;

    /**
     * Sub-agent rows. setDlsData replaces this reference, so the adapter reads the field on every
     * bind instead of keeping its own copy.
     */
    private List<Map<String, String>> mDlsDatas = new ArrayList<>();

    @ViewInject(R.id.bt_confirm)
    Button btConfirm;
    @ViewInject(R.id.tv_dev_num)
    TextView tvDevNum;

    /**
     * Trimmed search text from the sub-agent picker, reused by load-more so later pages match the
     * same filter.
     */
    private String mPhone;
    /**
     * Running count of checked terminals. It is changed only by row clicks and shown in tvDevNum.
     */
    private int Devnum = 0;
    /**
     * Terminals checked at the moment confirm was pressed. These are the terminals sent in the
     * transfer request.
     */
    private List<Map<String, String>> mFilterDatas = new ArrayList<>();
    /**
     * Subset of mFilterDatas that is bound and transferable. When it is non-empty, an extra
     * confirmation list is shown before the sub-agent picker.
     */
    private List<Map<String, String>> mFilterBindDevList = new ArrayList<>();

    /**
     * Policy id chosen in the policy picker and passed to devTransfer. It stays null when the
     * server skips policy selection.
     */
    private String levelid;

    /**
     * Loading popup currently on screen, kept so showProgress(true) can dismiss it.
     */
    private BasePopupView basePopupView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_select_dev_list, container, false);

        // xUtils injection must run before init(), because init uses the injected mRv.
        x.view().inject(this, mView);
        DataContext.getInstance().setAllotFlag("transferList");
        presenter = new MyTerminalPersenterImpl(this);

        dlsSelectPresenter = new DlsListPresenterImpl(this);

        dlsDevTransferPresenter = new DlsDevTransferPresenterImpl(this);

        init();

        // The super call returns the ProgressFragment container; the real layout is attached later
        // in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mView);
    }

    /**
     * Handles the confirm button. Validation runs before any request: no checked terminal, or an
     * empty sub-agent list, stops the flow with a toast.
     */
    @Event(R.id.bt_confirm)
    private void onViewClicked(View view) {
        mFilterDatas.clear();
        mFilterBindDevList.clear();

        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> map = mDatas.get(i);
            String isChecked = map.get("isCheck");
            // A missing "isCheck" counts as unchecked; only the string "true" parses to true.
            if (!TextUtils.isEmpty(isChecked)) {
                boolean isCheck = Boolean.parseBoolean(isChecked);
                if (isCheck) {
                    mFilterDatas.add(map);
                }
            }
        }

        if (mFilterDatas.size() <= 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "请筛选需要下拨的机具");
            return;
        }

        for (int i = 0; i < mFilterDatas.size(); i++) {
            Map<String, String> map = mFilterDatas.get(i);
            String ISBIND = map.get("ISBIND");
            String ISTRANSFER = map.get("ISTRANSFER");
            // Example: ISBIND "1" with ISTRANSFER "1" is listed for confirmation. ISBIND "0", or
            // ISTRANSFER "0" (a row the list shows greyed out), is not.
            if (ISBIND.equals("1") && !ISTRANSFER.equals("0")) {
                mFilterBindDevList.add(map);
            }
        }

        // This check comes after the filtering, so the bound-terminal list is already rebuilt even
        // when the flow stops here.
        if (mDlsDatas.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "当前子代理为空，请先添加");
            return;
        }

        // Joins terminal numbers with ";" and no trailing separator. Example: A, B, C gives
        // "A;B;C".
        StringBuilder allPos = new StringBuilder();
        for (int i = 0; i < mFilterDatas.size(); i++) {
            String termphyNo = mFilterDatas.get(i).get("TERMPHYNO");

            if (i == mFilterDatas.size() - 1) {
                allPos.append(termphyNo);
            } else {
                allPos.append(termphyNo);
                allPos.append(";");
            }
        }

        // In this class showProgress(false) opens the loading popup, and showProgress(true) closes
        // it.
        showProgress(false);
        // Clears any policy chosen in an earlier attempt, so a stale levelid cannot reach
        // devTransfer.
        levelid = null;
        // The joined terminal string goes in both the first and third arguments. The answer
        // arrives in getStrategyReturnByTermphyno.
        dlsSelectPresenter.getStrategyReturnByTermphyno(
                allPos.toString(),
                null,
                allPos.toString(),
                null,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Shows the checked terminals that are bound. Its confirm button continues to the sub-agent
     * picker, and cancel ends the flow.
     */
    private void showDlsDevBindPopupWindow() {
        // The views and listeners are created only once; later calls just re-show the cached
        // dialog.
        if (mContentDlsView == null) {
            mContentDlsView = View.inflate(getActivity(), R.layout.popwin_dls_bind_dev, null);

            mDlsBindRecycleview = mContentDlsView.findViewById(R.id.recycleview);

            TextView bt_cancel_bind = mContentDlsView.findViewById(R.id.bt_cancel_bind);
            TextView bt_confirm_bind = mContentDlsView.findViewById(R.id.bt_confirm_bind);

            LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
            mDlsBindRecycleview.setLayoutManager(layoutManager);
            mDlsBindAdapter = new DlsBindListAdapter();
            mDlsBindRecycleview.setLoadingMoreEnabled(false);
            mDlsBindRecycleview.setPullRefreshEnabled(false);
            mDlsBindRecycleview.setAdapter(mDlsBindAdapter);

            bt_cancel_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindowDls.dismiss();
                }
            });

            bt_confirm_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindowDls.dismiss();
                    showDlsPopupWindow();
                }
            });
        }

        if (mWindowDls == null) {
            mWindowDls = new Dialog(getContext(), R.style.dialog);
            mWindowDls.setContentView(mContentDlsView);
        }
        mWindowDls.show();

        Window window = mWindowDls.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = window.getAttributes();
        // Sets the dialog to 80% of the display width. For example, a 1080-pixel-wide display
        // gives 864.
        p.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(p);
        // mFilterBindDevList is rebuilt on every confirm, so the cached adapter must be told to
        // redraw.
        mDlsBindAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the user choose one transfer policy from the server's list. A new dialog is built on
     * each call, because the list differs per request.
     */
    private void showReturnByTermphynoPopupWindow(List<ReturnTermphyNoBean> nlist) {
        View contentReturnView = View.inflate(getActivity(), R.layout.popwin_return_termphyno_dev, null);

        Dialog returnWindow = new Dialog(getContext(), R.style.dialog);
        returnWindow.setContentView(contentReturnView);

        RecyclerView mReturnRecycleview = contentReturnView.findViewById(R.id.recycleview);

        TextView bt_cancel = contentReturnView.findViewById(R.id.bt_cancel);
        TextView bt_confirm = contentReturnView.findViewById(R.id.bt_confirm);

        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mReturnRecycleview.setLayoutManager(layoutManager);
        DlsBindReturnAdapter mDlsBindReturnAdapter = new DlsBindReturnAdapter(nlist);
        mReturnRecycleview.setAdapter(mDlsBindReturnAdapter);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnWindow.dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads selection straight from the adapter's list. If several beans were checked,
                // the last one wins; the row handler keeps only one checked.
                for (ReturnTermphyNoBean returnTermphyNoBean : mDlsBindReturnAdapter.mList) {
                    if (returnTermphyNoBean.isCheck()) {
                        levelid = returnTermphyNoBean.getLevelid();
                    }
                }

                // levelid was cleared in onViewClicked, so an empty value here means nothing was
                // picked in this dialog.
                if (TextUtils.isEmpty(levelid)) {
                    ToastUtils.showShortToast("未选择划拨政策");
                    return;
                }
                returnWindow.dismiss();
                // Goes on to the same next step as the no-policy branch of
                // getStrategyReturnByTermphyno, but now with levelid set.
                if (mFilterBindDevList.size() > 0) {
                    showDlsDevBindPopupWindow();
                } else {
                    showDlsPopupWindow();
                }

            }
        });

        returnWindow.show();

        Window window = returnWindow.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(p);
    }

    /**
     * Sub-agent picker. Its confirm button submits the transfer, the last step of the flow.
     */
    private void showDlsPopupWindow() {
        if (mContentView == null) {
            mContentView = View.inflate(getActivity(), R.layout.popwin_dls_select, null);

            EditText seek_phone = mContentView.findViewById(R.id.seek_phone);

            mDlsRecycleview = mContentView.findViewById(R.id.recycleview);

            TextView bt_cancel = mContentView.findViewById(R.id.bt_cancel);
            TextView bt_confirm = mContentView.findViewById(R.id.bt_confirm);

            LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
            mDlsRecycleview.setLayoutManager(layoutManager);
            mDlsAdapter = new DlsSelectListAdapter();
            // Load-more is enabled here, unlike the bind list, because sub-agents are paged 20 at
            // a time.
            mDlsRecycleview.setLoadingMoreEnabled(true);
            mDlsRecycleview.setPullRefreshEnabled(false);
            mDlsRecycleview.setAdapter(mDlsAdapter);

            mDlsRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    // Moves to the next page before requesting it. setDlsMoreData undoes the step
                    // if that page is empty.
                    indexDls++;
                    dlsSelectPresenter.getMoreDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
                }
            });

            seek_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit restarts paging at page 1 with the new filter. setDlsData then
                    // replaces the list instead of appending to it.
                    indexDls = 1;
                    mPhone = editable.toString().trim();
                    dlsSelectPresenter.getDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
                }
            });

            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();
                }
            });

            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();
                    // One devTransfer request is sent per checked sub-agent. Single selection in
                    // the list means normally only one request goes out.
                    for (int i = 0; i < mDlsDatas.size(); i++) {
                        Map<String, String> map = mDlsDatas.get(i);

                        String isChecked = map.get("isCheck");
                        if (!TextUtils.isEmpty(isChecked)) {
                            boolean isCheck = Boolean.parseBoolean(isChecked);
                            if (isCheck) {
                                String agentId = map.get("agentid");
                                StringBuffer allPosSb = new StringBuffer();
                                for (Map<String, String> mFilterData : mFilterDatas) {
                                    // Unlike the strategy request, this string ends with a
                                    // trailing ";". For example, A and B give "A;B;".
                                    allPosSb.append(mFilterData.get("TERMPHYNO") + ";");
                                }
                                dlsDevTransferPresenter.devTransfer(agentId, allPosSb.toString(), "", "", "", "", "", levelid);
                            }
                        }
                    }

                }
            });

        }

        if (mWindow == null) {
            mWindow = new Dialog(getContext(), R.style.dialog);
            mWindow.setContentView(mContentView);
        }
        mWindow.show();

        Window window = mWindow.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(p);

        // setDlsData may have replaced mDlsDatas while the dialog was hidden, so the cached
        // adapter is redrawn on every show.
        mDlsAdapter.notifyDataSetChanged();
    }

    /**
     * On success the dialog's confirm button finishes the host activity, which ends the whole
     * flow.
     */
    @Override
    public void devTransferSucceed(String msg) {
        SweetDialogUtil.showSuccess(getActivity(), "提示", msg, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void devTransferFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    /**
     * Dims or restores the host window by setting its alpha. 1f is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * PopupWindow dismiss hook that puts the window alpha back to 1f.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    /**
     * The first lazy show of this fragment starts the initial load.
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the terminal page numbered by index, 20 rows per page; the last argument is
        // "0". The sub-agent list is preloaded so onViewClicked can check that it is not empty.
        presenter.getDeposits("", "", "", "", "", "", "", index + "", "20", "", "", "", "0");
        dlsSelectPresenter.getDlsList("", "", Integer.toString(indexDls), "20", "", "");
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new DlsDevListAdapter();
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setAdapter(mAdapter);


        // Pull-to-refresh is disabled, so only onLoadMore does anything here.
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // index is advanced before the request; setMoreData rolls it back when the page is
                // empty.
                index++;
                presenter.loadMoreDeposits("", "", "", "", "", "", "", index + "", "20", "", "", "", "0");
            }
        });
    }

    @Override
    public void refreshViewByData(RespListBean bean) {
        List<Map<String, String>> datas = bean.getList();
        // On an empty result mDatas is left as it was, and the empty state with its text is shown
        // instead.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyText("我的终端为空");
            return;
        } else {
            setContentSuccess(true);
        }
        // Replaces the list rather than appending, so earlier checks and pages are dropped.
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreData(List<Map<String, String>> list) {
        Log.d("ProgressFragment", "setMoreData: = ");
        if (list == null || list.size() == 0) {
            // Undoes the increment from onLoadMore, so the next scroll asks for the same page
            // again.
            index--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    public void setDlsData(List<Map<String, String>> list) {
        // An empty result, for example a search with no match, clears the picker in place.
        if (list == null || list.size() == 0) {
            mDlsDatas.clear();
            if (null != mDlsAdapter) {
                mDlsAdapter.notifyDataSetChanged();
            }
            return;
        }

        // The first sub-agent starts out selected, so confirm has a target even when the user taps
        // no row.
        list.get(0).put("isCheck", Boolean.toString(true));

        mDlsDatas = list;
        if (null != mDlsAdapter) {
            mDlsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDlsMoreData(List<Map<String, String>> list) {
        Log.d("ProgressFragment", "setMoreData: = ");
        if (list == null || list.size() == 0) {
            // Same rollback as setMoreData, here for the sub-agent page counter.
            indexDls--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        } else {
            mDlsDatas.addAll(list);
            mDlsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDlsMoreComplete() {
        mDlsRecycleview.loadMoreComplete();
    }

    /**
     * Server answer to the strategy request. RSPCOD "202010" means no policy has to be chosen, so
     * the flow skips the policy picker and leaves levelid null.
     */
    @Override
    public void getStrategyReturnByTermphyno(Map<String, String> map) {
        Log.e("getStrategy", new Gson().toJson(map));
        if (map.get("RSPCOD").equals("202010")) {
            if (mFilterBindDevList.size() > 0) {
                showDlsDevBindPopupWindow();
            } else {
                showDlsPopupWindow();
            }
        } else {
            String result = map.get("result");

            // Any other code is read as an XML result whose TRANDETAIL entries become the policy
            // choices.
            List<ReturnTermphyNoBean> nlist = XmlHelper.getInstance().getList(ReturnTermphyNoBean.class, result, "TRANDETAIL");

            showReturnByTermphynoPopupWindow(nlist);
        }
    }

    /**
     * The flag is inverted compared with its name: true closes the current popup, and false
     * creates and shows a new one.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            if (null != basePopupView) {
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
     * Binds sub-agent name and phone from "agtnam" and "agtTel", and shows a checkbox for the
     * single selected row.
     */
    private class DlsSelectListAdapter extends RecyclerView.Adapter<DlsSelectListAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_select_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            Map<String, String> map = mDlsDatas.get(position);

            String tempName = map.get("agtnam");
            String tempPhone = map.get("agtTel");

            holder.tvDlsName.setText(tempName);
            holder.tvDlsPhone.setText(tempPhone);


            // A missing or unparseable "isCheck" shows as unchecked, so recycled rows never keep a
            // stale tick.
            String isChecked = map.get("isCheck");
            if (!TextUtils.isEmpty(isChecked)) {
                boolean isCheck = Boolean.parseBoolean(isChecked);
                if (isCheck) {
                    holder.imgState.setChecked(true);
                } else {
                    holder.imgState.setChecked(false);
                }
            } else {
                holder.imgState.setChecked(false);
            }


        }

        @Override
        public int getItemCount() {
            return mDlsDatas == null ? 0 : mDlsDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_dls_name)
            TextView tvDlsName;
            @ViewInject(R.id.tv_dls_phone)
            TextView tvDlsPhone;
            @ViewInject(R.id.img_state)
            CheckBox imgState;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);

                // Single selection: every row is reset to "false" before the tapped row is set to
                // "true", then the whole list redraws.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mDlsDatas.size(); i++) {
                            mDlsDatas.get(i).put("isCheck", Boolean.toString(false));
                        }
                        // XRecyclerView adds a header row, so positions are shifted by one
                        mDlsDatas.get(getLayoutPosition() - 1).put("isCheck", Boolean.toString(true));

                        DlsSelectListAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Read-only list of bound, transferable terminals from mFilterBindDevList; its rows have no
     * click handling.
     */
    private class DlsBindListAdapter extends RecyclerView.Adapter<DlsBindListAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_bind_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            Map<String, String> map = mFilterBindDevList.get(position);

            String devCode = map.get("TERMPHYNO");

            // Each row shows a fixed label followed by the TERMPHYNO.
            String devName = "机身号" + devCode;

            holder.devCode.setText(devName);
        }

        @Override
        public int getItemCount() {
            return mFilterBindDevList == null ? 0 : mFilterBindDevList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.dev_code)
            TextView devCode;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);
            }
        }
    }

    /**
     * Policy list for one request. mList is read directly by the dialog's confirm handler in
     * showReturnByTermphynoPopupWindow.
     */
    private class DlsBindReturnAdapter extends RecyclerView.Adapter<DlsBindReturnAdapter.DlsBindReturnHolder> {

        private List<ReturnTermphyNoBean> mList;

        public DlsBindReturnAdapter(List<ReturnTermphyNoBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public DlsBindReturnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_dev_return_list, parent, false);
            return new DlsBindReturnHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DlsBindReturnHolder holder, int position) {

            ReturnTermphyNoBean map = mList.get(position);
            holder.devCode.setText(map.getLevelname());
            holder.checkBox.setChecked(map.isCheck());

            // The click listener is set again on each bind and keeps the bound bean, which becomes
            // the only checked one by equals comparison.
            holder.itemView.setOnClickListener(view -> {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(mList.get(i).equals(map));
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class DlsBindReturnHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_dev_num)
            TextView devCode;
            @ViewInject(R.id.img_select_state)
            CheckBox checkBox;

            public DlsBindReturnHolder(View view) {
                super(view);
                x.view().inject(DlsBindReturnHolder.this, view);
            }
        }
    }

    /**
     * Main terminal list. Rows with ISTRANSFER "0" are shown disabled; the others toggle "isCheck"
     * when tapped.
     */
    private class DlsDevListAdapter extends RecyclerView.Adapter<DlsDevListAdapter.MyHolder> {
        /**
         * Scratch counter used only inside specialUpdate and reset to 0 after each count.
         */
        private int num = 0;

        public DlsDevListAdapter() {
        }

        /**
         * Counts checked rows on a later main-thread pass, writes the count to tvDevNum and
         * refreshes the last row. Example: rows "true", "false" and a missing value give 1.
         */
        private void specialUpdate() {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mDatas.size(); i++) {
                        String isChecked = mDatas.get(i).get("isCheck");
                        if (!TextUtils.isEmpty(isChecked)) {
                            boolean isCheck = Boolean.parseBoolean(isChecked);
                            if (isCheck) {
                                num++;
                            }
                        }
                    }
                    tvDevNum.setText(String.valueOf(num));
                    num = 0;
                    notifyItemChanged(DlsDevListAdapter.this.getItemCount() - 1);
                }
            });

        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_dev_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            Map<String, String> map = mDatas.get(position);

            holder.mDevNum.setText(map.get("TERMPHYNO"));


            String isCheck = map.get("isCheck");

            String ISTRANSFER = map.get("ISTRANSFER");
            // Non-transferable rows get a grey background and a non-clickable area, so they cannot
            // be selected.
            if (ISTRANSFER.equals("0")) {
                holder.mSelecState.setBackgroundResource(R.drawable.select_grey);
                holder.mDevCode.setClickable(false);
            } else {
                holder.mSelecState.setBackgroundResource(R.drawable.dev_checkbox_selector);
                holder.mDevCode.setClickable(true);

                // Only the string "true" checks the box; a missing or other value leaves it
                // unchecked.
                if (!TextUtils.isEmpty(isCheck)) {
                    boolean b = Boolean.parseBoolean(isCheck);
                    if (b) {
                        holder.mSelecState.setChecked(true);
                    } else {
                        holder.mSelecState.setChecked(false);
                    }
                } else {
                    holder.mSelecState.setChecked(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.ll_dev_code)
            LinearLayout mDevCode;
            @ViewInject(R.id.tv_dev_num)
            TextView mDevNum;
            @ViewInject(R.id.img_more)
            ImageView mImgMore;
            @ViewInject(R.id.img_select_state)
            CheckBox mSelecState;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);

                // Toggles the row using the checkbox state before the change: an unchecked box
                // raises Devnum by one and stores "true", a checked box lowers it and stores
                // "false".
                mDevCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mSelecState.isChecked()) {
                            Devnum++;
                        } else {
                            Devnum--;
                        }

                        // The stored value is the opposite of the current checkbox state. The
                        // redraw below then shows the new state from the map.
                        mDatas.get(getLayoutPosition() - 1).put("isCheck", "" + (!mSelecState.isChecked()));

                        tvDevNum.setText(Integer.toString(Devnum));

                        DlsDevListAdapter.this.notifyDataSetChanged();
                    }
                });

                mImgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the whole row map to whatever is subscribed to ToDevDetailEvent,
                        // so the detail screen can open for this terminal.
                        EventBus.getDefault().post(new ToDevDetailEvent(mDatas.get(getLayoutPosition() - 1)));
                    }
                });
            }
        }
    }
}
