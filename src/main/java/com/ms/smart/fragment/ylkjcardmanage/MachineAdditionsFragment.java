/*
 * Lets the user type or scan a device serial and, after a confirm dialog, asks the presenter to
 * bind it to the account. The presenter's XML reply arrives in bindSuccess. When no verification
 * is needed, the bind is done at once. Otherwise the reply's AUTHURL is kept, and after camera and
 * microphone permission a FaceWebActivity opens at that URL. When anything is posted on the
 * "send_face_order_no" LiveEventBus channel, orderNo is parsed from the kept URL's query and sent
 * with the serial to getAuthenticationResult. Both success paths post UpdateDeviceEvent so device
 * lists can refresh, and one loading popup is reused across presenter calls.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.FaceWebActivity;
import com.ms.smart.activity.SweepActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.AuthenticationResultBean;
import com.ms.smart.bean.BindDevBean;
import com.ms.smart.event.pos.UpdateDeviceEvent;
import com.ms.smart.presenter.impl.BindDevPresenterImpl;
import com.ms.smart.presenter.inter.IBindDevPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.XmlHelper;
import com.ms.smart.viewInterface.IBindDevView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MachineAdditionsFragment extends ProgressFragment implements IBindDevView {
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    public static final String TAG = "DeviceListFragment";
    private IBindDevPresenter presenter;

    private View mContentView;
    @ViewInject(R.id.img_scan_code)
    private ImageView mImgScanCode;
    @ViewInject(R.id.et_machine_number)
    private EditText mMachine;

    /**
     * Single loading popup, built on the first showLoading and reused after that. It is dropped in
     * onDestroy.
     */
    private BasePopupView show;
    /**
     * Stays empty until a bind reply asks for verification. While it is empty, the order-number
     * observer ignores posts.
     */
    private String AUTHURL="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to this fragment's lifecycle. The posted string is not read, because the order
        // number is taken from AUTHURL instead.
        LiveEventBus.get("send_face_order_no", String.class).observe(this, (s) -> {
            if(TextUtils.isEmpty(AUTHURL)){
                return;
            }
            // For example, an AUTHURL of "path?orderNo=A1&t=2" gives {orderNo=A1, t=2}, so "A1" is
            // sent.
            Map<String, String> stringMap = this.URLRequest(AUTHURL);
            // The serial is re-read from the field here, so the field must still hold the number
            // that was bound.
            presenter.getAuthenticationResult(stringMap.get("orderNo"),mMachine.getText().toString().trim());
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_machine_additions, container, false);
        x.view().inject(this, mContentView);
        presenter=new BindDevPresenterImpl(this);
        // Stops the EditText from restoring its text on state restore, so a recreated fragment
        // starts with an empty serial.
        mMachine.setSaveEnabled(false);
        return mContentView;
    }

    @Event(R.id.tv_add_pos)
    private void clickAddPos(View view) {
        // The trimmed value is captured here, so the confirm callback binds this value even if the
        // field changes while the dialog is open.
        String machine = mMachine.getText().toString().trim();
        if (TextUtils.isEmpty(machine)) {
            Toast.makeText(mActivity, "请输入设备TUSN号", Toast.LENGTH_SHORT).show();
            return;
        }

        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("提示", "是否绑定该机具?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The reply comes back through bindSuccess.
                                presenter.bindDev(machine);
                            }
                        })
                .show();


    }


    @Event(R.id.img_scan_code)
    private void clickScanCode(View view){
        Intent intent = new Intent(mActivity, SweepActivity.class);
        intent.putExtra("EXTRA_TYPE",2);
        // This request code must match the 1001 checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Per the switch below, type 1 carries the scanned code and type 2 means nothing was
            // scanned.
            int resultType = bundle.getInt("result_type");// 获取结果类型
            String tusn = bundle.getString("result_string").trim();// 获取结果信息

            switch (resultType){
                case 1:
                    mMachine.setText(tusn);
                    break;
                case 2:
                    Toast.makeText(mActivity, "未扫描到设备码，请重试!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void showEmpty() {
        setContentEmpty(true);
        // Tapping the empty view closes the hosting activity instead of retrying.
        setOnEmptyClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void bindSuccess(String bean) {
        if(TextUtils.isEmpty(bean)){
            ToastUtils.showShortToast("后台返回为空");
            return;
        }
        // The reply is XML with root element "EPOSPROTOCOL".
        BindDevBean bindDevBeanBean = XmlHelper.getInstance().getObject(BindDevBean.class, bean, "EPOSPROTOCOL");

        // "0" means no verification is needed. Any other value starts face verification.
        if(bindDevBeanBean.getNEEDAUTH().equals("0")){
            setContentSuccess(true);
            Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new UpdateDeviceEvent());
        }else{
            // Kept so that the later order-number post can parse orderNo from it.
            AUTHURL=bindDevBeanBean.getAUTHURL();
            /**
             * 需要认证
             */
            PermissionX.init(this)
                    .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // If either permission is refused, no page opens and the bind stays
                            // unfinished.
                            if (!allGranted) {
                                return;
                            }
                            startActivity(new Intent(getContext(), FaceWebActivity.class).putExtra("url",bindDevBeanBean.getAUTHURL()));
                        }
                    });

        }

    }



    @Override
    public void getAuthenticationResultSuccess(String bean) {
        if(TextUtils.isEmpty(bean)){
            ToastUtils.showShortToast("后台返回为空");
            return;
        }
        AuthenticationResultBean authenticationResultBean = XmlHelper.getInstance().getObject(AuthenticationResultBean.class, bean, "EPOSPROTOCOL");
        // "1" completes the bind. Any other value shows the PROGRESS text as a toast.
        if(authenticationResultBean.getSUCCESS().equals("1")){
            setContentSuccess(true);
            Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new UpdateDeviceEvent());
        }else{
            ToastUtils.showShortToast(authenticationResultBean.getPROGRESS());
        }
    }
    /**
     * Returns the text after the first '?' and before any second '?', or null when there is none.
     * For example, "p?a=1" gives "a=1", and "p?" gives null because split drops the trailing empty
     * piece.
     */
    private String TruncateUrlPage(String strURL)
    {
        String strAllParam=null;
        String strURLTrim = strURL.trim();
        String[] arrSplit=null;

        arrSplit = strURLTrim.split("[?]");

        if(strURLTrim.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1] !=null)
                {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }
    /**
     * Splits the query on '&' and then on '='. For example, "a=1&b&c=" gives a→1, b→"" and c→"".
     * With "a=1=2", only "1" is kept. Later duplicate keys overwrite earlier ones, and no URL
     * decoding is done. A URL without a query gives an empty map.
     */
    public Map<String,String> URLRequest(String URL)
    {
        Map<String,String> mapRequest = new HashMap<String,String>();
        String[] arrSplit=null;

        String strUrlParam=TruncateUrlPage(URL);
        if(strUrlParam==null)
        {
            return mapRequest;
        }

        //每个键值为一组
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual=null;
            arrSplitEqual= strSplit.split("[=]");

            //解析出键值
            if(arrSplitEqual.length>1)
            {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            }
            else
            {
                // Empty pieces, such as those from "&&", are skipped.
                if(!arrSplitEqual[0].isEmpty())
                {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
    @Override
    public void showLoading(boolean isLoadingMore) {
        if(show==null){
            show = new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnTouchOutside(false)
                    .asLoading("加载中...")
                    .show();
        }else{
            show.show();
        }
    }

    @Override
    public void hideLoading(boolean isLoadingMore) {
        if(show!=null){
            // Only dismissed, so the same popup can be shown again by showLoading.
            show.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed and released before the fragment is destroyed.
        if(show!=null){
            show.dismiss();
            show=null;
        }
        super.onDestroy();

    }
}
