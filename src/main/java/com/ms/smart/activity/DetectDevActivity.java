/*
 * On creation, binds its views through xUtils, creates an SPUtil for this context and logs the POS
 * type from the DataContext singleton; nothing else runs. It declares intent extra keys and two
 * sets of codes, one of function codes and one of operation codes. It also declares fields for a
 * Bluetooth adapter, device and name lists, animations, presenters and dialogs, none of which
 * onCreate assigns.
 */
package com.ms.smart.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.inter.IDealPresenter;
import com.ms.smart.presenter.inter.IDetectDevPresenter;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜寻蓝牙设备
 */
public class DetectDevActivity extends BaseActivity {

    private static final String TAG = "DetectDevActivity";
    /*
     * 开启蓝牙适配器的请求码
     */
    protected static final int REQ_OPEN_BLUETOOTH = 0xC9;

    public static final String INTENT_FUNC = "INTENT_FUNC";
    public static final String EXTRA_BALANCE = "EXTRA_BALANCE";
    public static final int INTENT_GET_DEV_ID = 1000;
    public static final int INTENT_SWIPE_BIND_DEV = 1001;
    public static final int INTENT_SWIPE_Card = 1002;
    public static final int INTENT_SWIPE_BALANCE = 1003;

    public static final int INTENT_SWIPE_FOR_CREDIT = 1004;
    public static final int INTENT_SWIPE_FOR_CRADNO = 1005;
    public static final int INTENT_SWIPE_SHOP = 1006;


    public static final String INTENT_BULE_NAME = "INTENT_BULE_NAME";
    public static final String INTENT_TERMNAME = "INTENT_TERMNAME";
    @ViewInject(R.id.fl)
    private FrameLayout mFl;

    /**
     * These share values with INTENT_SWIPE_BIND_DEV (1001) and INTENT_SWIPE_Card (1002), so an
     * operation code and a function code cannot be told apart by value alone.
     */
    public static final int OPE_DEALING = 1001;
    public static final int OPE_FINISH = 1002;
    private FragmentManager mFm;
    private IDetectDevPresenter devPresenter;
    private SPUtil mSpUtil;
    private ProgressDialog mLoadingDialog;
    /**
     * Starts at -1, which equals none of the OPE_ constants.
     */
    private int mCurOpe = -1;
    private Dialog dialog;
    private BluetoothAdapter mBtAdapter;
    /**
     * This list and mBuleNameList start empty rather than null, so they can be read or appended to
     * before anything fills them.
     */
    private List<BluetoothDevice> mDevs = new ArrayList<BluetoothDevice>();
    private TranslateAnimation mAnimation2_Ic, mAnimation2_card;
    private IDealPresenter dealPresenter;
    private int mIntentFunc;
    private boolean isBalance;
    private BluetoothDevice mBoundingDev;
    private boolean mRegisted;
    private String deviceNmae;
    private List<String> mBuleNameList = new ArrayList<>();
    private String buleName;
    private String mBlueAddress;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private String mTermname;
    private String mLogNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mSpUtil = new SPUtil(this);
        Logger.d(TAG, "Posconfig.sType=" + DataContext.getInstance().getPosType());
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_detect_device;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


}
