/*
 * Gives fragments a fixed setup order: onCreate calls getIntentData, then onCreateView takes the
 * subclass's layout name, inflates it through ResourceIDFinder, passes the root view to
 * attachViews and then runs initData. Widgets and resources are looked up by resource name, and
 * the stored inflater and root view serve later lookups and extra inflations.
 */
package com.cyvelix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvelix.utils.ResourceIDFinder;

import org.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

	/**内容布局**/
	private View layoutView;
	/** 视图布局填充器 **/
	private LayoutInflater inflater;
	/**布局名称**/
	private String layoutName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
	}
	/**
	 * 注意：获取意图的数据，需要重写该功能<br>
	 */
	protected void getIntentData(){};
	protected abstract String getLayoutName();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater=inflater;
		layoutName=getLayoutName();
		layoutView = inflater.inflate(ResourceIDFinder.getResLayoutID(layoutName), null, false);
		// attachViews runs before initData, so data setup can rely on widgets already found.
		attachViews(layoutView);
		initData();
		return layoutView;
	}
	/**
	 * 初始化views<br>
	 * 
	 * @param view
	 *            布局view
	 */
	protected abstract void attachViews(View view);
	/**
	 * 初始化数据<br>
	 */
	protected void initData() {
	}
	/**
	 * Only usable once onCreateView has stored the inflater; before that the field is null.
	 */
	protected View inflateLayout(String name){
		return inflater.inflate(ResourceIDFinder.getResLayoutID(name), null, false);
	}

	protected <T extends View> T getWidgetByID(String resourceIdName) {
		return (T) getWidgetByID(null, resourceIdName);
	}

	/**
	 * An id of 0 means the name did not resolve and is reported with the layout name; otherwise
	 * the given view is searched, or the root layout when view is null.
	 */
	protected <T extends View> T getWidgetByID(View view, String resourceIdName) {
		int id = getResID(resourceIdName);
		if(id==0){
			throw new IllegalArgumentException("布局"+layoutName+"中，Id名称为："+resourceIdName+"的组件不存在！\n请检查您的代码");
		}
		return view != null ? (T) view.findViewById(id) : (T) layoutView.findViewById(id);
	}
	protected int getResDrawableID(String idName){
		return ResourceIDFinder.getResDrawableID(idName);
	}
	protected int getResStringID(String idName){
		return ResourceIDFinder.getResStringID(idName);
	}
	protected int getResID(String idName){
		return ResourceIDFinder.getResIdID(idName);
	}

	protected void showToast(String msg) {
		try {
			// isAdded guards the getActivity call, and null or empty messages are skipped.
			if (isAdded()&&!TextUtils.isEmpty(msg))
			{
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}


}
