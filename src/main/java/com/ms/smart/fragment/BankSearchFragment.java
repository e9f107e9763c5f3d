/*
 * Lets the user pick a bank from a list loaded through a presenter and narrowed by typed text.
 * onCreateView injects the views, creates the presenter and the RecyclerView adapter, then returns
 * the ProgressFragment wrapper; onViewCreated places the inflated layout into that wrapper and
 * calls loadData, which asks the presenter for the bank list. getDatasSuccess, the IBankSearchView
 * callback, receives that list. The full list lives in mBankList and the shown subset in
 * mMatchedList, which the adapter reads for both the row count and binding. Choosing a row stores
 * the bank's name, code, display name and number in the AuthContext singleton, posts a
 * BankSelectedEvent on the default EventBus and pops the back stack.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.BankSelectedEvent;
import com.ms.smart.presenter.impl.BankSearchPresenterImpl;
import com.ms.smart.presenter.inter.IBankSearchPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.viewInterface.IBankSearchView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BankSearchFragment extends ProgressFragment implements IBankSearchView {

    private static final String TAG = "BankSearchFragment";

    private View mContentView;

    private IBankSearchPresenter presenter;
    @ViewInject(R.id.bank_search_edittext)
    private EditText mEt;
    @ViewInject(R.id.rv)
    private RecyclerView mRv;

    private BankAdapter mAdapter;

    /**
     * Complete list from the last successful load, null until then; each map is keyed by server
     * field names such as SHOWBANKNAME.
     */
    public List<Map<String, String>> mBankList;

    /**
     * Rows currently shown, either a copy of mBankList or the subset that matches the search text;
     * the adapter reads this field directly.
     */
    public List<Map<String, String>> mMatchedList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_bank_search, container, false);

        x.view().inject(this, mContentView);

        presenter = new BankSearchPresenterImpl(this);

        // item 点击，搜索框监听
        initViews();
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

    @Event(R.id.tv_cancle)
    private void cancel(View view) {

        mActivity.onBackPressed();
    }


    /**
     * 设置列表的布局和适配器
     */
    private void initViews() {

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BankAdapter();
        mRv.setAdapter(mAdapter);
    }

    private void initListener() {
        mEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Logger.d(TAG, "onTextChanged");
                System.out.println("输入框内容:" + s);
                String keyWord = s.toString();

                // Each keystroke recomputes the matches from the full list and redraws every row.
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

    /**
     * 解析完整的银行列表转化为关键字匹配之后的List
     *
     * @param keyWord 搜索关键字
     */
    private List<Map<String, String>> getMatchItems(String keyWord) {

        Logger.d(TAG, "keyWord=" + keyWord);

        // An empty query resets the rows to a fresh full copy, so later clear() calls never touch
        // mBankList.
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
            bankName = map.get("SHOWBANKNAME");

            // Matching is a case-sensitive substring test on the display name, and entries without
            // one are skipped; the keyword "建设" keeps "中国建设银行" but not "中国银行".
            if (!TextUtils.isEmpty(bankName)) {
                if (bankName.contains(keyWord)) {
                    mMatchedList.add(map);
                }
            }
        }

        return mMatchedList;
    }


    @Override
    protected void loadData() {
        super.loadData();

        presenter.getBankList();
    }

    @Override
    public void getDatasSuccess(List<Map<String, String>> bankList) {
        // A null or empty result shows the empty state, where a tap goes back; mBankList keeps its
        // previous value.
        if (bankList == null || bankList.size() == 0) {

            setContentEmpty(true);
            setEmptyText("银行列表为空");

            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            return;
        }

        setContentSuccess(true);

        mBankList = bankList;
        // Uses a copy rather than the same list, so later filtering can clear it without losing
        // banks.
        mMatchedList = initList();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取出全部的银行数据作为列表数据源
     */
    public List<Map<String, String>> initList() {

        // Returns null before loading; otherwise a new ArrayList holding the same map objects, so
        // the maps are shared but the list itself is not.
        if (mBankList == null) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<>();

        list.addAll(mBankList);
        return list;
    }

    private class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyHolder> {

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
            String bankName = mMatchedList.get(position).get("SHOWBANKNAME");
            String CRDLOG = mMatchedList.get(position).get("CRDLOG");
            holder.tv.setText(bankName);

            // CRDLOG is passed to Picasso as the logo's image location; the placeholder shows
            // while it loads.
            Picasso.with(mActivity).load(CRDLOG).placeholder(R.drawable.loading_shop_order).into(holder.bankLogo);
        }


        @Override
        public int getItemCount() {
            // A null list before the first load gives an empty list view instead of a crash.
            if (mMatchedList != null) {
                return mMatchedList.size();
            } else {
                return 0;
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {

            public TextView tv;
            public ImageView bankLogo;

            public MyHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_bank);
                bankLogo = (ImageView) itemView.findViewById(R.id.bank_iv_logo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard before leaving so it does not stay open over the
                        // previous screen.
                        KeyBoardUtils.hideSoftInput(mActivity);
                        // getLayoutPosition gives the row as it is currently laid out, matching
                        // the filtered list the user tapped.
                        Map<String, String> map = mMatchedList.get(getLayoutPosition());

                        // All four bank fields are written to AuthContext before the event is
                        // posted, so a receiver can read them from there.
                        AuthContext.getInstance().setBankName(map.get("BANKNAM"));
                        AuthContext.getInstance().setBankCode(map.get("BANKCOD"));
                        AuthContext.getInstance().setBankShowName(map.get("SHOWBANKNAME"));
                        AuthContext.getInstance().setBankNo(map.get("BANKNO"));

                        EventBus.getDefault().post(new BankSelectedEvent(map.get("SHOWBANKNAME")));
                        // Pops this fragment off the back stack, whereas the cancel button calls
                        // onBackPressed.
                        getFragmentManager().popBackStack();
                    }
                });
            }
        }
    }
}
