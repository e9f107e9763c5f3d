/*
 * Lists tickets as a title plus status text, and its right button opens FeedBackActivity. The list
 * is requested again in every onResume, so coming back from submitting feedback shows the new
 * ticket. onSuccess rebuilds rows, which the ArrayAdapter reads directly, and then notifies the
 * adapter.
 */
package com.valvavia.cyvelix;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.internet.HttpRequestManager;
import com.cyvelix.internet.api.HttpResultCallBack;
import com.cyvelix.internet.subscriber.HttpSubscriber;
import com.cyvelix.model.Requester;
import com.cyvelix.model.service.ModelManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 反馈记录: 列出已提交的工单, 右上角进入意见反馈
 */
public class LookFeedBackActivity extends BaseActivity implements HttpResultCallBack {

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;

    @Override
    protected String getViewName() {
        return "kf5_activity_look_feed_back";
    }

    @Override
    protected void initView() {
        setTvTitleText("反馈记录");
        setTvRightViewText("反馈");
        ListView listView = getWidgetByName("kf5_look_feed_back_listview");
        tvEmpty = getWidgetByName("kf5_look_feed_back_empty");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpRequestManager.getInstance(this).sendGetTicketListRequest(this, 1, 100, new HttpSubscriber(this, false, "", this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRightView) {
            startActivityWithoutExtras(FeedBackActivity.class);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // A reply that has an error key is a refusal: its message goes to a dialog and the
            // list stays as it was.
            if (json.has("error")) {
                showInternetRequestNotOkDialog(json.optString("message"));
                return;
            }
            rows.clear();
            for (Requester r : ModelManager.getInstance().getRequesterList(json.getJSONArray("requests").toString())) {
                // A ticket titled X with status open reads X (处理中), meaning in progress; any other
                // status, null included, reads (已处理), meaning handled.
                rows.add(r.getTitle() + ("open".equals(r.getStatus()) ? "  (处理中)" : "  (已处理)"));
            }
            adapter.notifyDataSetChanged();
            // The empty label shows only when the reply held no tickets.
            tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure while parsing is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMessage) {
        showInternetErrorToast();
    }
}
