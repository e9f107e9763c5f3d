/*
 * Paged list view: setDlsData fills the first page, setDlsMoreData adds rows and
 * loadDlsMoreComplete ends paging. It also takes a single-map getStrategyReturnByTermphyno result
 * and a progress toggle.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IDlsListView extends BaseViewInterface {

    void setDlsData(List<Map<String, String>> data);

    void loadDlsMoreComplete();

    void setDlsMoreData(List<Map<String, String>> data);


    void getStrategyReturnByTermphyno(Map<String, String> data);

    void showProgress(boolean show);

}
