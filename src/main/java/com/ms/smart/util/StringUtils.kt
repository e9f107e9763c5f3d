/*
 * Extension and top-level helpers that validate, mask and null-fill strings, plus two gate checks
 * that read stored flags from SharedPrefsUtil. Each validator compiles its regex on every call and
 * matches the whole receiver. The password checks reuse isNum and isChar to reject input that is
 * all digits or all lowercase letters. The masking helpers check hasNull first, so null or empty
 * input gives an empty string. checkAuthOpen and checkFace return whether the caller may go on,
 * and show a DialogUtil dialog when it may not.
 */
package com.ms.smart.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ms.smart.activity.ReportStateActivity
import com.ms.smart.base.BaseApplication
import java.util.regex.Pattern

/**
 * 验证手机号
 */
fun String.isPhoneNum(): Boolean {
    // Requires exactly 11 digits, a three-digit prefix from the listed groups followed by eight
    // more, so "13812345678" matches.
    val p = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9]))\\d{8}$");
    var m = p.matcher(this)
    return m.matches()
}

/**
 * 判断字符串是否全为数字
 */
fun String.isNum(): Boolean {
    // The star quantifier also accepts the empty string, so "" counts as all digits.
    val p = Pattern.compile("^[0-9]*$");
    var m = p.matcher(this)
    return m.matches()
}


/**
 * 截取银行卡后四位
 */
fun String?.formatCardEnd4(): String {
    if (hasNull()) {
        return ""
    }
    // Results: null or empty gives "", fewer than 8 chars gives the error text, otherwise the last
    // four, so "6222021234567890" gives "7890".
    val length = this?.length ?: 0
    return if (length < 8) {
        "银行卡号有误"
    } else {
        "${this?.substring(length - 4)}"
    }
}

/**
 * 判断字符串是否全为小写字母
 */
fun String.isChar(): Boolean {
    val p = Pattern.compile("^[a-z]+\$");
    var m = p.matcher(this)
    return m.matches()
}

/**
 * 验证登录密码*
 */
fun String.isPassRight(): Boolean {
    val length = this.length
    // Length must be 8 to 20: "abcdefgh" fails because it is all lowercase, while "abcd1234"
    // passes.
    return if (8 <= length && length < 21 && !isNum() && !isChar()) true else false;
}


/**
 * 验证密码(6-20位,不能全为数字或全为小写字母)
 */
fun String.isPassRight1(): Boolean {
    var length = this.length
    return if (6 <= length && length < 21 && !isNum() && !isChar()) true else false
}


/**
 * 获取字符串
 * @param id 资源ID
 */
fun getString(id: Int): String {
    return BaseApplication.getContext().getString(id)
}


/**
 * 银行卡号加密
 */
fun String.encryptionCardNum(): String {

    val s = this
    // Keeps the first six and last four chars and stars the rest, so a 16-char number gets six
    // stars; input of 10 chars or fewer comes back unchanged.
    if (this.length <= 10) {
        return s
    }

    val num = s.length
    val frist = s.substring(0, 6)
    val lastFour = s.substring(num - 4)
    val star = StringBuilder()
    for (i in 0 until num - 10) {
        star.append("*")
    }
    return frist + star + lastFour
}

fun String?.hasNull() = TextUtils.isEmpty(this)

/**
 * 参数均不为null时执行block,否则返回null
 */
fun <R> notNull(vararg args: Any?, block: (() -> R)): R? =
    if (args.filterNotNull().size == args.size) block() else null

/**
 * 手机号加*
 */
fun String?.formatPhone(): String {
    if (hasNull()) {
        return ""
    }
    var sb = ""
    // Only a valid phone number is masked, and anything else returns an empty string. Indices 3 to
    // 6 become stars, so "13812345678" becomes "138****5678".
    if (this!!.isPhoneNum()) {
        val length = this.length
        for (index in 0 until length) {
            val c = this[index]
            if (3 <= index && index < 7) {
                sb += "*"
            } else {
                sb += "$c"
            }
        }
    }
    return sb
}

fun String?.value(): String {
    return takeIf { it != null && it.isNotEmpty() } ?: "--"
}

/**
 * 判空填充
 */
fun String?.trimNull(): String {
    if (takeIf { it != null && it.isNotEmpty() } == null) {
        return ""
    }
    return this!!
}


/**
 * 去除字符串中所有空格
 */
fun String?.trimSpaces(): String? {
    if (this == null) {
        return null
    }
    val sb = StringBuilder()
    // Char.isWhitespace drops tabs and newlines as well as spaces.
    for (ch in this) {
        if (!ch.isWhitespace()) {
            sb.append(ch)
        }
    }
    return sb.toString()
}

/**
 * 判断实名 认证
 */
fun checkAuthOpen(context: Context?, jump: Boolean = true): Boolean {
    // A null context skips every dialog and returns false. Only state "0" returns true; any other
    // value shows a dialog, and for "3" or an unknown value that dialog can open
    // ReportStateActivity when jump is true.
    context?.let {
        when (SharedPrefsUtil.getInstance().getStringValue("sp_authState")) {
            "0" -> return true
            "1" -> {
                DialogUtil.showCommonDialog(context, "抱歉当前商户已关闭,请联系客服", isShowTitle = true)
            }
            "2" -> {
                DialogUtil.showCommonDialog(context, "您已经提交实名认证,请等待审核结果", isShowTitle = true)
            }
            "3" -> {
                DialogUtil.showCommonDialog(context, "实名审核被驳回，请您重新提交资料") {
                    if (jump) {
                        context.startActivity(Intent(it, ReportStateActivity::class.java))
                    }
                }
            }
            "4" -> {
                DialogUtil.showCommonDialog(context, "终端被冻结,请联系客服", isShowTitle = true)
            }
            "5" -> {
                DialogUtil.showCommonDialog(context, "您已经提交实名认证,请等待审核结果", isShowTitle = true)
            }
            else -> {
                DialogUtil.showCommonDialog(context, "您尚未进行认证，请尽快提交实名资料") {
                    if (jump) {
                        context.startActivity(Intent(it, ReportStateActivity::class.java))
                    }
                }
            }
        }
    }
    return false
}

/**
 * 判断活体 认证
 */
fun checkFace(context: Context?, callback: (() -> Unit)? = null): Boolean {
    context?.let {
        var isNeedFace = SharedPrefsUtil.getInstance().getStringValue("sp_need_face")
        // Only the value "1" blocks: it returns false and runs callback from the dialog. A null
        // context returns true.
        return if (isNeedFace == "1") {
            DialogUtil.showCommonDialog(context, "请完成活体补录", isShowContent = false, isShowTitle = true) {
                callback?.invoke()
            }
            false
        } else {
            true
        }
    }

    return true
}


/**
 * 吐司参数
 */
fun String?.toast() {
    if (TextUtils.isEmpty(this)) {
        return
    } else {
        ToastUtils.showShortToast(this)
    }

}
