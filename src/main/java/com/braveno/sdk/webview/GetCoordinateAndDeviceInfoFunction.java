package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braveno.sdk.BravenoWebViewActivity;
import com.braveno.sdk.callback.LocationCallback;
import com.braveno.sdk.callback.StateCallback;
import com.braveno.sdk.device.AlertDialogHelper;
import com.braveno.sdk.device.DeviceInfo;
import com.braveno.sdk.device.LocationHelper;
import com.braveno.sdk.device.UiUtil;
import com.braveno.sdk.model.LocationModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:获取客户端定位信息（包括经纬度）及设备信息
 */
public class GetCoordinateAndDeviceInfoFunction extends WebFunction {

    private static String TAG = GetCoordinateAndDeviceInfoFunction.class.getSimpleName();

    public static String JS_METHOD_NAME = "getCoordinateAndDeviceInfo";

    private static LocationModel mLocation;

    private String callback_name = null;

    private AlertDialog alertDialog;


    public GetCoordinateAndDeviceInfoFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        if (json == null) {
            return "{\"ret\":\"参数有误\"}";
        }
        try {
            callback_name = json.getString("callbackName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext instanceof BravenoWebViewActivity) {
                    ((BravenoWebViewActivity) mContext).accessFineLocationOrCoarseLocation(locationServicePermissionCallbackListener);
                }
            }
        });

        return null;
    }

    private GetLocationFunction.LocationServicePermissionCallbackListener locationServicePermissionCallbackListener = new GetLocationFunction.LocationServicePermissionCallbackListener() {
        @Override
        public void onSuccess() {
            // 获取经纬度 Begin
            LocationHelper.init(mContext, locationCallback);
            // 获取经纬度 End
        }

        @Override
        public void onFailed() {
            try {
                JSONObject data = new JSONObject();
                data.put("success", "0");
                data.put("data", "");
                requireJs(callback_name, data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationReceived(Location location) {
            mLocation = new LocationModel();
            Log.e(TAG, "返回设备信息时  " + "定位信息有 ");
            mLocation.setLongitude(location.getLongitude());
            mLocation.setLatitude(location.getLatitude());
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //获取手机信息
                    ((BravenoWebViewActivity) mContext).readPhoneState(readDeviceInfoPermissionCallbackListenter);
                }
            });
        }

        @Override
        public void onNoLocation() {
            showGpsSettingDialog();
        }
    };

    private StateCallback readDeviceInfoPermissionCallbackListenter = new StateCallback() {
        @Override
        public void onEnable() {
            getDeviceInfo(mContext);
        }

        @Override
        public void onDisable() {
            try {
                JSONObject data = new JSONObject();
                data.put("success", "0");
                data.put("data", "");
                requireJs(callback_name, data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    private void showGpsSettingDialog() {
        UiUtil.initialized = true;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                mContext.startActivityForResult(intent, 1003);
            }
        };
        AlertDialogHelper helper = new AlertDialogHelper(mContext);
        alertDialog = helper.showAlertDialog("位置获取失败", "请在设置中打开“定位服务”，并选择“使用网络和GPS定位”模式", "去设置", listener);
    }

    private void getDeviceInfo(Context context) {
        Activity mContext = this.mContext;
        Log.e(TAG, "上传DeviceInfo .....");
        //获取设备唯一编号
        String deviceId = DeviceInfo.getDeviceId2(mContext);
        String userId = "";
        String cpuArchitecture = DeviceInfo.getCpuModel();
        String cpuSpeed = "";
        String cpuHardware = "";
        //最大频率
        String cpuMaxFreq = DeviceInfo.getCpuMaxFreq();
        //最小频率
        String cpuMinFreq = DeviceInfo.getCpuMinFreq();
        //当前频率
        String cpuCurFreq = DeviceInfo.getCpuCurFreq();
        //SDK总内存
        String sdkTotalSize = DeviceInfo.getTotalStorage(mContext);
        //SDK剩余内存
        String sdkRemainingSpace = DeviceInfo.getAvailableStorage(mContext);
        //内存总空间
        String ramTotalSize = DeviceInfo.getTotalMemory(mContext);
        //可用内存
        String ramBalanceSize = DeviceInfo.getAvailableMemory(mContext);
        //ROM总空间
        String romTotalSize = DeviceInfo.getTotalMemory(mContext);
        //ROM剩余大小
        String romBalanceSize = DeviceInfo.getAvailableMemory(mContext);
        //获取SIM卡状态
        int simState = DeviceInfo.getSimState2(mContext);
        String imsi = DeviceInfo.getImsi(mContext);
        String simSerial = DeviceInfo.getSimSerialNumber2(mContext);
        String phoneNumber = DeviceInfo.getPhoneNumber(mContext);
        String phoneType = DeviceInfo.getSimOperatorName2(mContext);
        String simMcc = DeviceInfo.getSimCountryIso2(mContext);
        String carrierOperator = DeviceInfo.getNetworkOperatorName2(mContext);
        String belongCountryCode = DeviceInfo.getSimCountryIso2(mContext);
        String simOperator = DeviceInfo.getSimOperator2(mContext);
        String carrierMobileCountryCode = simOperator != null && simOperator.length() > 3 ? simOperator.substring(0, 3) : simOperator;
        String carrierMobileNetworkCode = simOperator != null && simOperator.length() > 3 ? simOperator.substring(3) : simOperator;
        String simLac = null;
        String simCid = null;
        String simStrength = null;

        String imei = DeviceInfo.getDeviceId2(mContext);
        String androidId = DeviceInfo.getAndroidId(mContext);
        String blueMac = DeviceInfo.getBluetoothMac(mContext);
        String baseBandVersion = DeviceInfo.getBasebandVersion();
        String board = DeviceInfo.getBoard();
        String bootLoader = DeviceInfo.getBootloader();
        String brand = DeviceInfo.getBrand();
        String cpuAbi = DeviceInfo.getCpuAbi();
        String cpuAbi2 = DeviceInfo.getCpuAbi2();
        String wifiMacAddr = DeviceInfo.getMacAddress();
        String device = DeviceInfo.getDeviceInfoJson(mContext);
        String display = DeviceInfo.getDensityString(mContext);
        String fingerPrint = null;

        String hardware = DeviceInfo.getHardware();
        String modifyId = null;
        String manufacturer = DeviceInfo.getManufacturer();
        String product = DeviceInfo.getProduct();
        float screenDensity = DeviceInfo.getScreenDensity(mContext);
        String serial = DeviceInfo.getSerialNumber();
        String batteryLevel = null;
        String timezone = DeviceInfo.getTimeZone();
        double longitude = mLocation.getLongitude();
        double latitude = mLocation.getLatitude();
        String mobileModel = DeviceInfo.getModel();
        String gpsAddress = null;
        String osVersion = DeviceInfo.getSdkVersion();
        String os = DeviceInfo.getOsName();
        String osVersionInt = DeviceInfo.getSdkInt();
        String systemUpTime = DeviceInfo.getBootTime();
        String userAgent = DeviceInfo.getEmptyString();
        String tags = DeviceInfo.getBuildTags();
        String type = DeviceInfo.getBuildType();
        String appName = DeviceInfo.getAppName(mContext);
        String appVersion = DeviceInfo.getAppVersionName(mContext);
        String ethIp = null;
        String wifiBssid = null;
        String wifiSsid = null;
        String ipv4 = DeviceInfo.getIpAddress2(mContext);
        String ipv6 = DeviceInfo.getHostIp(mContext);
        String isSupportGsm = DeviceInfo.hasGsm(mContext);
        String isSupportCdma = DeviceInfo.hasCdma(mContext);
        String isSupportNfc = DeviceInfo.hasNfc(mContext);
        String isSupportPhoneFunc = DeviceInfo.hasTelephony(mContext);
        String isOpenNfc = DeviceInfo.getNfcState(mContext);
        String isSupportBlueTooth = DeviceInfo.getBluetoothState(mContext);
        String isOpenWifi = DeviceInfo.isWifiConnected(mContext);
        String isRuninEmulate = DeviceInfo.isEmulator(mContext);
        DeviceInfo.isRooted();
        String isInstallMultipleSim = DeviceInfo.isFalseFlag();
        DeviceInfo.getCurrentDate();
        int screenW = DeviceInfo.getScreenWidth(mContext);
        int screenH = DeviceInfo.getScreenHeight(mContext);
        String screenBrightness = DeviceInfo.getScreenBrightness(mContext);
        int deviceProcessorNum = DeviceInfo.getCpuCoreCount();
        String deviceType = DeviceInfo.getNullString();
        DeviceInfo.getModel();
        DeviceInfo.getManufacturer();
        String isSimulator = DeviceInfo.isEmulatorBuild();
        String isCharging = DeviceInfo.isNotSupportedFlag();
        String isChargeFull = DeviceInfo.isNotAvailableFlag();
        String country = DeviceInfo.getNullString2();
        String language = DeviceInfo.getNullString3();
        String isOpenBlueTooth = DeviceInfo.getBluetoothFlag(mContext);
        String isInsertHeadset = DeviceInfo.hasWiredHeadset();

        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
            body.put("userId", userId);
            body.put("cpuArchitecture", cpuArchitecture);
            body.put("cpuSpeed", cpuSpeed);
            body.put("cpuHardware", cpuHardware);
            body.put("cpuMaxFreq", cpuMaxFreq);
            body.put("cpuMinFreq", cpuMinFreq);
            body.put("cpuCurFreq", cpuCurFreq);
            body.put("sdkTotalSize", sdkTotalSize);
            body.put("sdkRemainingSpace", sdkRemainingSpace);
            body.put("ramTotalSize", ramTotalSize);
            body.put("ramBalanceSize", ramBalanceSize);
            body.put("romTotalSize", romTotalSize);
            body.put("romBalanceSize", romBalanceSize);
            body.put("heapSize", 0L);
            body.put("heapStartSize", 0L);
            body.put("heapGrowthLimit", 0L);
            body.put("simState", simState);
            body.put("imsi", imsi);
            body.put("simSerial", simSerial);
            body.put("phoneNumber", phoneNumber);
            body.put("phoneType", phoneType);
            body.put("simMcc", simMcc);
            body.put("carrierOperator", carrierOperator);
            body.put("belongCountryCode", belongCountryCode);
            body.put("carrierMobileCountryCode", carrierMobileCountryCode);
            body.put("carrierMobileNetworkCode", carrierMobileNetworkCode);
            body.put("simLac", simLac);
            body.put("simCid", simCid);
            body.put("simStrength", simStrength);
            body.put("imei", imei);
            body.put("androidId", androidId);
            body.put("blueMac", blueMac);
            body.put("baseBandVersion", baseBandVersion);
            body.put("board", board);
            body.put("bootLoader", bootLoader);
            body.put("brand", brand);
            body.put("cpuAbi", cpuAbi);
            body.put("cpuAbi2", cpuAbi2);
            body.put("wifiMacAddr", wifiMacAddr);
            body.put("device", device);
            body.put("display", display);
            body.put("fingerPrint", fingerPrint);
            body.put("hardware", hardware);
            body.put("modifyId", modifyId);
            body.put("manufacturer", manufacturer);
            body.put("product", product);
            body.put("screenDensity", screenDensity);
            body.put("serial", serial);
            body.put("batteryLevel", batteryLevel);
            body.put("timezone", timezone);
            body.put("longitude", longitude);
            body.put("latitude", latitude);
            body.put("mobileModel", mobileModel);
            body.put("gpsAddress", gpsAddress);
            body.put("osVersion", osVersion);
            body.put("os", os);
            body.put("osVersionint", osVersionInt);
            body.put("systemUpTime", systemUpTime);
            body.put("userAgent", userAgent);
            body.put("tags", tags);
            body.put("type", type);
            body.put("appName", appName);
            body.put("appVersion", appVersion);
            body.put("ethIp", ethIp);
            body.put("wifiBssid", wifiBssid);
            body.put("wifiSsid", wifiSsid);
            body.put("ipv4", ipv4);
            body.put("ipv6", ipv6);
            body.put("isSupportGsm", isSupportGsm);
            body.put("isSupportCdma", isSupportCdma);
            body.put("isSupportNFC", isSupportNfc);
            body.put("isSupportPhoneFunc", isSupportPhoneFunc);
            body.put("isOpenNFC", isOpenNfc);
            body.put("isSupportBlueTooth", isSupportBlueTooth);
            body.put("isOpenWifi", isOpenWifi);
            body.put("isRuninEmulate", isRuninEmulate);
            body.put("isInstallMultipleSim", isInstallMultipleSim);
            body.put("screenW", screenW);
            body.put("screenH", screenH);
            body.put("screenBrightness", screenBrightness);
            body.put("deviceProcessorNum", deviceProcessorNum);
            body.put("deviceType", deviceType);
            body.put("isSimulator", isSimulator);
            body.put("isCharging", isCharging);
            body.put("isChargeFull", isChargeFull);
            body.put("country", country);
            body.put("language", language);
            body.put("isOpenBlueTooth", isOpenBlueTooth);
            body.put("isInsertHeadset", isInsertHeadset);

            JSONObject data = new JSONObject();
            data.put("success", "1");
            data.put("data", body);
            requireJs(callback_name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
