/*
 * Contract for a paged device list query. All twelve filter and paging values are strings, and the
 * listener receives rows as a list of maps, a failure with a type and message, or an exception
 * message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IDlsDevListBiz {

    interface OnDlsDevListListenner {
        void onDlsDevListSuccess(List<Map<String, String>> mapList);

        void onDlsDevListFail(String type, String msg);

        void onDlsDevListException(String msg);
    }

    void getDlsDevList(String termphyno, String termphynostart, String termphynoend, String bindstatus,
                       String trmmodno, String bindtimestart, String bindtimeend, String activestatus,
                       String activetimestart, String activetimeend, String pagenum, String pagesize,
                       OnDlsDevListListenner listenner);
}
