/*
 * Binds a terminal serial number to the customer passed in as CUSTOMERID. The number is typed or
 * scanned, confirmed in a dialog, then checked through the presenter, and the reply in
 * onQueryIsLive picks the next step. That step can be the related settlement card screen (which
 * re-queries when it returns OK), AddDevActivity, an immediate merchant switch, or face
 * verification in FaceWebActivity. For face verification AUTHURL is stored; when a
 * send_face_order_no event arrives, the orderNo query parameter is read back out of that URL to
 * fetch the result, which on success leads to changeMerchant and finally MainActivity.
 */
package com.ms.smart.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ms.smart.R;
import com.ms.smart.bean.ChannelSettleCardBean;
import com.ms.smart.bean.RelatedSettlementCardBean;
import com.ms.smart.contract.AddDevContract;
import com.ms.smart.presenter.AddDevPresenter;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.TitleView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BindDevActivity extends BaseMvpActivity implements AddDevContract.View {

    @ViewInject(R.id.titleView)
    TitleView titleView;
    @ViewInject(R.id.et_terminal_no)
    EditText etTerminalNo;

    /**
     * Customer id from the launching intent. It is sent with each presenter call here, and stored
     * as both MercId and CustomerId once the bind succeeds.
     */
    private String CUSTOMERID = "";
    /**
     * Face verification URL from the AUTHURL key of the query reply. It stays empty until that
     * branch runs, which keeps the send_face_order_no observer from acting.
     */
    private String AUTHURL = "";

    private AddDevContract.Presenter addDevPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initData();
    }

    private void initData() {
        // Null if the launcher did not set the extra; it is passed on unchanged.
        CUSTOMERID = getIntent().getStringExtra("CUSTOMERID");

        titleView.init(this, "绑定终端");

        // The event value itself is not used. The order number comes from the orderNo parameter of
        // AUTHURL, and the terminal number is read from the field at that moment.
        LiveEventBus.get("send_face_order_no", String.class).observe(this, s -> {
            if (TextUtils.isEmpty(AUTHURL)) return;
            Map<String, String> map = URLRequest(AUTHURL);
            // If AUTHURL has no orderNo parameter, map.get returns null and null is sent as the
            // order number.
            addDevPresenter.getAuthenticationResult(map.get("orderNo"), CUSTOMERID, etTerminalNo.getText().toString().trim());
        });

        // Created after the observer is registered; the lambda reads this field only when an event
        // is delivered.
        addDevPresenter = new AddDevPresenter(this);
    }

    /**
     * Returns the text between the first and second '?' of the trimmed URL, or null when there is
     * none. "h/p?a=1&b" gives "a=1&b", "h/p?a=1?c" gives only "a=1", and "h?" gives null because
     * split drops the trailing empty piece.
     */
    private String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;
        strURL = strURL.trim();

        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * Turns the query string into a map and never returns null, only an empty map when there is no
     * query. A piece without a value maps to "", an empty piece from "&&" is skipped, and a
     * repeated key keeps its last value: "h/p?orderNo=42&x&orderNo=7" gives {orderNo=7, x=""}.
     */
    public Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = TruncateUrlPage(URL);

        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the text before a second '=' is kept, so "k=a=b" stores k -> "a". "k=" splits
            // to just ["k"] and stores k -> "".
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * The scan result comes back through onActivityResult under request code 1001.
     */
    @Event({2131296473, R.id.iv_scan, R.id.btn_commit})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                //扫码绑定
                Intent intent = new Intent(this, SweepActivity.class);
                intent.putExtra("EXTRA_TYPE", 2);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_commit:
                //绑定
                if (TextUtils.isEmpty(etTerminalNo.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入终端号");
                    return;
                }

                // Nothing is sent until the dialog is confirmed. The terminal number is read again
                // when the confirm action runs, not captured now.
                showDialog("是否绑定该终端？", () -> addDevPresenter.queryIsLive(CUSTOMERID,
                        etTerminalNo.getText().toString().trim()), "确定", false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result is handled. result_type 1 fills the terminal field, 2
        // shows a scan-failed toast, and any other type is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int type = bundle.getInt("result_type");
            String content = bundle.getString("result_string").trim();

            switch (type) {
                case 1:
                    //如果是扫设备号
                    etTerminalNo.setText(content);
                    break;
                case 2:
                    Toast.makeText(this, "未扫描到设备码，请重试!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_dev;
    }

    @Override
    public void onQueryIsLive(Map<String, String> data) {
        if (data == null) return;
        String relatedCardList = data.get("CHANNELSETTLECARDLIST");
        // The card list is a JSON array string. A non-empty array diverts to the card screen and
        // returns, so the later checks wait for the re-query made when that screen returns OK.
        if (!TextUtils.isEmpty(relatedCardList)){
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<RelatedSettlementCardBean>>() {
            }.getType();
            List<RelatedSettlementCardBean> relatedSettlementCardBeanList = gson.fromJson(relatedCardList, listType);
            if (relatedSettlementCardBeanList != null && relatedSettlementCardBeanList.size() > 0){
                Intent intent = new Intent(this, RelatedSettlementCardActivity.class);
                intent.putExtra("key_data", new ChannelSettleCardBean(relatedSettlementCardBeanList));
                intent.putExtra("key_type", 2);
                intent.putExtra("key_customer_id", CUSTOMERID);
                relatedCardLauncher.launch(intent);
                return;
            }
        }
        String isOverFive = data.get("ISOVER5");
        // ISOVER5 "1" shows the server's MSG. On confirm it opens AddDevActivity with TYPE 1, the
        // customer id and the serial number.
        if ("1".equals(isOverFive)) {
            showDialog(data.get("MSG"),
                    () -> {
                        Intent intent = new Intent(this, AddDevActivity.class);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("CUSTOMERID", CUSTOMERID);
                        intent.putExtra("SN", etTerminalNo.getText().toString().trim());
                        startActivity(intent);
                    }, "确定", false, false);
        } else if ("0".equals(data.get("NEEDAUTH"))) {
            addDevPresenter.changeMerchant(CUSTOMERID);
        } else if (data.containsKey("AUTHURL")) {
            AUTHURL = data.get("AUTHURL");

            PermissionX.init(this)
                    .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                             @NonNull List<String> deniedList) {
                            // If either permission is denied, the face page is not opened and the
                            // flow stops here.
                            if (allGranted) {
                                startActivity(new Intent(BindDevActivity.this, FaceWebActivity.class)
                                        .putExtra("url", AUTHURL));
                            }
                        }
                    });
        }
    }

    @Override
    public void onAuthenticationResult(Map<String, String> data) {
        if (data == null) return;
        if ("1".equals(data.get("SUCCESS"))) {
            addDevPresenter.changeMerchant(CUSTOMERID);
        } else {
            ToastUtils.showShortToast(data.get("PROGRESS"));
        }
    }

    @Override
    public void onChangeMerchant(Map<String, String> data) {
        SharedPrefsUtil.Companion.getInstance().putValue("MercId", CUSTOMERID);
        SharedPrefsUtil.Companion.getInstance().putValue("CustomerId", CUSTOMERID);
        showDialog("绑定成功", () -> {
            Intent it_main = new Intent(BindDevActivity.this, MainActivity.class);
            it_main.putExtra("key_from", 1);
            startActivity(it_main);
        }, "确定", true, false);
    }

    @Override
    public void onCreateMerchantId(Map<String, String> data) {

    }

    @Override
    public void onCreateMerchantIdFail(String msg) {

    }

    @Override
    public void onAddMerchant(Map<String, String> data) {

    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. An OK return from the card screen repeats queryIsLive with the current
     * field value.
     */
    private final ActivityResultLauncher<Intent> relatedCardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>(){
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK){
                        addDevPresenter.queryIsLive(CUSTOMERID, etTerminalNo.getText().toString().trim());
                    }
                }
            });

}
