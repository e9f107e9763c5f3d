/*
 * Checks and requests Android runtime permissions for an Activity and reports each outcome through
 * PermissionCallback. A single request looks up its permission name in permissionNames by integer
 * request code. That same code goes to requestPermissions, comes back through onPermissionResult,
 * and indexes the dialog text array, so the Activity must forward its permission results here with
 * that code. Grouped requests cover location (code 12) and storage plus camera (code 13),
 * splitting not-granted permissions into those needing a rationale and those not. The callback and
 * the open dialog live in static fields, so every entry point replaces them.
 */
package com.braveno.sdk.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.braveno.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 工具类 --- 检测、申请权限
 */
public class PermissionUtils2 {
    private static final String logTag = PermissionUtils2.class.getSimpleName();

    /**
     * Read only by requestPermission: an entry of true for a code makes a rationale-eligible
     * request report denial at once, while false or no entry shows the rationale dialog instead.
     */
    public static Map<Integer, Boolean> rationaleShownMap = new HashMap<>();   //记录是否已经是否被用户拒绝过

    //动态权限列表，键为请求码
    public static Map<Integer, String> permissionNames = new TreeMap<Integer, String>();

    static {

        // Keys are request codes and the same codes index R.array.permissions in
        // showPermissionDialog; codes 9 and 14 have no entry here, and being a TreeMap, the
        // largest key (15) is the upper bound used in onPermissionResult.
        permissionNames.put(0, Manifest.permission.RECORD_AUDIO);

        permissionNames.put(1, Manifest.permission.READ_CONTACTS);

        permissionNames.put(2, Manifest.permission.READ_PHONE_STATE);

        permissionNames.put(3, Manifest.permission.CALL_PHONE);//拨打电话权限

        permissionNames.put(4, Manifest.permission.CAMERA);//相机

        permissionNames.put(5, Manifest.permission.ACCESS_FINE_LOCATION);//GPS定位

        permissionNames.put(6, Manifest.permission.ACCESS_COARSE_LOCATION);//WIFI  || 基站定位

        permissionNames.put(7, Manifest.permission.READ_EXTERNAL_STORAGE);

        permissionNames.put(8, Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储权限

        permissionNames.put(10, Manifest.permission.READ_CONTACTS);//读取通讯录

        permissionNames.put(11, Manifest.permission.READ_SMS);//读取短信

        permissionNames.put(12, Manifest.permission.ACCESS_COARSE_LOCATION);//同时申请GPS || WIFI || 基站定位

        permissionNames.put(13, Manifest.permission.WRITE_EXTERNAL_STORAGE);//同时申请读取存储权限 || 拍照

        permissionNames.put(15, Manifest.permission.READ_CONTACTS);//读取通讯录

    }

    /**
     * Checked in order by getDeniedStoragePermissions for the grouped request with code 13.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Checked by getDeniedLocationPermissions for the grouped request with code 12.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,//GPS
            Manifest.permission.ACCESS_COARSE_LOCATION//WIFI || Base Station
    };

    /**
     * Last callback set by any entry point; it is also handed to AlertDialogHelper, so a dialog
     * gets whichever callback was stored when it was built.
     */
    private static PermissionCallback callback;

    /**
     * 请求单个动态权限
     *
     * @param activity
     * @param requestCode 请求码，对应 permissionNames 中的权限及弹窗提示信息
     * @param callback    申请完毕后处理成功或者失败流程的回调
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback) {

        // A null activity returns without calling the callback at all.
        if (activity == null) {
            return;
        }
        PermissionUtils2.callback = callback;


        // Below API 23 permissions are granted at install time, so the code is reported granted
        // without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionGranted(requestCode);
            return;
        }

        Log.i(logTag, "requestPermission requestCode:" + requestCode);
        // A code with no entry (for example 9) yields a null name passed straight to the checks
        // below.
        String permissionName = permissionNames.get(requestCode);
        int permission;
        try {
            // A RuntimeException from the check shows a toast and returns without calling the
            // callback.
            permission = ActivityCompat.checkSelfPermission(activity, permissionName);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "please open this permission", Toast.LENGTH_SHORT).show();
            Log.i(logTag, "RuntimeException:" + e.getMessage());
            return;
        }
        //如果以前请求过此权限，但用户拒绝了，shouldShowRequestPermissionRationale 返回true。如果之前没有请求过，或者用户拒绝时选择了“不再询问”，返回false。
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Log.i(logTag, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
            // True only when the user has denied this permission before without choosing not to be
            // asked again, so only this branch can show an explanation.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
                Log.i(logTag, "requestPermission shouldShowRequestPermissionRationale");
                // Code 1 (contacts) reports denial immediately with no dialog or new request.
                if (1 == requestCode) {
                    callback.onPermissionDenied(requestCode);

                } else if (13 != requestCode && 4 != requestCode) {
                    //需要询问用户，是否同意授权权限
                    if (null != rationaleShownMap && rationaleShownMap.containsKey(requestCode)) {
                        // For codes other than 1, 4 and 13, the map decides: true reports denial,
                        // false shows the dialog; for example, code 5 with no entry goes to the
                        // dialog.
                        if (rationaleShownMap.get(requestCode)) {
                            callback.onPermissionDenied(requestCode);
                        } else {
                            showRationaleAndRequest(activity, requestCode, permissionName);
                        }
                    } else {
                        showRationaleAndRequest(activity, requestCode, permissionName);
                    }
                } else {
                    // Codes 4 and 13 always get the dialog regardless of rationaleShownMap; for
                    // code 4 the dialog shows permissions[4] and its positive button requests
                    // CAMERA with code 4.
                    showRationaleAndRequest(activity, requestCode, permissionName);
                }
            } else {
                //有些场景下需要再次申请权限
                Log.i(logTag, "requestCameraPermission else");
                // Covers both a first-time request and a "don't ask again" denial; in the latter
                // case the system answers without prompting and onPermissionResult receives the
                // denial.
                ActivityCompat.requestPermissions(activity, new String[]{permissionName}, requestCode);
            }
        } else {
            Log.i(logTag, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
            // Already granted: no request is made and success is reported synchronously.
            callback.onPermissionGranted(requestCode);
        }

    }

    /**
     * Reached only from onPermissionResult for code 14, and always reports 14 rather than any
     * per-permission code.
     */
    private static void handleMultiPermissionResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        PermissionUtils2.callback = callback;
        Log.d(logTag, "onRequestPermissionsResult permissions length:" + permissions.length);
        //记录权限与对应请求结果的集合
        Map<String, Integer> permissionsRequestResults = new HashMap<>();
        // Collects every permission whose result is not PERMISSION_GRANTED; the arrays are assumed
        // to be the same length.
        ArrayList <String>noGrantedpermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            Log.d(logTag, "permissions: [i]:" + i + ", permissions[i]" + permissions[i] + ",grantResults[i]:" + grantResults[i]);
            permissionsRequestResults.put(permissions[i], grantResults[i]);
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                noGrantedpermissions.add(permissions[i]);
            }
        }

        // Empty arrays leave this list empty and therefore count as granted; any single denial
        // opens the settings dialog using text permissions[14].
        if(noGrantedpermissions.size() == 0){
            callback.onPermissionGranted(14);
            return;
        }else{
            showGoToSettingsDialog(activity,14);
        }

    }

    /**
     * Same flow as requestStorageAndCameraPermissions but for location, with code 12 and no
     * explanation dialog before the second request.
     */
    public static void requestMultiPermissions(Activity activity, PermissionCallback callback) {
        // Two passes over the same permissions: false collects denied ones needing no rationale,
        // true collects denied ones that do; a null list means a check threw and the flow stops.
        List<String> permissionsList = getDeniedLocationPermissions(activity, false); //未授予且无需说明的权限
        List<String> shouldRationalePermissionsList = getDeniedLocationPermissions(activity, true); //未授予且需要说明的权限

        if (null == permissionsList || null == shouldRationalePermissionsList) {
            return;//终止流程
        }

        PermissionUtils2.callback = callback;

        Log.d(logTag, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());

        // Only one list is requested per call: if FINE was denied before (rationale) and COARSE
        // never asked, only COARSE is requested now and FINE waits for a later call.
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    12);
            Log.d(logTag, "showMessageOKCancel requestPermissionsMap");
        } else if (shouldRationalePermissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    shouldRationalePermissionsList.toArray(new String[shouldRationalePermissionsList.size()]),
                    12);
            Log.d(logTag, "showMessageOKCancel requestPermissionsMap");
        } else {
            // Both lists empty means both location permissions are already granted.
            callback.onPermissionGranted(12);
        }
    }

    /**
     * 同时申请 --- 读写存储权限 + 相机权限
     */
    public static void requestStorageAndCameraPermissions(final Activity activity, PermissionCallback callback) {
        // Split the same way as the location lists, over WRITE_EXTERNAL_STORAGE and CAMERA.
        final List<String> permissionsList = getDeniedStoragePermissions(activity, false); //未授予且无需说明的权限
        final List<String> shouldRationaleList = getDeniedStoragePermissions(activity, true); //未授予且需要说明的权限

        if (null == permissionsList || null == shouldRationaleList) {
            return;
        }

        PermissionUtils2.callback = callback;

        Log.d(logTag, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationaleList.size());

        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    13);
            Log.d(logTag, "showMessageOKCancel requestPermissionsMap");
        } else if (shouldRationaleList.size() > 0) {
            // Permissions needing a rationale are requested only after the user confirms the
            // dialog showing permissions[13].
            showPermissionDialog(activity, 13, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != permissionDialog) {
                        permissionDialog.dismiss();
                    }
                    ActivityCompat.requestPermissions(activity,
                            shouldRationaleList.toArray(new String[shouldRationaleList.size()]),
                            13);
                    Log.d(logTag, "showMessageOKCancel requestPermissionsMap");
                }
            });
        } else {
            // Neither list has entries, so both permissions are already granted.
            callback.onPermissionGranted(13);
        }

    }

    /**
     * Holds the most recently built dialog so click listeners can dismiss it; each
     * showPermissionDialog call replaces it.
     */
    private static AlertDialog permissionDialog;


    /**
     * 显示权限说明弹窗，确认后再次申请该权限
     */
    private static void showRationaleAndRequest(final Activity activity, final int requestCode, final String permission) {
        Log.i(logTag, "shouldShowRationale >>");
        // The positive button dismisses the dialog and re-requests the single permission with the
        // original code, so the answer returns through onPermissionResult.
        showPermissionDialog(activity, requestCode, new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(logTag, "showMessageOKCancel requestPermissionsMap:" + permission);
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                }
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);

            }
        });
    }

    /**
     * 弹框提示用户权限说明，提示文案按请求码取自 R.array.permissions
     */
    private static void showPermissionDialog(final Activity activity, int requestCode, OnClickListener listener) {
        Log.i(logTag, "showMessageOKCancel 1111 >>>>>");
        // The message is chosen by requestCode as an index, so R.array.permissions must have an
        // element at every code passed here, including 12, 13 and 14.
        final String[] permissions = activity.getResources().getStringArray(R.array.permissions);
        final String title = activity.getResources().getString(R.string.braveno_warm_prompt_dialog_title);
        final String positiveButtonTitle = activity.getResources().getString(R.string.braveno_goto_setting);
        final String negativeButtonTitle = activity.getResources().getString(R.string.braveno_goto_setting_cancel);
        // The stored callback and the request code go to the helper along with the cancel text;
        // the returned dialog is kept for dismissal by the listener.
        permissionDialog = new AlertDialogHelper(activity)
                .showAlertDialog(title, permissions[requestCode], positiveButtonTitle, listener, negativeButtonTitle, callback, requestCode);
    }

    /**
     * 权限申请回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @param callback
     */
    public static void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Each result path below either calls the callback or shows the settings dialog.
        if (activity == null) {
            Log.i(logTag, "activity == null");
            return;
        }
        PermissionUtils2.callback = callback;

        Log.i(logTag, "requestPermissionsResult requestCode:" + requestCode);

        // Code 14 is handled before the range check and never reaches the single-permission logic.
        if (requestCode == 14) {// 多权限申请
            handleMultiPermissionResult(activity, permissions, grantResults, callback);
            return;
        }

        // Accepts 0 to 15, so codes inside the range without a map entry, such as 9, still pass.
        if (requestCode < 0 || requestCode > Collections.max(permissionNames.keySet())) {
            Log.w(logTag, "requestPermissionsResult illegal requestCode:" + requestCode);
            Toast.makeText(activity, "illegal requestCode:" + requestCode, Toast.LENGTH_SHORT).show();
            return;
        }

        Log.i(logTag, "onRequestPermissionsResult requestCode:" + requestCode + ",permissions:" + permissions.toString()
                + ",grantResults:" + grantResults.toString() + ",length:" + grantResults.length);

        // Exactly one result that is granted, such as a single-permission request or a grouped
        // request that asked for only one permission.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(requestCode);
        } else if (grantResults.length > 1) {
            // Every result must be granted; one denial among, say, the two location permissions
            // sends the user to settings.
            boolean permissionGranded = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranded = false;
                }
            }
            if (permissionGranded) {
                callback.onPermissionGranted(requestCode);
            } else {
                Log.i(logTag, "onRequestPermissionsResult PERMISSION NOT GRANTED  000");
                activity.getResources().getStringArray(R.array.permissions);
                showGoToSettingsDialog(activity,requestCode);
            }
        } else { // PERMISSION NOT GRANTED
            // Here code 1 is the only one reported through onPermissionDenied; every other denial
            // opens the settings dialog and the callback is not called.
            if (1 == requestCode) {
                callback.onPermissionDenied(requestCode);
            } else {
                Log.i(logTag, "onRequestPermissionsResult PERMISSION NOT GRANTED   11111");
                showGoToSettingsDialog(activity, requestCode);
            }
        }
    }

    //权限被禁用的引导 方法执行
    private static void showGoToSettingsDialog(final Activity activity, int requestCode) {
        // Reuses the rationale dialog text for the code, but its positive button leads to system
        // settings instead of requesting again.
        showPermissionDialog(activity,requestCode,new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On API 23+ the click dismisses the dialog and opens this app's settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Opens this app's details page in system settings via a "package:" URI built
                    // from the activity's package name.
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // The dialog is dismissed before leaving the activity.
                    if (null != permissionDialog) {
                        permissionDialog.dismiss();
                    }
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    if (null != permissionDialog) {
                        permissionDialog.dismiss();
                    }
                    activity.startActivity(intent);
                }
            }
        });

    }


    /**
     * 获取未授予的权限集合 --- 存储、相机权限
     */
    private static ArrayList<String> getDeniedStoragePermissions(Activity activity, boolean shouldRationale) {
        // Granted permissions never appear; a denied one goes into exactly one of the two lists
        // depending on the rationale flag.
        ArrayList<String> permissions = new ArrayList<>();
        for (String permission : storagePermissions) {
            int p;
            try {
                p = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                Log.i(logTag, "RuntimeException:" + e.getMessage());
                // Returning null instead of a list tells the callers to abort without any
                // callback.
                return null;
            }

            if (p != PackageManager.PERMISSION_GRANTED) {
                Log.i(logTag, "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //用户拒绝过这个权限了
                    Log.d(logTag, "shouldShowRequestPermissionRationale if");

                    if (shouldRationale) {
                        permissions.add(permission);
                    }
                } else {
                    if (!shouldRationale) {
                        permissions.add(permission);
                    }
                    Log.d(logTag, "shouldShowRequestPermissionRationale else");
                }
            }
        }

        return permissions;
    }

    //地理位置
    private static ArrayList<String> getDeniedLocationPermissions(Activity activity, boolean shouldRationale) {
        // Same split as getDeniedStoragePermissions, applied to the location permissions.
        ArrayList<String> permissions = new ArrayList<>();
        for (String permission : locationPermissions) {
            int p;
            try {
                p = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                Log.i(logTag, "RuntimeException:" + e.getMessage());
                // Null signals the check threw; requestMultiPermissions then stops.
                return null;
            }

            if (p != PackageManager.PERMISSION_GRANTED) {
                Log.i(logTag, "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //用户拒绝过这个权限了
                    Log.d(logTag, "shouldShowRequestPermissionRationale if");

                    if (shouldRationale) {
                        permissions.add(permission);
                    }
                } else {
                    if (!shouldRationale) {
                        permissions.add(permission);
                    }
                    Log.d(logTag, "shouldShowRequestPermissionRationale else");
                }
            }
        }

        return permissions;
    }


    /**
     * 权限申请结果回调
     */
    public interface PermissionCallback {
        /**
         * Receives the request code, or 12, 13 or 14 for grouped and multi-permission flows.
         */
        public void onPermissionGranted(int permissionRequestCode);

        /**
         * In the shown code only code 1, plus any code whose rationaleShownMap entry is true,
         * reaches this method.
         */
        public void onPermissionDenied(int permissionRequestCode);
    }
}
