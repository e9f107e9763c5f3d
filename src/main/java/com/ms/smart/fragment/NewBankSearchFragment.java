/*
 * Shows a bank list fetched through a presenter, narrows it as the user types, then records the
 * tapped bank and closes the activity. loadData asks the presenter for the list. getDatasSuccess
 * keeps it in mBankList and puts a copy in mMatchedList, which the adapter reads. Each text change
 * rebuilds mMatchedList by substring match on SHOWBANKNAME and refreshes the adapter. Tapping a
 * row writes four fields of that row into AuthContext, posts a BankSelectedEvent and finishes the
 * host activity with RESULT_OK.
 */
package com.ms.smart.fragment;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class NewBankSearchFragment extends ProgressFragment implements IBankSearchView {
    private static final String TAG = "BankSearchFragment";
    @ViewInject(R.id.bank_search_edittext)
    private EditText mEt;    //输入框
    @ViewInject(R.id.rv)
    private RecyclerView mRv;
    private IBankSearchPresenter presenter;
    /**
     * What the adapter shows and what row positions index into; null until the first non-empty
     * list arrives.
     */
    public List<Map<String, String>> mMatchedList; //匹配集合
    /**
     * Full unfiltered list; filtering copies out of it and never changes it.
     */
    public List<Map<String, String>> mBankList;//银行数据
    private BankAdapter mAdapter;
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and injected here but only handed to the base class in onViewCreated, since the
        // view returned is the one built by super.onCreateView.
        mContentView = inflater.inflate(R.layout.fragment_bank_search, container, false);
        x.view().inject(this, mContentView);
        presenter = new BankSearchPresenterImpl(this);
        initViews();
        initListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view exists; loading starts only once the content view is in place.
        setContentView(mContentView);
        loadData();
    }

    @Event({R.id.cancel})
    private void cancel(View view) {
        mActivity.onBackPressed();
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BankAdapter();
        mRv.setAdapter(mAdapter);
    }

    private void initListener() {
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.d(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.d(TAG, "onTextChanged");
                System.out.println("输入框内容:" + charSequence);
                String keyWord = charSequence.toString();
                // The assignment and the notify must stay together so the adapter's count and rows
                // match. For example, typing a word keeps only the rows whose SHOWBANKNAME
                // contains it.
                mMatchedList = getMatchItems(keyWord);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.d(TAG, "afterTextChanged");
            }
        });
    }

    /**
     * An empty keyword returns a fresh full copy, and null is returned before data arrives.
     * Otherwise the current mMatchedList is cleared and refilled in place, in mBankList order,
     * using case-sensitive String.contains.
     */
    private List<Map<String, String>> getMatchItems(String keyWord) {
        Logger.d(TAG, "keyWord=" + keyWord);
        if (TextUtils.isEmpty(keyWord)) {
            return initList();
        } else {
            if (mBankList == null) {
                return null;
            } else {
                // Clears the very list the adapter is reading, so it has to be refilled and
                // notified within the same text-change call.
                mMatchedList.clear();
            /*遍历原始数据，选出含有关键字的item*/
                for (int i = 0; i < mBankList.size(); i++) {
                    Map<String, String> map = mBankList.get(i);
                    String bankName = map.get("SHOWBANKNAME");
                    // Rows without a SHOWBANKNAME never match a non-empty keyword.
                    if (!TextUtils.isEmpty(bankName) && bankName.contains(keyWord)) {
                        mMatchedList.add(map);
                    }
                }
                return mMatchedList;
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getBankList();
    }

    @Override
    public void getDatasSuccess(List<Map<String, String>> mBankList) {
        // A null or empty result shows the empty state, and tapping it goes back, since there is
        // nothing to pick.
        if (mBankList == null || mBankList.size() == 0) {
            setContentEmpty(true);
            setEmptyText("银行列表为空");
            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
        } else {
            setContentSuccess(true);
            /*建立静态未匹配集合*/
            this.mBankList = mBankList;
            /*动态匹配集合*/
            mMatchedList = initList();
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns a new ArrayList holding the same map objects as mBankList, or null before data
     * arrives.
     */
    public List<Map<String, String>> initList() {
        if (mBankList == null) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<>();
        list.addAll(mBankList);
        return list;
    }

    private class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyHolder> {

        @NonNull
        @Override
        public BankAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_bank_list, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BankAdapter.MyHolder myHolder, int i) {
            String bankName = mMatchedList.get(i).get("SHOWBANKNAME");
            String logoUrl = mMatchedList.get(i).get("CRDLOG");
            myHolder.tv.setText(bankName);
            // The placeholder drawable shows until the logo URL loads.
            Picasso.with(mActivity).load(logoUrl).placeholder(R.drawable.loading_shop_order).into(myHolder.bankLogo);
        }

        @Override
        public int getItemCount() {
            // Zero rows before data arrives or after the empty-result path.
            if (mMatchedList != null) {
                return mMatchedList.size();
            }
            return 0;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView tv;
            public ImageView bankLogo;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_bank);
                bankLogo = (ImageView) itemView.findViewById(R.id.bank_iv_logo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyBoardUtils.hideSoftInput(mActivity);
                        // getLayoutPosition maps the tapped row to its index in mMatchedList as of
                        // the last layout.
                        Map<String, String> map = mMatchedList.get(getLayoutPosition());
                        // Copies four keys of the row into the AuthContext singleton before the
                        // event is posted and the activity closes.
                        AuthContext.getInstance().setBankName(map.get("BANKNAM"));
                        AuthContext.getInstance().setBankCode(map.get("BANKCOD"));
                        AuthContext.getInstance().setBankShowName(map.get("SHOWBANKNAME"));
                        AuthContext.getInstance().setBankNo(map.get("BANKNO"));

                        EventBus.getDefault().post(new BankSelectedEvent(map.get("SHOWBANKNAME")));
                        // getActivity is null once the fragment is detached; only the state update
                        // and the event happen then.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                });
            }
        }
    }

}
