/*
 * Shows a paged list of device transfer log entries for the agent name, phone and device range
 * passed in the arguments. The first page is requested on lazy init. Scrolling to the end raises
 * index and requests the next page of 20; getMoreDevLogSucceed appends the rows, or rolls index
 * back when the page is empty. Tapping an entry opens DevStirDetailsActivity with the entry's
 * logno and a copy of the hosting activity's brandList extra.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.DevLogPersenterImpl;
import com.ms.smart.presenter.inter.IDevLogPersenter;
import com.ms.smart.ryfzs.DevStirDetailsActivity;
import com.ms.smart.ryfzs.viewinterface.IDevLogView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机具分转日志
 */

public class DevFilterLogFragment extends ProgressFragment implements IDevLogView {
	private static final String DLS_NAME = "DLS_NAME";
	private static final String DLS_PHONE = "DLS_PHONE";
	private static final String START_DEV = "START_DEV";
	private static final String END_DEV = "END_DEV";
	@ViewInject(R.id.recycleview)
	private XRecyclerView mRv;
	private View mView;
	private LogAdapter mAdapter;
	/**
	 * One-based page number, sent as a string together with the page size "20".
	 */
	private int index = 1;
	private String mDlsName = "";
	private String mPhone = "";
	private String mStartDev = "";
	private String mEndDev = "";
	private IDevLogPersenter presenter;
	private List<Map<String, String>> mDatas;

	/**
	 * Packs the four filters into the arguments Bundle that init reads back; init dereferences
	 * getArguments(), so the fragment must be created this way.
	 */
	public static DevFilterLogFragment newInstance(String dlsName, String phone,
	                                               String startDev, String endDev) {
		DevFilterLogFragment fragment = new DevFilterLogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(DLS_NAME, dlsName);
		bundle.putString(DLS_PHONE, phone);
		bundle.putString(START_DEV, startDev);
		bundle.putString(END_DEV, endDev);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_dev_filter_log, container, false);
		x.view().inject(this, mView);
		presenter = new DevLogPersenterImpl(this);
		init();
		// Returns the base progress layout; mView is placed into it in onViewCreated through
		// setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void init() {
		mDlsName = (String) getArguments().get(DLS_NAME);
		mPhone = (String) getArguments().get(DLS_PHONE);
		mStartDev = (String) getArguments().get(START_DEV);
		mEndDev = (String) getArguments().get(END_DEV);
		LinearLayoutManager manager = new LinearLayoutManager(UIUtils.getContext());
		mRv.setLayoutManager(manager);
		mAdapter = new LogAdapter();
		// Only load-more is active; pull-to-refresh is off, so onRefresh is left empty.
		mRv.setLoadingMoreEnabled(true);
		mRv.setPullRefreshEnabled(false);
		mRv.setAdapter(mAdapter);
		mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the request. For example, if page 4 comes back
				// empty, index returns to 3 and the next scroll asks for 4 again.
				index++;
				presenter.getMoreDevLog(mDlsName, mPhone, mStartDev, mEndDev, index + "", "20");
			}
		});
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentView(mView);
	}

	@Override
	public void onLazyInitView() {
		super.onLazyInitView();
		loadData();
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Uses the current index, which is 1 on the first lazy init.
		presenter.getDevLog(mDlsName, mPhone, mStartDev, mEndDev, index + "", "20");
	}

	/**
	 * 日志Adapter
	 */
	private class LogAdapter extends RecyclerView.Adapter<LogAdapter.MyHolder> {

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dev_log, parent, false);
			return new MyHolder(view);
		}

		@Override
		public void onBindViewHolder(MyHolder holder, int position) {
			// Binding uses the adapter position directly, while the click handler subtracts one
			// for the header.
			Map<String, String> item = mDatas.get(position);
			holder.tvDlsName.setText(item.get("toindregnam"));
			holder.tvDlsDevNum.setText("机具总数:" + item.get("subtotal"));
			holder.tvDlsPhone.setText(item.get("tomerphonenumber"));
			holder.tvDlsTime.setText(item.get("logdatetime"));
		}

		@Override
		public int getItemCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		public class MyHolder extends RecyclerView.ViewHolder {

			@ViewInject(R.id.tv_dls_name)
			TextView tvDlsName;
			@ViewInject(R.id.tv_dls_dev_num)
			TextView tvDlsDevNum;
			@ViewInject(R.id.tv_dls_phone)
			TextView tvDlsPhone;
			@ViewInject(R.id.tv_dls_time)
			TextView tvDlsTime;

			public MyHolder(View itemView) {
				super(itemView);
				x.view().inject(this, itemView);
				itemView.setBackground(getResources().getDrawable(R.drawable.selector_btn_pressed));
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//开启搜索机具详情
						ArrayList brands = (ArrayList) getActivity().getIntent().getSerializableExtra("brandList");
						// Copying into a new list means an empty list is sent when the hosting
						// Intent has no brandList.
						ArrayList brandTemp = new ArrayList<>();
						if (brands != null) {
							brandTemp.addAll(brands);
						}
						// XRecyclerView 的刷新头占据第 0 位
						String serialNumber = mDatas.get(getLayoutPosition() - 1).get("logno");
						Intent intent = new Intent(getActivity(), DevStirDetailsActivity.class);
						intent.putExtra("SERIAL_NUMBER", serialNumber);
						intent.putExtra("brandList", brandTemp);
						startActivity(intent);
					}
				});
			}
		}
	}

	@Override
	public void getDevLogSucceed(List<Map<String, String>> mDatass) {
		// An empty first page shows the empty state and leaves mDatas unchanged.
		if (mDatass == null || mDatass.size() == 0) {
			setContentEmpty(true);
			setEmptyText("当前数据为空");
			return;
		}
		setContentSuccess(true);
		mDatas = mDatass;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void getMoreDevLogSucceed(List<Map<String, String>> mDatas) {
		if (mDatas == null || mDatas.size() == 0) {
			index--;
			ToastUtils.showShortToast(getActivity(), "没有更多数据了");
			return;
		}
		// Appends to the list stored by getDevLogSucceed, so later pages extend the same list.
		this.mDatas.addAll(mDatas);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadMoreComplete() {
		// Ends XRecyclerView's loading state so another load-more can fire.
		mRv.loadMoreComplete();
	}
}
