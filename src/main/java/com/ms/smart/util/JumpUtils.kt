/*
 * Opens the screen behind a menu or advertisement entry. The entry's expand JSON may first require
 * real-name verification. Then opentype picks a native activity named by class, the in-app shop
 * page or the web page, with androidopenaddress as the target. The two overloads share this flow
 * but number the open types differently, and only the advertisement form returns whether it went
 * ahead. Any exception, including malformed expand JSON, is caught and shown as the "敬请期待" toast.
 */
package com.ms.smart.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ms.smart.activity.CxWebActivity
import com.ms.smart.activity.NewShopActivity
import com.ms.smart.bean.AdvertisementBean
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.context.DataContext
import org.json.JSONObject

object JumpUtils {

    /**
     * Returns false only when checkAuthOpen refuses or the address is empty. An unknown opentype
     * or a caught exception still returns true.
     */
    fun jumpToAct(activity: Activity, menuItemBean: AdvertisementBean): Boolean {
        try {
            var realnameFlag = ""
            val expand = menuItemBean.expand
            if (!hasNull(expand)) {
                val jsonObject = JSONObject(expand)
                if (jsonObject.has("realnameFlag")) {
                    realnameFlag = jsonObject.getString("realnameFlag")
                }
                // Only a realnameFlag of exactly "1" triggers the check. A missing key leaves the
                // flag empty, so the check is skipped.
                if (!hasNull(realnameFlag) && "1" == realnameFlag) {
                    if (!checkAuthOpen(activity, false)) {
                        return false
                    }
                }
            }
            val androidopenaddress = menuItemBean.androidopenaddress
            if (hasNull(androidopenaddress)) {
                "敬请期待".toast()
                return false
            }
            when (menuItemBean.opentype) {
                "1" -> {
                    //原生
                    val intent = Intent()
                    val packageName = AppUtils.getAppPackageName(activity)
                    // The component is this app's package with androidopenaddress as the class
                    // name. If no package name is found, the intent has no component.
                    intent.component = if (packageName == null) null else
                        ComponentName(packageName, androidopenaddress)
                    activity.startActivity(intent)
                }
                "2" -> {
                    //appH5
                    val intent = Intent(activity, NewShopActivity::class.java)
                    intent.putExtra("url", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    activity.startActivity(intent)
                }
                "3" -> {
                    //webH5
                    val intent = Intent(activity, CxWebActivity::class.java)
                    intent.putExtra("info", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    // isKeepData is false on this path, and the menu overload sends no such extra.
                    intent.putExtra("isKeepData", false)
                    activity.startActivity(intent)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            "敬请期待".toast()
        }
        return true
    }

    /**
     * Same flow as above, but here opentype "1" is the shop page and "2" the native screen, and
     * the decision to block is made by checkAuthStatus.
     */
    fun jumpToAct(activity: Activity, menuItemBean: PagerMenuBean) {
        try {
            var realnameFlag = ""
            var abilityType = ""
            val expand = menuItemBean.expand
            if (!hasNull(expand)) {
                val jsonObject = JSONObject(expand)
                if (jsonObject.has("realnameFlag")) {
                    realnameFlag = jsonObject.getString("realnameFlag")
                }
                if (!hasNull(realnameFlag) && "1" == realnameFlag) {
                    // checkAuthStatus returns true when the user must be stopped, so true means
                    // return without jumping.
                    if (checkAuthStatus(activity)) {
                        return
                    }
                }
                // abilityType is read only when expand is present. It is passed on only to native
                // screens, as the "type" extra, and otherwise stays empty.
                if (jsonObject.has("abilityType")) {
                    abilityType = jsonObject.getString("abilityType")
                }
            }
            val androidopenaddress = menuItemBean.androidopenaddress
            if (hasNull(androidopenaddress)) {
                ToastUtils.showShortToast("敬请期待")
                return
            }
            when (menuItemBean.opentype) {
                "1" -> {
                    //appH5
                    val intent = Intent(activity, NewShopActivity::class.java)
                    intent.putExtra("url", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    activity.startActivity(intent)
                }
                "2" -> {
                    //原生
                    val intent = Intent()
                    val packageName = AppUtils.getAppPackageName(activity)
                    intent.component = if (packageName == null) null else
                        ComponentName(packageName, androidopenaddress)
                    intent.putExtra("type", abilityType)
                    activity.startActivity(intent)
                }
                "3" -> {
                    //webH5
                    val intent = Intent(activity, CxWebActivity::class.java)
                    intent.putExtra("info", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    activity.startActivity(intent)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShortToast("敬请期待")
        }
    }

    /**
     * Reads authStatus from DataContext. It shows a toast and answers true for status 6 or 7 (not
     * yet verified), 3 (rejected) or 5 (under review). Any other value, null included, lets the
     * jump go ahead.
     */
    private fun checkAuthStatus(context: Context?): Boolean {
        if ("6" == DataContext.getInstance().authStatus || "7" == DataContext.getInstance().authStatus) {
            Toast.makeText(context, "您尚未进行实名认证", Toast.LENGTH_SHORT).show()
            return true
        }
        if ("3" == DataContext.getInstance().authStatus) {
            Toast.makeText(context, "实名认证未通过,请重新认证", Toast.LENGTH_SHORT).show()
            return true
        }
        if ("5" == DataContext.getInstance().authStatus) {
            Toast.makeText(context, "实名认证正在审核中,请稍后再试", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }
}
