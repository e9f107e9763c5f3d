/*
 * Paged view for device logs: a first page and further pages arrive as lists of string maps, and
 * loadMoreComplete ends a paging attempt.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IDevLogView extends BaseViewInterface {

    void loadMoreComplete();

    void getDevLogSucceed(List<Map<String, String>> result);

    void getMoreDevLogSucceed(List<Map<String, String>> result);

}
