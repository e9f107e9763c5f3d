/*
 * Shared configuration for the SDK: server base addresses, request type codes, a preference file
 * name, the log tag, the licence file name, local path and download address, user-facing error
 * texts, and the numeric result codes that the API classes put into Message.arg1. DEBUG and
 * IS_IDCARD_AND_BUSINESS are the only mutable fields, so they act as process-wide switches that
 * any class can read or flip.
 */
package com.welvirex.faceauth;

import android.os.Environment;

import java.io.File;

public class Constant {


    /**
     * Not final, so it can be switched at runtime, and every reader sees the change through this
     * one static field.
     */
    public static boolean DEBUG = false;

    public static final String BASE_URL = "http://203.0.113.10:8088/xlzxop/";
    /**
     * Built by concatenating onto BASE_URL, so changing the host in BASE_URL also moves every
     * endpoint derived from SERVER_URL and from LIC_URL.
     */
    public static final String SERVER_URL = BASE_URL + "api/";


    /**
     * Separate host that BusinessLicenseAPI appends its licence OCR endpoint to, instead of
     * SERVER_URL.
     */
    public static final String XL_SERVER_URL = "https://fileop.vendor.example/fileop/api/";


    /**
     * Sent as the OS type in the BankReqBean and FaceCardMatchBean constructors, and as the auth
     * type of BusinessOCRBean.
     */
    public static final String OS_TYPE = "04";
    public static final String SERVICE_NO = "2.0";

    public static final String NAME = "welvirex.pref";

    public static final String LOG_TAG = "XLLog";

    public static final String LIC_NAME = "WelviRexLiveness.lic";


    /**
     * Evaluated once when the class loads: the external storage root plus a welvirex folder. It
     * ends with a separator so LIC_NAME can be appended directly.
     */
    public static final String LIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "welvirex" + File.separator;

    public static final String LIC_URL = BASE_URL + "v2json/linkface/downLoadFile/fromUrlHttps.do";

    public static final String XL_OPERID = "xl_operid";
    public static final String XL_INSID = "xl_insid";
    public static final String FIN_INSID = "fin_insid";
    public static final String FIN_OPERID = "fin_operid";
    public static final String RELATIONID = "relationId";


    //通用解析
    public static final int PARSE_SUCCESS = 0;
    public static final String ERROR_PARSE_FAIL = "网络异常, 请稍后重试";


    //扫描错误结果
    public static final String ERROR_PACKAGE = "未替换包名或包名错误";
    public static final String ERROR_LICENSE_OUT_OF_DATE = "授权文件过期";
    public static final String ERROR_SDK_INITIALIZE = "算法SDK初始化失败：可能是授权" +
            "文件或模型路径错误，SDK权限过期，包名绑定错误";

    public static final String ERROR_SCAN_CANCEL = "扫描被取消";

    //相机权限获取错误
    public static final String ERROR_CAMERA_REFUSE = "相机权限获取失败或权限被拒绝";

    //SD卡权限被拒绝
    public static final String ERROR_SD_REFUSE = "SD卡权限被拒绝";

    //证照过期前 X 天
    public static final int DAYS_BEFORE_LIC_EXPIRED = 5;


    /**
     * Sentinel string that FaceAuthAPI compares against the value returned by
     * HttpUtil.requestServer to detect a missing image file.
     */
    public static final String FILE_NOT_FOUND = "file_not_found";

    //结构化解析成功
    public static final int OCR_SUCCESS = 0;

    //结构化解析失败
    public static final int OCR_FAIL = 1;

    //是否是业务操作中的身份证和营业执照步骤
    public static boolean IS_IDCARD_AND_BUSINESS = false;
}
