/*
 * Lets the user pick a bank branch from a list loaded through a presenter and filtered by the
 * search box, with the same structure as the bank picker. onCreateView injects the views, creates
 * the presenter and sets up the RecyclerView, then returns the ProgressFragment wrapper;
 * onViewCreated places the inflated layout into it and calls loadData, which asks the presenter
 * for branches. getDatasSuccess, the IBranchSearchView callback, stores the full list in mBankList
 * and a copy in mMatchedList, which the adapter binds. Tapping a row saves the branch number and
 * name in AuthContext, posts a BranchSelectedEvent on the default EventBus and pops the back
 * stack.
 */
package com.ms.smart.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.BranchSelectedEvent;
import com.ms.smart.presenter.impl.BranchSearchPresenterImpl;
import com.ms.smart.presenter.inter.IBranchSearchPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.viewInterface.IBranchSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BranchSearchFragment extends ProgressFragment implements IBranchSearchView {

    private static final String TAG = "BranchSearchFragment";

    private IBranchSearchPresenter presenter;
    private View mContentView;
    private BranchAdapter mAdapter;
    @ViewInject(R.id.rv)
    private RecyclerView mRv;
    @ViewInject(R.id.et_search)
    private EditText mEt;

    /**
     * Holds the full branch list despite its name; each map is read by its SUBBANKNAM and
     * SUBBANKNO keys.
     */
    public List<Map<String, String>> mBankList;

    /**
     * Rows on screen: either a copy of the full list or only the entries matching the query.
     */
    public List<Map<String, String>> mMatchedList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_bank_branch, container, false);

        x.view().inject(this, mContentView);

        presenter = new BranchSearchPresenterImpl(this);

        initData();

        initListener();

        // The parent builds the progress, empty and content container; mContentView is placed into
        // it later, in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Places the layout inflated in onCreateView into the parent's content area before loading
        // starts.
        setContentView(mContentView);

        loadData();
    }

    /**
     * Despite its name, this only sets up the RecyclerView and its adapter; the rows arrive later
     * through getDatasSuccess.
     */
    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BranchAdapter();
        mRv.setAdapter(mAdapter);
    }

    private void initListener() {
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d(TAG, "onTextChanged");
                System.out.println("输入框内容:" + s);
                String keyWord = s.toString();

                // Each text change recomputes the matches from the full list and redraws every
                // row.
                mMatchedList = getMatchItems(keyWord);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.d(TAG, "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d(TAG, "afterTextChanged");
            }
        });
    }

    @Event(R.id.tv_cancle)
    private void clickBack(View view) {
        mActivity.onBackPressed();
    }

    @Override
    public void getDatasSuccess(List<Map<String, String>> bankBranchList) {
        // A null or empty result shows the empty state, where a tap goes back; mBankList keeps its
        // previous value.
        if (bankBranchList == null || bankBranchList.size() == 0) {

            setContentEmpty(true);
            setEmptyText("银行网点列表为空");

            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            return;
        }

        setContentSuccess(true);

        mBankList = bankBranchList;
        // Uses a copy rather than the same list, so later filtering can clear it without losing
        // branches.
        mMatchedList = initList();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getBranchList();
    }

    /**
     * 解析完整的银行网点列表转化为关键字匹配之后的List
     *
     * @param keyWord 搜索关键字
     */
    private List<Map<String, String>> getMatchItems(String keyWord) {

        Logger.d(TAG, "keyWord=" + keyWord);

        // An empty query resets the rows to a fresh full copy of the branch list.
        if (TextUtils.isEmpty(keyWord)) {
            // 普通 List
            return initList();
        }

        // Typing before the list has loaded yields null, which getItemCount turns into zero rows.
        if (mBankList == null) {
            return null;
        }

        // Once getDatasSuccess has set mBankList, this list is a copy made by initList, so
        // clearing it in place leaves the full list intact.
        mMatchedList.clear();

        String bankName;
        for (int i = 0; i < mBankList.size(); i++) {
            Map<String, String> map = mBankList.get(i);
            bankName = map.get("SUBBANKNAM");

            // Case-sensitive substring match on the branch name: the keyword "朝阳" keeps every
            // branch whose name contains it and drops the rest.
            if (bankName.contains(keyWord)) {
                mMatchedList.add(map);
            }
        }

        return mMatchedList;
    }

    /**
     * 取出全部的银行网点数据作为列表数据源
     */
    public List<Map<String, String>> initList() {

        // Returns null before loading; otherwise a new ArrayList sharing the same map objects.
        if (mBankList == null) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<>();

        list.addAll(mBankList);
        return list;
    }

    private class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_bank_list, parent, false);

            MyHolder holder = new MyHolder(inflate);

            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {

            // Positions index mMatchedList, so it must be the same list that the last
            // notifyDataSetChanged reported.
            String bankBranchName = mMatchedList.get(position).get("SUBBANKNAM");

            holder.tv.setText(bankBranchName);
        }

        @Override
        public int getItemCount() {
            if (mMatchedList != null) {
                return mMatchedList.size();
            } else {
                return 0;
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {

            public TextView tv;

            public MyHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_bank);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyBoardUtils.hideSoftInput(mActivity);
                        // getLayoutPosition gives the row as currently laid out, matching the
                        // filtered list the user tapped.
                        Map<String, String> map = mMatchedList.get(getLayoutPosition());
                        // The branch number and name are written to AuthContext before the event
                        // is posted, so a receiver can read them from there.
                        AuthContext.getInstance().setBankBranchNo(map.get("SUBBANKNO"));
                        AuthContext.getInstance().setBankBranchName(map.get("SUBBANKNAM"));

                        EventBus.getDefault().post(new BranchSelectedEvent(map.get("SUBBANKNAM")));
                        // Pops this fragment off the back stack, whereas the cancel button calls
                        // onBackPressed.
                        getFragmentManager().popBackStack();
                    }
                });
            }
        }
    }
}
