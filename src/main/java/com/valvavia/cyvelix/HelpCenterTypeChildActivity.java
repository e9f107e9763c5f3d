/*
 * Shows a paged list of help-center documents, either those under the category id passed in the
 * intent or all documents, and lets the user search them. setUpData builds the presenter and
 * adapter, wires them to listView, and requests the first page, so initView must already have
 * found listView. Results come back through onSuccess or onError, which switch to the UI thread to
 * fill the shared listItem and store the next page number. Pull-to-refresh restarts at page 1, and
 * stopping at the bottom either loads the page held in nextPage or shows a no-data footer that
 * fades after a second.
 */
package com.valvavia.cyvelix;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvelix.adapter.HelpCenterAdapter;
import com.cyvelix.api.onScrollChange;
import com.cyvelix.api.onScrollState;
import com.cyvelix.config.HelpCenterActivityUIConfig;
import com.cyvelix.config.CYVELIXActivityUIManager;
import com.cyvelix.config.api.AddSearchViewCallBack;
import com.cyvelix.config.api.HelpCenterAddSearchViewCallBack;
import com.cyvelix.config.api.HelpCenterTopRightBtnCallBack;
import com.cyvelix.internet.presenter.contact.HelpCenterTypeChildContact;
import com.cyvelix.internet.presenter.response.HelpCenterTypeChildResponseAPI;
import com.cyvelix.internet.request.HelpCenterTypeChildPresenter;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HelpCenterTypeChildActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, HelpCenterTypeChildResponseAPI, RefreshListView.OnRefreshListener,
		onScrollState, onScrollChange {
	private RefreshListView listView;
	private List<HelpCenterItem> listItem = new ArrayList<>();
	/**
	 * Page number for the next request. It is set to 1 to restart and clear the list, and
	 * otherwise replaced by the page number the server returns; the scroll handler treats 1 and
	 * -100 as having no further page.
	 */
	private int nextPage = 1;
	private HelpCenterTypeChildPresenter helpCenterTypeChildRequestAPI;
	private HelpCenterAdapter adapter;
	/**
	 * Data index of the lowest visible row, kept by onScroll and compared with listItem.size() to
	 * detect the bottom.
	 */
	private int lastItem;
	/**
	 * Used only to hide the no-data footer after a delay; it is cancelled and nulled in onDestroy
	 * so no task runs after the activity is gone.
	 */
	private Timer timer;
	private RelativeLayout layoutSearchContainer;
	private LinearLayout reminderLayout;
	private RelativeLayout searchContentLayout;
	private EditText etSearchContent;
	private ImageView imgDeleteContent;
	private HelpCenterActivityUIConfig uiConfig;
	private HelpCenterAddSearchViewCallBack helpCenterAddSearchViewCallBack;

	@Override
	protected void setUpData() {
		super.setUpData();
		try {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			uiConfig = CYVELIXActivityUIManager.getHelpCenterActivityUIConfig();
			// The activity implements HelpCenterTypeChildResponseAPI, so it can be passed here to
			// receive the presenter's results in onSuccess and onError.
			helpCenterTypeChildRequestAPI = new HelpCenterTypeChildContact(this, this);
			if (uiConfig != null) {
				helpCenterAddSearchViewCallBack = uiConfig.getHelpCenterAddSearchViewCallBack();
			}
			setViewInitialData();
			timer = new Timer();
			adapter = new HelpCenterAdapter(listItem, activity, uiConfig);
			listView.addFooterView();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			listView.setOnRefreshListener(this);
			// Only the first load shows a progress indicator; refresh and paging pass false.
			sendRequest(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		initWidgets();
	}

	@Override
	protected String getViewName() {
		return "kf5_activity_help_center";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void setViewInitialData() {
		try {
			if (uiConfig != null) {
				if (!uiConfig.isTvTitleVisible()) {
					setTvTitleInvisible();
				}
				if (uiConfig.isTvConnectUsVisible()) {
					if (!TextUtils.isEmpty(uiConfig.getTvConnectUsText())) {
						setTvRightViewText(uiConfig.getTvConnectUsText());
					}
				} else {
					setTvRightViewInvisible();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initWidgets() {
		try {
			layoutSearchContainer = (RelativeLayout) getWidgetByName("kf5_search_layout_container");
			// Cleared first so exactly one search view, either the configured one or the built-in
			// one, ends up in the container.
			layoutSearchContainer.removeAllViews();

			// With a configured search view, reminderLayout, searchContentLayout and
			// imgDeleteContent stay null, and etSearchContent is set only once the callback's
			// onAddView runs.
			if (helpCenterAddSearchViewCallBack != null) {
				helpCenterAddSearchViewCallBack.addUserFieldSearchView(activity, new AddSearchViewCallBack() {
					@Override
					public void onAddView(View searchViewLayout, EditText kf5SearchContentEdittext) {
						layoutSearchContainer.addView(searchViewLayout);
						etSearchContent = kf5SearchContentEdittext;
					}

					@Override
					public void onSearchDocument(String currentContent) {
						searchContent(currentContent);
					}
				});
			} else {
				layoutSearchContainer.setBackgroundColor(getColorByName("kf5_user_search_bg"));
				int padding = getResources().getDimensionPixelSize(getDimensionByName("kf5_dimen_8dp"));
				layoutSearchContainer.setPadding(padding, padding, padding, padding);
				View searchView = getLayoutInflater().inflate(getResLayoutID("kf5_help_center_search_layout"), null, false);
				layoutSearchContainer.addView(searchView);
				reminderLayout = (LinearLayout) getWidgetByName("kf5_serch_reminder_layout");
				reminderLayout.setOnClickListener(this);
				searchContentLayout = (RelativeLayout) getWidgetByName("kf5_search_layout_content");
				etSearchContent = (EditText) getWidgetByName("kf5_search_content_edittext");
				etSearchContent.setOnKeyListener(new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_ENTER) {
							// Both checks must pass, so an empty or whitespace-only entry sends no
							// search.
							if (!TextUtils.isEmpty(etSearchContent.getText()) && !TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
								Utils.hideSoftInput(activity, etSearchContent);
								String currentContent = etSearchContent.getText().toString().trim();
								reminderLayout.setVisibility(View.VISIBLE);
								searchContentLayout.setVisibility(View.GONE);
								// Resetting to page 1 makes onSuccess clear the old rows before
								// adding the search results.
								nextPage = 1;
								searchContent(currentContent);
								etSearchContent.setText("");
							}
						}
						// Returning false leaves the key event unconsumed, so the EditText still
						// gets its default handling.
						return false;
					}
				});
				imgDeleteContent = (ImageView) getWidgetByName("kf5_img_delete_content");
				imgDeleteContent.setOnClickListener(this);
			}
			listView = (RefreshListView) getWidgetByName("kf5_help_center_listview");
			listView.setOnScrollChange(this);
			listView.setOnScrollState(this);
			// TextUtils.equals with null is true only for a null extra, so any non-null title,
			// even an empty one, wins over the config title and the fixed fallback.
			if (!TextUtils.equals(getIntent().getStringExtra("title"), null))
				setTvTitleText(getIntent().getStringExtra("title"));
			else if (uiConfig != null && !TextUtils.isEmpty(uiConfig.getTvTitleText())) {
				setTvTitleText(uiConfig.getTvTitleText());
			} else {
				setTvTitleText("文档列表");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void searchContent(String currentContent) {
		try {
			listView.setRefresh(false);
			// Search results come back through the same onSuccess and onError callbacks as the
			// list requests.
			helpCenterTypeChildRequestAPI.searchDocument(true, "", currentContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests up to 100 items of page nextPage, filtered by the intent's id extra when it is
	 * present.
	 */
	private void sendRequest(boolean isShowProgress) {
		if (getIntent().getStringExtra("id") != null) {
			if (helpCenterTypeChildRequestAPI != null) {
				helpCenterTypeChildRequestAPI.getTicketPostByID(isShowProgress, "", getIntent().getStringExtra("id"), nextPage, 100);
			}
		} else {
			if (helpCenterTypeChildRequestAPI != null) {
				helpCenterTypeChildRequestAPI.getTicketPostList(isShowProgress, "", nextPage, 100);
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		try {
			// A top-right callback in the UI config replaces the default of opening
			// LookFeedBackActivity.
			if (view == tvRightView) {
				Intent intent = new Intent();
				if (uiConfig != null) {
					HelpCenterTopRightBtnCallBack helpCenterTopRightBtnCallBack = uiConfig.getHelpCenterTopRightBtnCallBack();
					if (helpCenterTopRightBtnCallBack != null) {
						helpCenterTopRightBtnCallBack.onTopRightBtnClick(activity);

					} else {
						intent.setClass(activity, LookFeedBackActivity.class);
						startActivity(intent);
					}
				} else {
					intent.setClass(activity, LookFeedBackActivity.class);
					startActivity(intent);
				}
			} else if (view == reminderLayout) {
				// Tapping the hint swaps it for the input row and opens the keyboard on the field.
				reminderLayout.setVisibility(View.GONE);
				searchContentLayout.setVisibility(View.VISIBLE);
				etSearchContent.requestFocus();
				Utils.showSoftInput(activity, etSearchContent);
			} else if (view == imgDeleteContent) {
				etSearchContent.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Position 0 is the list header and getCount() + 1 is the footer, so data rows are
			// offset by one; for example, position 3 shows adapter item 2.
			if (!(position == 0 || position == adapter.getCount() + 1)) {
				HelpCenterItem item = adapter.getItem(position - 1);
				Intent intent = new Intent();
				intent.putExtra("id", item.getKey());
				intent.putExtra("title", item.getValue());
				intent.setClass(activity, HelpCenterTypeDetailsActivity.class);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(final int resultCode, final String errorMsg, final int pageNumberNew, final List<HelpCenterItem> helpCenterItemList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					listView.onRefreshComplete();
					listView.setFooterViewInvisible();
					if (resultCode == 0) {
						// A response to a fresh load replaces the list, and any other response is
						// appended. For example, a refresh sets nextPage to 1; if the reply
						// carries pageNumberNew 2, the list is replaced and nextPage becomes 2, so
						// the next bottom scroll appends page 2.
						if (nextPage == 1 || nextPage == -100) {
							listItem.clear();
						}
						listItem.addAll(helpCenterItemList);
						nextPage = pageNumberNew;
						adapter.notifyDataSetChanged();
					} else {
						showInternetRequestNotOkDialog(errorMsg);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void onError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// listView is checked because onError can also run when the widgets were not
				// found.
				if (listView != null) {
					listView.onRefreshComplete();
				}
				showInternetErrorToast();
			}
		});
	}

	@Override
	public void onRefresh() {
		nextPage = 1;
		sendRequest(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			// Any scroll-state change closes the keyboard.
			Utils.hideSoftInput(activity, etSearchContent);
			// Paging is checked only once scrolling has stopped with the row after the last data
			// item in view.
			if (lastItem == listItem.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (nextPage != -100 && nextPage != 1) {
					listView.setFooterViewLoadingData();
					sendRequest(false);
				} else {
					listView.setFooterViewNoData();
					if (timer != null) {
						// The no-data footer stays visible for one second, then is hidden on the
						// UI thread, because TimerTask runs on the timer's own thread.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listView.setFooterViewInvisibleWithAnim();
									}
								});
							}
						}, 1000L);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last visible position is firstVisibleItem + visibleItemCount - 1, and one more is
		// subtracted for the header. For example, with 10 items, the header and the footer make 12
		// rows; when all are visible, 0 + 12 - 2 = 10, which equals listItem.size().
		lastItem = firstVisibleItem + visibleItemCount - 2;
	}
}
