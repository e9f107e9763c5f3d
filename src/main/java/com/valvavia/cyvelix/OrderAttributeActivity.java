/*
 * Lists the attribute fields of one item, identified by the "ticket_id" intent extra. initView
 * binds a ListView to an adapter over the shared list field. setUpData applies the configured
 * title, creates the presenter with this activity as both context and result callback, and sends
 * the request. Results come back through onLoadResult or onError. Both hop to the UI thread before
 * touching the list or showing messages.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.widget.ListView;

import com.cyvelix.adapter.UserFieldAdapter;
import com.cyvelix.config.CYVELIXActivityUIManager;
import com.cyvelix.config.OrderAttributeActivityUIConfig;
import com.cyvelix.internet.presenter.contact.OrderAttributeContact;
import com.cyvelix.internet.presenter.response.OrderAttributeResponseAPI;
import com.cyvelix.internet.request.OrderAttributePresenter;
import com.cyvelix.model.UserField;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单属性列表页面
 */
public class OrderAttributeActivity extends BaseActivity implements  OrderAttributeResponseAPI{
    private OrderAttributeActivityUIConfig uiConfig;


    private ListView listview;
    private UserFieldAdapter adapter;
    private List<UserField> list;

    private String ticket_id;

    private OrderAttributePresenter orderAttributeRequestAPI;


    @Override
    protected void getDataIntent() {
        super.getDataIntent();
        ticket_id = getIntent().getStringExtra("ticket_id");
        uiConfig = CYVELIXActivityUIManager.getOrderAttributeActivityUIConfig();
    }


    @Override
    protected void setUpData() {
        super.setUpData();
        try {
            setViewInitialData();

            orderAttributeRequestAPI = new OrderAttributeContact(this,this);

            sendRequest();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        initWidget();
    }

    /**
     * 设置上面工具栏的数据
     */
    private void setViewInitialData(){
        try {


            // If visible with non-empty text, the configured title is set. If visible with empty
            // text, the default title is kept. If not visible, the title is hidden. A null config
            // leaves the toolbar untouched.
            if (uiConfig != null) {
                if (uiConfig.isTvTitleVisible()) {
                    if ( !TextUtils.isEmpty(uiConfig.getTvTitleContent())) {
                        setTvTitleText(uiConfig.getTvTitleContent());
                    }
                } else {
                    setTvTitleInvisible();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 初始化控件
     */
    private void initWidget(){
        try {
            listview = (ListView) getWidgetByName("kf5_activity_order_attr_list_view");

            // The adapter holds this same list instance, so onLoadResult fills it in place and
            // then only needs notifyDataSetChanged.
            list = new ArrayList<>();
            adapter = new UserFieldAdapter(list,activity);
            listview.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected String getViewName() {
        return "kf5_activity_order_attribute";
    }

    /**
     * 发送工单属性请求
     */
    private void sendRequest() {
        if (orderAttributeRequestAPI!=null){
           // This is skipped if the presenter was not created. A null ticket_id is passed on as it
           // is.
           orderAttributeRequestAPI.getTicketAttribute(true,"",ticket_id);
        }
    }


    @Override
    public void onLoadResult(final int resultCode, final String message, final List<UserField> userFieldList) {
        // The presenter may call back off the main thread, and the list and adapter must only
        // change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A resultCode of 0 counts as success. Fields are appended to whatever the
                    // list already holds rather than replacing it. Any other code shows the
                    // returned message in a dialog.
                    if (resultCode == 0){
                        list.addAll(userFieldList);
                        adapter.notifyDataSetChanged();
                    }else {
                        showInternetRequestNotOkDialog(message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is the transport-failure path, separate from a non-zero resultCode, and it
                // shows only a generic toast.
                showInternetErrorToast();
            }
        });
    }
}
