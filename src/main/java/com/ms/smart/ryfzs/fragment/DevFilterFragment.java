/*
 * Collects device search filters (a start and end code, a binding state and a device type), stores
 * them in DevTypeStateContext, then opens DevFilterActivity and finishes the current activity.
 * Tapping the type field only asks the presenter for the type list; the popup appears later, when
 * refreshViewByData stores the list in mDate, which the popup's adapter reads. Tapping the state
 * field shows a three-option popup. Each popup is built once and reused, dims the activity window
 * while shown, and restores it through poponDismissListener.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.DevFilterActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DevTypeStateContext;
import com.ms.smart.presenter.impl.DevListPresenterImpl;
import com.ms.smart.presenter.inter.IDeviceListPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDeviceListView;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜索设备
 */
public class DevFilterFragment extends ProgressFragment implements IDeviceListView {

	@ViewInject(R.id.et_start_code)
	EditText etStartCode;
	@ViewInject(R.id.et_end_code)
	EditText etEndCode;
	@ViewInject(R.id.tv_select_state)
	TextView tvSelectState;
	@ViewInject(R.id.tv_select_type)
	TextView tvSelectType;
	@ViewInject(R.id.bt_confirm)
	Button btConfirm;

	private final int DEV_TYPE = 1;
	private final int BIND_TYPE = 2;
	/**
	 * Binding filter: "" means all, "0" unbound, "1" bound; set by the state popup and read on
	 * confirm.
	 */
	private String devState = "";
	/**
	 * Holds the chosen item's TRMMODNO, or "" for all types.
	 */
	private String devType = "";
	private int mWindowWidth;
	private int mWindowHeight;
	private IDeviceListPresenter presenter;
	private View mContentView;
	private View mDevTypeView;
	private PopupWindow mWindow;
	private PopupWindow mDevWindow;
	private DevTypeListAdapter mDevTypeAdapter;
	/**
	 * Type list from the presenter; null until the first non-empty callback, so the adapter
	 * reports zero items before that.
	 */
	private List<Map<String, String>> mDate;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_dev_filter, null);
		x.view().inject(this, contentView);
		// The presenter answers through refreshViewByData or refreshViewFail on this fragment.
		presenter = new DevListPresenterImpl(this, true);
		return contentView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Content is shown at once because nothing is loaded until the user taps a field.
		setContentSuccess(true);
	}


	@Event({R.id.bt_confirm, R.id.tv_select_state, R.id.tv_select_type})
	private void onViewClicked(View view) {
		switch (view.getId()) {
			// No popup opens here; it opens only if the presenter delivers a non-empty list.
			case R.id.tv_select_type:
				//设备类型搜索
				presenter.getDeviceList();
				break;
			case R.id.tv_select_state:
				showBindPopupWindow();
				break;
			// Trimmed codes may be empty strings; the filter reaches DevFilterActivity only
			// through the DevTypeStateContext singleton, since the Intent carries no extras.
			case R.id.bt_confirm:
				String startCode = etStartCode.getText().toString().trim();
				DevTypeStateContext.getInstance().setTermphynostart(startCode);
				String endCode = etEndCode.getText().toString().trim();
				DevTypeStateContext.getInstance().setTermphynoend(endCode);
				DevTypeStateContext.getInstance().setDevType(devType);
				DevTypeStateContext.getInstance().setDevState(devState);
				Intent intent = new Intent(getActivity(), DevFilterActivity.class);
				startActivity(intent);
				getActivity().finish();
		}
	}

	/**
	 * Builds the type list view and adapter on the first call; later calls reuse them.
	 */
	private void showDevTypePopupWindow() {
		if (mDevTypeView == null) {
			mDevTypeView = View.inflate(getActivity(), R.layout.popwin_dev_type_select, null);
			XRecyclerView rv = mDevTypeView.findViewById(R.id.recyclerview);
			TextView tvAll = mDevTypeView.findViewById(R.id.tv_all);
			rv.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
			rv.setPullRefreshEnabled(false);
			rv.setLoadingMoreEnabled(false);
			mDevTypeAdapter = new DevTypeListAdapter();
			rv.setAdapter(mDevTypeAdapter);
			// The "all" entry clears devType so the search is not limited by type.
			tvAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mDevWindow.dismiss();
					devType = "";
					tvSelectType.setText("全部机具类型");
				}
			});
		}
		// Width is recomputed each time but is applied only when the window is first created
		// below.
		initFitWindow();
		if (mDevWindow == null) {
			// Focusable with a transparent background and outside touch enabled, so a tap outside
			// dismisses it, which runs the listener that undoes the dimming.
			mDevWindow = new PopupWindow(mDevTypeView, mWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			mDevWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			mDevWindow.setBackgroundDrawable(dw);
			mDevWindow.setOutsideTouchable(true);
			mDevWindow.setOnDismissListener(new poponDismissListener());
		}
		// 弹窗显示时调暗背景
		backgroundAlpha(0.5f);
		// Placed 400 px below the top of the decor view; the state popup uses 350.
		mDevWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 400);
		// Refreshes after showing so the list reflects the mDate just replaced in
		// refreshViewByData.
		mDevTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the three options once; each one dismisses the window, then sets devState and the
	 * matching label.
	 */
	private void showBindPopupWindow() {
		if (mContentView == null) {
			mContentView = View.inflate(getActivity(), R.layout.popwin_type_select, null);
			TextView tvTitle = mContentView.findViewById(R.id.tv_title);
			TextView tvLine1 = mContentView.findViewById(R.id.tv_line1);
			TextView tvLine2 = mContentView.findViewById(R.id.tv_line2);
			tvTitle.setText("全部");
			tvLine1.setText("未绑定");
			tvLine2.setText("已绑定");

			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWindow.dismiss();
					devState = "";
					tvSelectState.setText("全部");
				}
			});
			tvLine1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWindow.dismiss();
					devState = "0";
					tvSelectState.setText("未绑定");
				}
			});
			tvLine2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWindow.dismiss();
					devState = "1";
					tvSelectState.setText("已绑定");
				}
			});
		}
		initFitWindow();
		if (mWindow == null) {
			mWindow = new PopupWindow(mContentView, mWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			mWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			mWindow.setBackgroundDrawable(dw);
			mWindow.setOutsideTouchable(true);
			mWindow.setOnDismissListener(new poponDismissListener());
		}

		// 弹窗显示时调暗背景
		backgroundAlpha(0.5f);
		mWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 350);
	}

	/**
	 * Lists the entries of mDate, showing each one's TXNCD text.
	 */
	private class DevTypeListAdapter extends RecyclerView.Adapter<DevTypeListAdapter.MyHolder> {

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mActivity).inflate(R.layout.item_type_dev, parent, false);
			return new MyHolder(view);
		}

		@Override
		public void onBindViewHolder(MyHolder holder, int position) {
			Map<String, String> stringStringMap = mDate.get(position);
			holder.devType.setText(stringStringMap.get("TXNCD"));
		}

		@Override
		public int getItemCount() {
			return mDate == null ? 0 : mDate.size();
		}

		public class MyHolder extends RecyclerView.ViewHolder {

			@ViewInject(R.id.tv_dev_type)
			TextView devType;

			public MyHolder(View itemView) {
				super(itemView);
				x.view().inject(this, itemView);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDevWindow.dismiss();
						// XRecyclerView 的刷新头占据第 0 位
						Map<String, String> item = mDate.get(getLayoutPosition() - 1);
						// The filter value (TRMMODNO) differs from the displayed label (TXNCD).
						DevFilterFragment.this.devType = item.get("TRMMODNO");
						tvSelectType.setText(item.get("TXNCD"));
					}
				});
			}
		}
	}

	/**
	 * 获取机具种类回调接口
	 */
	@Override
	public void refreshViewByData(List<Map<String, String>> date) {
		// On an empty or null list, a toast is shown instead of the popup, and mDate keeps its
		// previous list.
		if (date == null || date.size() == 0) {
			ToastUtils.showShortToastSafe(getActivity(), "当前没有机具类型");
			return;
		}
		mDate = date;
		showDevTypePopupWindow();
	}


	@Override
	public void refreshViewFail(String messages) {
		SweetDialogUtil.showError(getActivity(), "操作失败", messages);
	}

	// 设置添加屏幕的背景透明度
	public void backgroundAlpha(float bgAlpha) {
		// Sets the whole activity window's alpha: 0.5 while a popup is open, 1 once it is
		// dismissed.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	// 添加pop窗口关闭事件
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Both popups register their own instance, so either dismissal restores full opacity.
			backgroundAlpha(1f);
		}

	}

	/**
	 * Scales the popup width linearly from 634 px at 320 dpi using integer math. For example, 240
	 * dpi gives 240*634/320 = 475 and 400 dpi gives 792. The 560 dpi case is fixed at 1110,
	 * whereas the formula would give 1109. mWindowHeight is computed but not used by either popup.
	 */
	private void initFitWindow() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		Logger.d("ProgressFragment", "density=" + density);
		Logger.d("ProgressFragment", "densityDpi=" + densityDpi);
		switch (densityDpi) {
			case 240:
				mWindowWidth = 240 * 634 / 320;
				mWindowHeight = 240 * 336 / 320;
				break;
			case 320:
				mWindowWidth = 634;
				mWindowHeight = 336;
				break;
			case 480:
				mWindowWidth = 951;
				mWindowHeight = 504;
				break;
			case 560:
				mWindowWidth = 1110;
				mWindowHeight = 588;
				break;
			default:
				mWindowWidth = densityDpi * 634 / 320;
				mWindowHeight = densityDpi * 336 / 320;
				break;
		}
	}
}
