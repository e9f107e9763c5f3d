package com.cyvelix.init

import android.app.Activity
import android.content.Intent
import android.widget.Toast

/**
 * 客服系统入口: 打开帮助中心、意见反馈、反馈记录和在线客服界面。
 * 界面按类名打开, 未在清单中声明的界面给出提示。
 */
object CYVELIXConfig {

    private const val PACKAGE = "com.valvavia.cyvelix."

    fun startHelpCenterActivity(activity: Activity, type: Int) {
        start(activity, "HelpCenterTypeChildActivity", Intent())
    }

    fun startFeedBackActivity(activity: Activity) {
        start(activity, "FeedBackActivity", Intent())
    }

    fun startFeedBackListActivity(activity: Activity) {
        start(activity, "LookFeedBackActivity", Intent())
    }

    fun startZaldaRixActivity(activity: Activity) {
        start(activity, "ZaldaRixActivity", Intent())
    }

    /** 界面销毁时调用; 没有需要释放的连接 */
    fun releaseResource() {
    }

    private fun start(activity: Activity, name: String, intent: Intent) {
        intent.setClassName(activity, PACKAGE + name)
        if (intent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, "该服务暂未开通", Toast.LENGTH_SHORT).show()
            return
        }
        activity.startActivity(intent)
    }
}
