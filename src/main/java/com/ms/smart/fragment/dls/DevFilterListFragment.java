/*
 * Lets the user pick a set of terminal devices and move them to a sub-agent, through a chain of
 * dialogs. Setup reads the filter (device type, state and terminal-number range) from
 * DevTypeStateContext and creates three presenters. Lazy loading then fetches the first device
 * page and the first sub-agent page, and the presenters call back into the view methods below. The
 * ensure button asks the server for transfer policies for the bound devices. Depending on the
 * reply, the user goes through a policy picker or a bound-device notice, then a sub-agent picker,
 * whose confirm sends the transfer with the chosen agent id and levelid.
 */
package com.ms.smart.fragment.dls;

import android.app.Dialog;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.ms.smart.context.DevTypeStateContext;
import com.ms.smart.presenter.impl.DlsDevTransferPresenterImpl;
import com.ms.smart.presenter.impl.DlsListPresenterImpl;
import com.ms.smart.presenter.inter.DlsListPresenter;
import com.ms.smart.presenter.inter.IDlsDevTransferPresenter;
import com.ms.smart.ryfzs.event.DevFilterSucceed;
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
 * Acts as the view for the terminal-list, sub-agent-list and transfer presenters. Their results
 * arrive through the overridden callback methods, which fill the shared lists that the inner
 * adapters read directly.
 */
public class DevFilterListFragment extends ProgressFragment implements IDaySearchView, IDlsListView, IDevTransferView {


    /**
     * Sends the final transfer request; its result comes back through devTransferSucceed or
     * devTransferFail.
     */
    private IDlsDevTransferPresenter dlsDevTransferPresenter;
    /**
     * One-based page number of the device list. It is raised before each load-more request and
     * lowered again when that page comes back empty.
     */
    private int index = 1;
    /**
     * One-based page number of the sub-agent list. It is reset to 1 on every search edit.
     */
    private int indexDls = 1;
    private String mTermphynoend,mTermphynostart; //终端号范围
    private String mDevType,mDevState; //终端类型与状态
    /**
     * Cached dialogs: mWindow holds the sub-agent picker and mWindowDls the bound-device notice.
     * Each is created on first show and reused afterwards.
     */
    private Dialog mWindow,mWindowDls;
    // 布局文件
    private View mContentView,mContentDlsView;
    @ViewInject(R.id.recycleview)
    private XRecyclerView mRv;
    @ViewInject(R.id.tv_dev_num)
    TextView tvDevNum;
    /**
     * Each adapter reads its own backing list field (mDatas, mDlsDatas, mFilterBindDevList), so
     * those lists must be replaced or mutated before notifyDataSetChanged is called.
     */
    private DlsDevListAdapter mAdapter;
    private DlsSelectListAdapter mDlsAdapter;
    private DlsBindListAdapter mDlsBindAdapter;
    private XRecyclerView mDlsBindRecycleview;
    private XRecyclerView mDlsRecycleview;
    private View mView;
    private IMyTerminalPresenter presenter;
    /**
     * Device rows from the terminal presenter, keyed by server field names such as TERMPHYNO,
     * ISBIND and ISTRANSFER. It stays null until the first non-empty page arrives.
     */
    private List<Map<String, String>> mDatas; // 数据
    /**
     * Sub-agent rows. The picker stores the selection in each map under the key isCheck as the
     * string "true" or "false".
     */
    private List<Map<String, String>> mDlsDatas = new ArrayList<>(); // 选择下级代理数据
    private int Devnum = 0;
    private DlsListPresenter dlsSelectPresenter;
    /**
     * Current phone search text. The load-more request reuses it so extra pages keep the same
     * filter.
     */
    private String mPhone;

    //显示加载弹窗
    private BasePopupView basePopupView;
    /**
     * Transfer policy id picked in the policy dialog. It is cleared on each ensure tap and stays
     * null when the server skips the policy step.
     */
    private String levelid;
    /**
     * Devices that are bound (ISBIND "1") and not flagged with ISTRANSFER "0". Rebuilt on each
     * ensure tap and shown in the bound-device notice.
     */
    private List<Map<String, String>> mFilterBindDevList = new ArrayList<>();
    /**
     * Running count shown in tvDevNum. Each first-page response adds its TOTAL to it.
     */
    int devNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and injects annotated fields before init() runs, because init() uses
        // mRv right away.
        mView = inflater.inflate(R.layout.fragment_dev_filter_list, container, false);
        x.view().inject(this, mView);
        DataContext.getInstance().setAllotFlag("transferList");
        presenter = new MyTerminalPersenterImpl(this);
        dlsSelectPresenter = new DlsListPresenterImpl(this);
        dlsDevTransferPresenter = new DlsDevTransferPresenterImpl(this);
        // Copies the filter the previous screen stored in DevTypeStateContext, so every device
        // request below uses the same type, state and number range.
        mDevType = DevTypeStateContext.getInstance().getDevType();
        mDevState = DevTypeStateContext.getInstance().getDevState();
        mTermphynoend = DevTypeStateContext.getInstance().getTermphynoend();
        mTermphynostart = DevTypeStateContext.getInstance().getTermphynostart();
        init();
        // The base class builds its own container view. The inflated mView is handed to it in
        // onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the inflated layout into the ProgressFragment container, so its content, empty and
        // loading states wrap this layout.
        setContentView(mView);
    }

    /**
     * Starts the transfer flow. It filters the bound devices, checks that sub-agents exist, then
     * asks for transfer policies for those devices.
     */
    @Event(value = R.id.btn_ensure)
    private void onViewClicked(View view) {
        // Clearing first keeps repeated taps from stacking duplicate rows in the bound list.
        mFilterBindDevList.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> map = mDatas.get(i);
            String ISBIND = map.get("ISBIND");
            String ISTRANSFER = map.get("ISTRANSFER");
            if (ISBIND.equals("1") && !ISTRANSFER.equals("0")) {
                mFilterBindDevList.add(map);
            }
        }

        // This check runs after filtering, so the bound list is already rebuilt even when the tap
        // ends here with a toast.
        if (mDlsDatas.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "当前子代理为空，请先添加");
            return;
        }
        // Joins the bound devices' numbers with semicolons and no trailing separator. For example,
        // devices A and B give "A;B", and a single device gives just its number.
        StringBuilder termphynos = new StringBuilder();
        for (int i = 0; i < mFilterBindDevList.size(); i++) {
            Map<String, String> map = mFilterBindDevList.get(i);
            String termphyno = map.get("TERMPHYNO");
            if (i == mFilterBindDevList.size() - 1) {
                termphynos.append(termphyno);
            } else {
                termphynos.append(termphyno).append(";");
            }
        }
        // In this class, showProgress(false) opens the loading popup. The strategy callback does
        // not close it.
        showProgress(false);
        levelid = null;
        // The same joined string fills two argument positions and the rest are null. The reply is
        // handled in getStrategyReturnByTermphyno.
        dlsSelectPresenter.getStrategyReturnByTermphyno(termphynos.toString(), null, termphynos.toString(), null, null, null, null, null);
    }

    /**
     * 数据懒加载
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first data load waits for the fragment's lazy-init callback instead of running in
        // onCreateView.
        loadData();
    }

    /**
     * 获取数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Requests device page index with 20 rows, filtered by the stored state, type and
        // terminal-number range. At the same time it requests the first 20 sub-agents with no
        // phone filter.
        presenter.getDeposits("", mDevState, "", "", "", "", "", index + "", "20", mTermphynostart, mTermphynoend,mDevType, "0");
        dlsSelectPresenter.getDlsList("", "", Integer.toString(indexDls), "20", "", "");
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new DlsDevListAdapter();
        // Only load-more is active on the device list; pull-to-refresh is off and its callback is
        // empty.
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setAdapter(mAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request. setMoreData takes the step back if
                // that page is empty.
                index++;
                presenter.loadMoreDeposits("", mDevState, "", "", "", "", "",
                        index + "", "20", mTermphynostart, mTermphynoend, mDevType, "0");
            }
        });
    }

    /**
     * Shows the list of bound devices about to be moved. Confirming it leads on to the sub-agent
     * picker. The view and adapter are built once and reused on later calls.
     */
    private void showDlsDevBindPopupWindow() {
        if (mContentDlsView == null) {
            mContentDlsView = View.inflate(getActivity(), R.layout.popwin_dls_bind_dev, null);
            mDlsBindRecycleview = mContentDlsView.findViewById(R.id.recycleview);
            TextView mCancelDlsBind = mContentDlsView.findViewById(R.id.bt_cancel_bind);
            TextView mConfirmDlsBind = mContentDlsView.findViewById(R.id.bt_confirm_bind);
            LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
            mDlsBindRecycleview.setLayoutManager(layoutManager);
            mDlsBindAdapter = new DlsBindListAdapter();
            mDlsBindRecycleview.setLoadingMoreEnabled(false);
            mDlsBindRecycleview.setPullRefreshEnabled(false);
            mDlsBindRecycleview.setAdapter(mDlsBindAdapter);

            mCancelDlsBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindowDls.dismiss();
                }
            });

            mConfirmDlsBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindowDls.dismiss();
                    // Closes this notice first, then opens the sub-agent picker, so only one
                    // dialog is visible at a time.
                    showDlsPopupWindow();
                }
            });


        }

        if (mWindowDls == null) {
            mWindowDls = new Dialog(getContext(), R.style.dialog);
            mWindowDls.setContentView(mContentDlsView);
        }

        // The width is changed after show(), once the dialog's window exists. For example, a
        // 1080-pixel-wide display gives a dialog width of 864.
        mWindowDls.show();
        Window dialogWindow = mWindowDls.getWindow();
        Display dis = getActivity().getWindowManager().getDefaultDisplay();

        //宽度设为屏幕宽度的0.8倍
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = (int) (dis.getWidth() * 0.8);
        dialogWindow.setAttributes(wl);

        // Refreshes the list because mFilterBindDevList may have been rebuilt since the adapter
        // was last drawn.
        mDlsBindAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the sub-agent picker with phone search and paging. Its confirm button sends the
     * transfer for the checked agent.
     */
    private void showDlsPopupWindow() {
        if (mContentView == null) {
            mContentView = View.inflate(getActivity(), R.layout.popwin_dls_select, null);
            EditText mSeekPhone = mContentView.findViewById(R.id.seek_phone);
            mDlsRecycleview = mContentView.findViewById(R.id.recycleview);
            TextView mCancelDls = mContentView.findViewById(R.id.bt_cancel);
            TextView mConfirmDls = mContentView.findViewById(R.id.bt_confirm);
            LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
            mDlsRecycleview.setLayoutManager(layoutManager);
            mDlsAdapter = new DlsSelectListAdapter();
            mDlsRecycleview.setLoadingMoreEnabled(true);
            mDlsRecycleview.setPullRefreshEnabled(false);
            mDlsRecycleview.setAdapter(mDlsAdapter);
            mDlsRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    // Pages through sub-agents with the current phone filter. setDlsMoreData steps
                    // the page back when nothing more comes.
                    indexDls++;
                    dlsSelectPresenter.getMoreDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
                }
            });
            mSeekPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit restarts from page 1 and replaces the list through setDlsData, so
                    // results from an earlier search are dropped.
                    indexDls = 1;
                    mPhone = s.toString().trim();
                    dlsSelectPresenter.getDlsList("", mPhone, Integer.toString(indexDls), "20", "", "");
                }
            });
            mCancelDls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();
                }
            });

            mConfirmDls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();

                    // The row click handler keeps at most one agent marked "true", so this loop
                    // normally issues at most one transfer.
                    for (int i = 0; i < mDlsDatas.size(); i++) {
                        Map<String, String> map = mDlsDatas.get(i);
                        String isCheck = map.get("isCheck");
                        if (!TextUtils.isEmpty(isCheck)) {
                            boolean booleanIsCheck = Boolean.parseBoolean(isCheck);
                            if (booleanIsCheck) {
                                String code = map.get("agentid");
                                StringBuffer termphynos = new StringBuffer();
                                // Builds the list from all loaded devices except those with
                                // ISTRANSFER "0", not only the bound subset. Each number is
                                // followed by a semicolon, so A and B give "A;B;".
                                for (Map<String, String> map1 : mDatas) {
                                    if (!map1.get("ISTRANSFER").equals("0")) {
                                        termphynos.append(map1.get("TERMPHYNO"));
                                        termphynos.append(";");
                                    }
                                }

                                // levelid is whatever the policy dialog left behind, or null when
                                // that step was skipped.
                                dlsDevTransferPresenter.devTransfer(code, termphynos.toString(), "", "",
                                        "","","",levelid);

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
        Window dialogWindow = mWindow.getWindow();
        Display dis = getActivity().getWindowManager().getDefaultDisplay();

        //宽度设为屏幕宽度的0.8倍
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = (int) (dis.getWidth() * 0.8);
        dialogWindow.setAttributes(wl);

        // The list may have been replaced by setDlsData while the dialog was hidden, so it is
        // redrawn on each show.
        mDlsAdapter.notifyDataSetChanged();
    }

    @Override
    public void devTransferSucceed(String message) {
        // The success dialog's button closes the activity, clears the shared filter context and
        // posts DevFilterSucceed so other screens can react.
        SweetDialogUtil.showSuccess(getActivity(), "提示", message, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
                DevTypeStateContext.getInstance().clear();
                EventBus.getDefault().post(new DevFilterSucceed());
            }
        });
    }

    @Override
    public void devTransferFail(String message) {
        SweetDialogUtil.showError(getActivity(), "操作失败", message);
    }

    /**
     * 设置窗口的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, dimming everything behind it. A value of
        // 1f restores full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Puts the activity window back to full opacity when the PopupWindow it is attached to closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        //在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Handles the first device page. An empty page switches the fragment to its empty state with a
     * message and leaves mDatas and the count as they were.
     */
    @Override
    public void refreshViewByData(RespListBean respListBean) {
        List<Map<String, String>> dataList = respListBean.getList();
        if (dataList == null || dataList.size() == 0) {
            setContentEmpty(true);
            setEmptyText("我的终端为空");
            return;
        }
        setContentSuccess(true);

        // TOTAL comes as a string in the response header and is parsed as an int. For example,
        // TOTAL "35" raises devNum from 0 to 35.
        Map header = respListBean.getMap();
        String TOTAL = (String) header.get("TOTAL");
        devNum += Integer.parseInt(TOTAL);
        tvDevNum.setText(String.valueOf(devNum));

        // Replaces the list reference instead of copying rows, so later load-more pages are
        // appended to this same list object.
        mDatas = dataList;
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setMoreData(List<Map<String, String>> dataList) {
        Log.d("ProgressFragment", "setMoreData: = ");
        if (dataList == null || dataList.size() == 0) {
            // Undoes the increment from onLoadMore. If page 3 comes back empty, index returns to
            // 2, and the next scroll asks for page 3 again.
            index--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        // Appends in place to the list the adapter reads, so existing rows keep their positions.
        mDatas.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        // Ends the XRecyclerView footer's loading state so another load-more can fire.
        mRv.loadMoreComplete();
    }

    @Override
    public void setDlsData(List<Map<String, String>> dlsDatas) {
        // An empty result clears the current list, so a search with no matches shows an empty
        // picker instead of the old rows. The adapter is null until the picker is first opened.
        if (dlsDatas == null || dlsDatas.size() == 0) {
            mDlsDatas.clear();
            if (mDlsAdapter != null) {
                mDlsAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Takes over the presenter's list object. Later isCheck marks and load-more rows are
        // written into that object.
        mDlsDatas = dlsDatas;
        if (mDlsAdapter != null) {
            mDlsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDlsMoreData(List<Map<String, String>> dataList) {
        Log.d("ProgressFragment", "setMoreData: = ");
        if (dataList == null || dataList.size() == 0) {
            indexDls--;
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
            return;
        }
        // Reaches here only from the picker's load-more, which runs only after the picker and its
        // adapter exist.
        mDlsDatas.addAll(dataList);
        mDlsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDlsMoreComplete() {
        mDlsRecycleview.loadMoreComplete();
    }

    @Override
    public void getStrategyReturnByTermphyno(Map<String, String> map) {
        Log.e("getStrategy", new Gson().toJson(map));
        String RESPCOD = map.get("RSPCOD");
        if (RESPCOD.equals("202010")) {
            // The bound-device notice only appears when the ensure filter kept at least one
            // device.
            if (mFilterBindDevList.size() > 0) {
                showDlsDevBindPopupWindow();
            } else {
                showDlsPopupWindow();
            }
        } else {
            // 解析返回的划拨政策列表
            String result = map.get("result");
            List<ReturnTermphyNoBean> list = XmlHelper.getInstance().getList(ReturnTermphyNoBean.class, result, "TRANDETAIL");
            showReturnByTermphynoPopupWindow(list);
        }

    }


    /**
     * Here true closes and drops the loading popup, and false creates and shows a new one.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Dismissing before dropping the reference keeps a popup from staying on screen with
            // no handle left to close it.
            if (basePopupView != null) {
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
     * Shows the policy choices from one strategy reply. Confirming stores the checked levelid and
     * moves on to the next dialog. A new view and dialog are built on every call.
     */
    private void showReturnByTermphynoPopupWindow(List<ReturnTermphyNoBean> returnTermphyNoBeans) {
        View view = View.inflate(getActivity(), R.layout.popwin_return_termphyno_dev, null);
        // This local dialog has the same name as the field, so the dismiss calls inside this
        // method close only the policy dialog.
        Dialog mWindowDls = new Dialog(getContext(), R.style.dialog);
        mWindowDls.setContentView(view);
        XRecyclerView mRecyclerView = view.findViewById(R.id.recycleview);
        TextView mCancel = view.findViewById(R.id.bt_cancel);
        TextView mConfirm = view.findViewById(R.id.bt_confirm);

        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        DlsBindReturnAdapter mDlsBindAdapter = new DlsBindReturnAdapter(returnTermphyNoBeans);
        mRecyclerView.setAdapter(mDlsBindAdapter);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindowDls.dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the adapter's private list directly, which the enclosing class may do. If
                // several beans were checked the last one wins, but the row click leaves at most
                // one checked.
                List<ReturnTermphyNoBean> list = mDlsBindAdapter.mList;
                for (ReturnTermphyNoBean bean : list) {
                    if (bean.isCheck()) {
                        levelid = bean.getLevelid();
                    }
                }
                // Because levelid is cleared on each ensure tap, an empty value here means nothing
                // was picked. The dialog stays open after the toast.
                if (TextUtils.isEmpty(levelid)) {
                    ToastUtils.showShortToast("未选择划拨政策");
                    return;
                }
                mWindowDls.dismiss();

                // Same branching as the 202010 path in getStrategyReturnByTermphyno, applied after
                // a policy is chosen.
                if (mFilterBindDevList.size() > 0) {
                    showDlsDevBindPopupWindow();
                } else {
                    showDlsPopupWindow();
                }
            }
        });

        mWindowDls.show();
        Window dialogWindow = mWindowDls.getWindow();
        Display dis = getActivity().getWindowManager().getDefaultDisplay();

        //宽度设为屏幕宽度的0.8倍
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = (int) (dis.getWidth() * 0.8);
        dialogWindow.setAttributes(wl);

    }

    /**
     * 选择下级代理列表
     */
    private class DlsSelectListAdapter extends RecyclerView.Adapter<DlsSelectListAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_select_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDlsDatas.get(position);
            holder.tvDlsName.setText(map.get("agtnam"));
            holder.tvDlsPhone.setText(map.get("agtTel"));

            // A missing or empty isCheck counts as unchecked, so fresh rows from the server show
            // unchecked boxes.
            String isCheck = map.get("isCheck");
            if (!TextUtils.isEmpty(isCheck)) {
                boolean booleanIsCheck = Boolean.parseBoolean(isCheck);
                if (booleanIsCheck) {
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


            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // A tap clears every row's mark, marks only the tapped row, then redraws, which
                // makes the list a single choice.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int i = 0; i < mDlsDatas.size(); i++) {
                            Map<String, String> map = mDlsDatas.get(i);
                            map.put("isCheck", Boolean.toString(false));
                        }
                        // The layout position is shifted down by one to index mDlsDatas. For
                        // example, layout position 3 marks mDlsDatas.get(2).
                        Map<String, String> map = mDlsDatas.get(getLayoutPosition() - 1);
                        map.put("isCheck", Boolean.toString(true));
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * 终端列表
     */
    private class DlsDevListAdapter extends RecyclerView.Adapter<DlsDevListAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dev_filter_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {

            Map<String, String> map = mDatas.get(position);
            holder.mDevNum.setText(map.get("TERMPHYNO"));

            // Devices with ISTRANSFER "0" are drawn in grey. The ensure filter and the picker's
            // confirm both leave them out of the numbers they send.
            String istransfer = map.get("ISTRANSFER");
            if (istransfer.equals("0")) {
                holder.mDevNum.setTextColor(getResources().getColor(R.color.gray9d));
            } else {
                holder.mDevNum.setTextColor(getResources().getColor(R.color.black));
            }

        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_dev_num)
            TextView mDevNum;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = getLayoutPosition();
                        // Uses the same minus-one shift from layout position to data index as the
                        // sub-agent rows.
                        Map<String, String> map = mDatas.get(layoutPosition - 1);
                        EventBus.getDefault().post(new ToDevDetailEvent(map));
                    }
                });
            }
        }
    }

    /**
     * 待绑定终端列表
     */
    private class DlsBindListAdapter extends RecyclerView.Adapter<DlsBindListAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_bind_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mFilterBindDevList.get(position);
            String TERMPHYNO = map.get("TERMPHYNO");

            // Puts a fixed label before each terminal number.
            holder.devCode.setText("机身号" + TERMPHYNO);

        }

        @Override
        public int getItemCount() {
            return mFilterBindDevList == null ? 0 : mFilterBindDevList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.dev_code)
            TextView devCode;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }

    /**
     * Lists the transfer policies from one strategy reply by level name. Each row's check box
     * follows the bean's check flag, and the list is owned by this adapter.
     */
    private class DlsBindReturnAdapter extends RecyclerView.Adapter<DlsBindReturnAdapter.DlsBindReturnHolder> {
        private List<ReturnTermphyNoBean> mList;

        public DlsBindReturnAdapter(List<ReturnTermphyNoBean> list) {
            this.mList = list;
        }

        @Override
        public DlsBindReturnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dls_dev_return_list, parent, false);
            return new DlsBindReturnHolder(view);
        }

        @Override
        public void onBindViewHolder(DlsBindReturnHolder holder, int position) {
            ReturnTermphyNoBean returnTermphyNoBean = mList.get(position);
            holder.devCode.setText(returnTermphyNoBean.getLevelname());
            holder.checkBox.setChecked(returnTermphyNoBean.isCheck());

            // A new click listener is set on each bind, so it always refers to the bean now shown
            // in that row.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < mList.size(); i++) {
                    ReturnTermphyNoBean bean = mList.get(i);
                    // Sets the check flag to true only for the bean equal to the tapped one and
                    // false for all others, so at most one policy stays selected.
                    bean.setCheck(bean.equals(returnTermphyNoBean));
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

            public DlsBindReturnHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }

}
