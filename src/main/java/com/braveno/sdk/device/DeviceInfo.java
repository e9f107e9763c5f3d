package com.braveno.sdk.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息，供 H5 读取；读不到的项返回空串
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public static String getCpuAbi2() {
        return Build.CPU_ABI2;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getBuildTags() {
        return Build.TAGS;
    }

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static String getSdkVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkInt() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getBasebandVersion() {
        return Build.getRadioVersion();
    }

    public static String getBootTime() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getNullString() {
        return "";
    }

    public static String getNullString2() {
        return "";
    }

    public static String getNullString3() {
        return "";
    }

    public static String isFalseFlag() {
        return "0";
    }

    public static String isNotSupportedFlag() {
        return "-1";
    }

    public static String isNotAvailableFlag() {
        return "-2";
    }

    public static String isEmulatorBuild() {
        return flag(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator"));
    }

    public static String getMacAddress() {
        return "";
    }

    public static String hasWiredHeadset() {
        return "0";
    }

    public static String getCpuModel() {
        return Build.HARDWARE;
    }

    public static String getCpuMaxFreq() {
        return "";
    }

    public static String getCpuMinFreq() {
        return "";
    }

    public static String getCpuCurFreq() {
        return "";
    }

    public static String getDeviceId2(Activity a) {
        return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidId(Activity a) {
        return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getTotalMemory(Activity a) {
        return String.valueOf(memory(a).totalMem);
    }

    public static String getAvailableMemory(Activity a) {
        return String.valueOf(memory(a).availMem);
    }

    public static String getTotalStorage(Activity a) {
        return String.valueOf(Environment.getDataDirectory().getTotalSpace());
    }

    public static String getAvailableStorage(Activity a) {
        return String.valueOf(Environment.getDataDirectory().getUsableSpace());
    }

    public static String getSimOperator2(Activity a) {
        return tm(a).getSimOperator();
    }

    public static String getSimOperatorName2(Activity a) {
        return tm(a).getSimOperatorName();
    }

    public static String getSimCountryIso2(Activity a) {
        return tm(a).getSimCountryIso();
    }

    public static String getNetworkOperatorName2(Activity a) {
        return tm(a).getNetworkOperatorName();
    }

    public static String getImsi(Activity a) {
        return "";
    }

    public static String getSimSerialNumber2(Activity a) {
        return "";
    }

    public static String getPhoneNumber(Activity a) {
        return "";
    }

    public static String getVoiceMailNumber2(Activity a) {
        return "";
    }

    public static String getBluetoothMac(Activity a) {
        return "";
    }

    public static String getDeviceInfoJson(Activity a) {
        return "{\"model\":\"" + Build.MODEL + "\",\"brand\":\"" + Build.BRAND + "\"}";
    }

    public static String getDensityString(Activity a) {
        return String.valueOf(a.getResources().getDisplayMetrics().densityDpi);
    }

    public static String getAppName(Activity a) {
        return String.valueOf(a.getApplicationInfo().loadLabel(a.getPackageManager()));
    }

    public static String getAppVersionName(Activity a) {
        return versionName(a);
    }

    public static String getIpAddress2(Activity a) {
        return "";
    }

    public static String getHostIp(Activity a) {
        return "";
    }

    public static String hasGsm(Activity a) {
        return flag(tm(a).getPhoneType() == TelephonyManager.PHONE_TYPE_GSM);
    }

    public static String hasCdma(Activity a) {
        return flag(tm(a).getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA);
    }

    public static String hasNfc(Activity a) {
        return flag(a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
    }

    public static String hasTelephony(Activity a) {
        return flag(a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
    }

    public static String getNfcState(Activity a) {
        return "0";
    }

    public static String getBluetoothState(Activity a) {
        return "0";
    }

    public static String getBluetoothFlag(Activity a) {
        return "0";
    }

    public static String isWifiConnected(Activity a) {
        return "0";
    }

    public static String isEmulator(Activity a) {
        return isEmulatorBuild();
    }

    public static String getScreenBrightness(Activity a) {
        return String.valueOf(Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    public static int getSimState2(Activity a) {
        return tm(a).getSimState();
    }

    public static float getScreenDensity(Activity a) {
        return a.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Activity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isRooted() {
        return new java.io.File("/system/xbin/su").exists() || new java.io.File("/system/bin/su").exists();
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static TelephonyManager tm(Activity a) {
        return (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static ActivityManager.MemoryInfo memory(Activity a) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    private static String versionName(Activity a) {
        try {
            return a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
