/*
 * Binds a terminal serial number by sending it to queryCheckToken after a confirmation dialog; the
 * reply in onQueryCheckToken picks the next screen. That reply can open the related settlement
 * card screen (re-checking on an OK return), end the flow when ISOVER5 is "1", or start face
 * verification chosen by LIVETYPE and CHANNELID. For the TENCENT channel, the token JSON supplies
 * both the face page URL and an order number. Channel and order number stay in fields until a
 * send_face_order_no event triggers queryFaceResult, whose reply opens NewAuthResultActivity; a
 * real_name_status event closes this screen.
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
import com.ms.smart.contract.BindDeviceContract;
import com.ms.smart.presenter.BindDevicePresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.TitleView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BindDeviceActivity extends BaseMvpActivity implements BindDeviceContract.View {


    @ViewInject(R.id.titleView)
    TitleView titleView;
    @ViewInject(R.id.et_terminal_no)
    EditText etTerminalNo;

    private BindDeviceContract.Presenter bindDevicePresenter;

    /**
     * Channel ids compared with CHANNELID from the reply. TEV pairs with LIVETYPE "0"; TENCENT
     * pairs with LIVETYPE "1" and with the face-result observer.
     */
    private static final String TENCENT = "tencent";
    private static final String TEV = "tev";

    /**
     * Both come from the latest check-token reply and are read by the send_face_order_no observer.
     * mOrderNo is set only in the TENCENT token branch, so the observer stays inactive until that
     * branch has run.
     */
    private String mChannelId = null;
    private String mOrderNo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }

    private void initData() {
        titleView.init(this, "绑定终端");
        bindDevicePresenter = new BindDevicePresenter(this);
        // Any real_name_status event closes this screen, whatever its value.
        LiveEventBus.get("real_name_status", String.class).observe(this, s -> this.finish());

        LiveEventBus.get("send_face_order_no", String.class).observe(this, s -> {
            // Only the TENCENT channel queries the result here; the TEV path goes through
            // FaceRecognitionActivity instead.
            if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mOrderNo)) return;
            if (TENCENT.equals(mChannelId)) {
                bindDevicePresenter.queryFaceResult(mChannelId, mOrderNo, etTerminalNo.getText().toString().trim());
            }
        });

    }

    @Event({R.id.iv_scan, R.id.btn_commit})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Camera and both storage permissions must all be granted before the scanner
                // opens; a denial leaves the screen unchanged.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                                 @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    Intent intent = new Intent(BindDeviceActivity.this, SweepActivity.class);
                                    intent.putExtra("EXTRA_TYPE", 2);
                                    startActivityForResult(intent, 1001);
                                }
                            }
                        });
                break;
            case R.id.btn_commit:
                //绑定
                if (TextUtils.isEmpty(etTerminalNo.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入终端号");
                    return;
                }

                // The serial number is read again when the confirm action runs.
                showDialog("是否绑定该终端？",
                        () -> bindDevicePresenter.queryCheckToken(etTerminalNo.getText().toString().trim()), "确定", false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 1 fills the field, 2 shows a toast, and other types are ignored.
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
        return R.layout.activity_bind_device;
    }

    @Override
    public void onQueryCheckToken(Map<String, String> data) {
        if (data == null) return;
        try {
            String relatedCardList = data.get("CHANNELSETTLECARDLIST");
            // A non-empty card array opens the card screen, without a customer id, and returns;
            // the rest is decided after the re-check.
            if (!TextUtils.isEmpty(relatedCardList)) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RelatedSettlementCardBean>>() {
                }.getType();
                List<RelatedSettlementCardBean> relatedSettlementCardBeanList = gson.fromJson(relatedCardList, listType);
                if (relatedSettlementCardBeanList != null && relatedSettlementCardBeanList.size() > 0) {
                    Intent intent = new Intent(this, RelatedSettlementCardActivity.class);
                    intent.putExtra("key_data", new ChannelSettleCardBean(relatedSettlementCardBeanList));
                    intent.putExtra("key_type", 2);
                    relatedCardLauncher.launch(intent);
                    return;
                }
            }
            String isOverFive = data.get("ISOVER5");
            if ("1".equals(isOverFive)) {
                // On confirm, real_over_5_event_bus is posted with an empty string before this
                // screen finishes.
                showDialog(data.get("MSG"), () -> {
                    LiveEventBus.get("real_over_5_event_bus").post("");
                    finish();
                }, "确定", false, false);
                return;
            }
            // Stored before the LIVETYPE checks, so it is updated even when neither branch
            // launches anything.
            mChannelId = data.get("CHANNELID");
            String liveType = data.get("LIVETYPE");
            // LIVETYPE "0" with TEV opens the native face screen with the serial number; other
            // channel ids do nothing.
            if ("0".equals(liveType)) {
                if (TEV.equals(mChannelId)) {
                    Intent intent = new Intent(this, FaceRecognitionActivity.class);
                    intent.putExtra("device_sn", etTerminalNo.getText().toString().trim());
                    startActivity(intent);
                }
            } else if ("1".equals(liveType)) {
                if (TENCENT.equals(mChannelId)) {
                    // TOKEN is a JSON object string. For {"url":"u","orderNo":"A1"}, page u is
                    // opened and "A1" is kept for the later result query; a missing key makes
                    // getString throw, which the catch below absorbs.
                    String token = data.get("TOKEN");
                    if (TextUtils.isEmpty(token)) return;
                    JSONObject jsonObject = new JSONObject(token);
                    String mFaceUrl = jsonObject.getString("url");
                    mOrderNo = jsonObject.getString("orderNo");
                    startFaceWebActivity(mFaceUrl);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onQueryFaceResult(Map<String, String> data) {
        Intent intent = new Intent(this, NewAuthResultActivity.class);
        intent.putExtra("PASSED_WEB", "true");
        startActivity(intent);
    }

    /**
     * Does nothing for an empty URL; otherwise it opens FaceWebActivity only after both audio and
     * camera permissions are granted.
     */
    private void startFaceWebActivity(String faceUrl) {
        if (TextUtils.isEmpty(faceUrl)) return;
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                         @NonNull List<String> deniedList) {
                        if (allGranted) {
                            Intent intent = new Intent(BindDeviceActivity.this, FaceWebActivity.class);
                            intent.putExtra("url", faceUrl);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Registered at construction, as the Activity Result API requires. An OK return from the card
     * screen repeats queryCheckToken with the current serial number.
     */
    private final ActivityResultLauncher<Intent> relatedCardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        bindDevicePresenter.queryCheckToken(etTerminalNo.getText().toString().trim());
                    }
                }
            });

}
