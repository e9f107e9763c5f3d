/*
 * Collects a payer's name and account plus up to three payment-voucher images for an order,
 * uploads the images, then submits the offline payment through OffLineContract.MyPresenter. On
 * create it asks the presenter for the receiving company's account details, which come back
 * through getAccountSuccess. Submitting compresses each image and uploads it with a part number.
 * upLoadImageSuccess gathers the returned file numbers in mStringBuffer and calls offLinePay on
 * the upload flagged last. paySuccess posts a DataSynEvent with the payment status and shows a
 * closing dialog; the adapter list ends with an empty LocalMedia placeholder, which the size
 * checks and loop bounds allow for.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.adapter.OfflineImageAdapter;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.contract.OffLineContract;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.presenter.OffLinePresenter;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.GlideEngine;
import com.ms.smart.util.ImageCompressEngine;
import com.ms.smart.util.ImageUtils;
import com.ms.smart.util.SandboxFileEngine;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.MediumBoldTextView;
import com.ms.smart.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下支付
 */
public class OfflineActivity extends BaseMvpActivity implements OffLineContract.MyView {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private MediumBoldTextView tvSubmit;
    private OfflineImageAdapter adapter;
    private EditText etPayName;
    private EditText etPayAccount;
    private TextView tvPayAmount;
    private TextView tvComName;
    private TextView tvComAccount;
    private TextView tvBank;
    private Bitmap mBitmap;
    /**
     * Replaced in initData by the orderNum extra, which may be null; the submit check uses
     * TextUtils.isEmpty, so null and empty are both rejected.
     */
    private String orderNum = "";
    private OffLineContract.MyPresenter mMyPresenter;
    private StringBuffer mStringBuffer;
    private String trancod;

    @Override
    protected int getLayout() {
        return R.layout.activity_offline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyPresenter = new OffLinePresenter(this);
        initView();
        initData();
        initRecyclerView();
        mMyPresenter.getAccountData();
        Intent intent = getIntent();
        // trancod is read after getAccountData has started; only offLinePay needs it, at submit
        // time.
        trancod = intent.getStringExtra("trancod");
    }

    private void initView() {
        titleView = findViewById(R.id.titleView);
        titleView.init(this);
        titleView.setLeftClick(new TitleView.ITitleLeftClick() {
            @Override
            public void onTitleLeftClick(TextView viewName, ImageView viewImer) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        tvSubmit = findViewById(R.id.tv_submit);
        etPayName = findViewById(R.id.et_payName);
        etPayAccount = findViewById(R.id.et_payAccount);
        tvPayAmount = findViewById(R.id.tv_payAmount);
        tvComName = findViewById(R.id.tv_comName);
        tvComAccount = findViewById(R.id.tv_comAccount);
        tvBank = findViewById(R.id.tv_bank);

        tvSubmit.setOnClickListener(v -> {
            // Resetting here keeps file numbers from an earlier submit out of the new list.
            mStringBuffer =  new StringBuffer();
            String payName = etPayName.getText().toString();
            String payAccount = etPayAccount.getText().toString();
            String payAmount = tvPayAmount.getText().toString();
            if (TextUtils.isEmpty(payName)) {
                ToastUtils.showShortToast(BaseApplication.getContext(),"请填写打款名称");
                return;
            }
            if (TextUtils.isEmpty(payAccount)) {
                ToastUtils.showShortToast(BaseApplication.getContext(),"请填写打款账号");
                return;
            }
            if (TextUtils.isEmpty(payAmount)) {
                ToastUtils.showShortToast(BaseApplication.getContext(),"金额不能为空");
                return;
            }
            // A size of 1 means the list holds only the trailing placeholder, so no image has been
            // chosen.
            if (adapter.getData().size()==1){
                ToastUtils.showShortToast(BaseApplication.getContext(),"请选择上传的支付凭证");
                return;
            }
            showLoading(false);
            // The bound skips the placeholder. Example: three images plus the placeholder give
            // size 4, so i runs from 0 to 2, parts are numbered 1 to 3 and named orderNum_1 to
            // orderNum_3.
            for (int i = 0; i < adapter.getData().size()-1; i++) {
                //循环上传
                String filePath = adapter.getData().get(i).getPath();

                // Gallery picks may be content URIs, which are resolved to a file path before the
                // file is decoded.
                if (filePath.contains("content://")) {
                    filePath = FileUtils.getFilePathByUri(Uri.parse(filePath), OfflineActivity.this);
                }
                 mBitmap = ZftUtils.getFileToBitmap(new File(filePath));

                byte[] bytes = ImageUtils.compressByQualityBytes(mBitmap, 307200L, false);

               // With size 4 the last real image is at index 2, which is size - 2; that upload
               // carries finish = true back into upLoadImageSuccess.
               boolean isLast = (i == adapter.getData().size() - 2);
               // The order number does not change inside the loop, so an empty one stops on the
               // first pass, before any upload, and clears the loading shown above.
               if (TextUtils.isEmpty(orderNum)){
                   hideLoading(false);
                   Toast.makeText(this, "订单号为空", Toast.LENGTH_SHORT).show();
                   return;
               }
               mMyPresenter.upLoadImage(bytes, 54, null, i+1, isLast, orderNum+"_"+(i+1));
            }

        });
    }

    private void initData() {
        orderNum = getIntent().getStringExtra("orderNum");
        String amount = getIntent().getStringExtra("amount");
        if (!TextUtils.isEmpty(amount)){
            tvPayAmount.setText(amount);
        }

    }


    private void initRecyclerView() {
        adapter = new OfflineImageAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new OfflineImageAdapter.OnItemClick() {
            @Override
            public void onSelectImageBtn() {
                // Four entries means three images plus the placeholder. The later
                // setMaxSelectNum(4 - size) allows only the remaining slots: size 1 allows 3, size
                // 2 allows 2.
                if (adapter.getData().size()>=4){
                    ToastUtils.showShortToast(OfflineActivity.this,"最多选择三张");
                    return;
                }
                PictureSelector.create(OfflineActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(ImageCompressEngine.Companion.create())
                        .setSandboxFileEngine(SandboxFileEngine.Companion.create())
                        .setMaxSelectNum(4 - adapter.getData().size())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The placeholder is removed, existing images are appended after
                                // the new picks, and a fresh placeholder goes back at the end so
                                // the list keeps its trailing add slot.
                                adapter.getData().remove(adapter.getData().size() - 1);
                                result.addAll(adapter.getData());
                                result.add(new LocalMedia());
                                adapter.refreshData(result);

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onImageDelete(LocalMedia media) {
                adapter.getData().remove(media);
                adapter.refreshData(adapter.getData());
            }
        });
    }

    //公司的银行卡信息
    @Override
    public void getAccountSuccess(Map<String, String> data) {
        // Each field keeps its layout text when its key is missing or empty.
        String comName = data.get("COMPANYNAME");
        if (!TextUtils.isEmpty(comName)) {
            tvComName.setText(comName);
        }
        String comAccount = data.get("COMPANYACCOUNT");
        if (!TextUtils.isEmpty(comAccount)) {
            tvComAccount.setText(comAccount);
        }
        String bank = data.get("BANKNAME");
        if (!TextUtils.isEmpty(bank)) {
            tvBank.setText(bank);
        }
    }

    @Override
    public void upLoadImageSuccess(boolean finish, int i, String fileNo) {
        // finish is the isLast flag passed to upLoadImage. Example with three uploads arriving in
        // order: "a," then "a,b," then the final "a,b,c" with no trailing comma, which is sent to
        // offLinePay.
        if (finish) {
            mStringBuffer.append(fileNo);
            String payName = etPayName.getText().toString();
            String payAccount = etPayAccount.getText().toString();
            String payAmount = tvPayAmount.getText().toString();

            if (TextUtils.isEmpty(mStringBuffer.toString())){
                ToastUtils.showShortToast(BaseApplication.getContext(),"请上传支付凭证");
                return;
            }
            mMyPresenter.offLinePay(orderNum, payName, payAccount, payAmount, mStringBuffer.toString(),trancod);
        }else{
            mStringBuffer.append(fileNo).append(",");
        }
    }

    @Override
    public void paySuccess(Map<String, String> data) {
        hideLoading(false);
        // RSPCOD "00" maps to PaymentStatus 1 and any other value to 0; the map is posted as JSON
        // with forwardType h5. Any non-empty code is followed by the dialog, which cannot be
        // dismissed by back or an outside tap, so its button is the only way to finish.
        String rspCod = data.get("RSPCOD");
        if (!TextUtils.isEmpty(rspCod)) {
            Map<String, String> requestData = new HashMap<>();
            if (rspCod.equals("00")) {
                requestData.put("PaymentStatus", "1");
            }else{
                requestData.put("PaymentStatus", "0");
            }
            requestData.put("forwardType", "h5");
            EventBus.getDefault().post(new DataSynEvent(new Gson().toJson(requestData)));

            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("提交成功", "您的支付信息已提交，请留意订单信息", "", "好的", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }, null, true)
                    .show();
        } else {
            // An empty or missing RSPCOD only shows a toast, and the screen stays open.
            ToastUtils.showShortToast(this, "获取失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Every back action, including the title bar's left button, goes through this dialog; only
        // its confirm button finishes, and the other button just closes the dialog.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("温馨提示", "交易尚未完成,请不要离开当前页面?", "等待完成", "确认离开", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, null, false)
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBitmap holds only the most recently decoded voucher, and that is the one recycled here.
        if (mBitmap != null){
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
