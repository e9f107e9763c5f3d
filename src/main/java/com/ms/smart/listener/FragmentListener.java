package com.ms.smart.listener;

/**
 * 与主页面交互----处于子Fragment中
 */
public interface FragmentListener {
	
	/**
	 * Fragment接口
	 * 点击某个没有下级目录的功能
	 */
	void onFragmentClickListener(int position);
}
