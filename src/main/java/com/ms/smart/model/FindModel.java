/*
 * Issues the real-name result query and the auth info query for the find view as BaseModel tasks
 * on a cached thread pool. Each request sends its transaction code both as TRANCODE in the map and
 * as the task's code.
 */
package com.ms.smart.model;

import com.ms.smart.contract.FindContract;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class FindModel extends BaseModel<FindContract.MyView> implements
		FindContract.MyModel {

	public FindModel(FindContract.MyView view) {
		super(view);
	}
	
	@Override
	public void getRealNameResult(DataSuccess<Map<String, String>> dataSuccess) {
		// Resets the shared flag so that this request shows the loading indicator.
		isShowLoading = true;
		Map<String, String> mStringMap = new LinkedHashMap<String, String>();
		mStringMap.put("TRANCODE", "getRealNameResult");
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "getRealNameResult", true, mStringMap));
	}
	
	@Override
	public void getAuthInfo(DataSuccess<Map<String, String>> dataSuccess) {
		Map<String, String> mStringMap = new LinkedHashMap<String, String>();
		mStringMap.put("TRANCODE", "199022");
		// Passes isLoading as false, so this query never shows the indicator.
		ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "199022", true, mStringMap, false));
	}
}
