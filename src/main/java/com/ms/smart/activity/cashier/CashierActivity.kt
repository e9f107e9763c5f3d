/*
 * Runs a checkout screen that reads a PayTypeBean from the launching intent, shows the order
 * amount and its payment modes, and lets the user select exactly one mode before submitting. On
 * submit the chosen mode is sent down one of several paths: an account mode is checked against its
 * balance, the xinhuiPayBusiness h5 mode opens the Alipay app through a deep link, and the
 * remaining modes go to CashierViewModel.customUrl. The view model's answer arrives in
 * customUrlLiveData, which either starts the Alipay SDK or posts a success event. Success events
 * on the PAYTYPELIVEEVENTBUS channel end in resultPayStatus, which posts a JSON status on a second
 * bus channel and closes the screen.
 */
package com.ms.smart.activity.cashier

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.alipay.JPay
import com.ms.smart.bean.PayTypeBean
import com.ms.smart.bean.PayTypeLiveEventBean
import com.ms.smart.bean.PaymentMode
import com.ms.smart.context.DataContext
import com.ms.smart.databinding.ActivityCashierBinding
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.MacUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.WBH5FaceVerifySDK
import com.ms.smart.util.hasNull
import com.ms.smart.view.clickDelay
import com.priribex.baselib.base.BaseViewModelActivity
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class CashierActivity : BaseViewModelActivity<CashierViewModel, ActivityCashierBinding>(){

    override fun getLayout() = R.layout.activity_cashier

    override fun isHideTitleBar() = true

    override fun titleBarStr() = ""

    override fun initView() {
    }

    private val mAdapter by lazy { PayTypeAdapter() }
    /**
     * Filled once in initData from the intent extra; every later step reads the order number and
     * amount from its BODY.
     */
    private var payTypeBean:PayTypeBean?=null

    override fun initData() {
        // Only an alipayBusiness mode with paytype sdk starts the Alipay SDK with BODY.payInfo;
        // any other response is posted at once as a success with code "0".
        mViewModel.customUrlLiveData.observe(this) {
            try {
                if (it.channelId == "alipayBusiness" && it.paytype=="sdk"){
                    JPay.getIntance(this).toAliPay(it?.BODY?.payInfo,object : JPay.AliPayListener {
                        override fun onPaySuccess() {
                            LiveEventBus.get<PayTypeLiveEventBean>(PAYTYPELIVEEVENTBUS).post(PayTypeLiveEventBean().apply {
                                isSuccess = true
                                code = "0"
                            })
                        }
                        override fun onPayError(error_code: Int, message: String?) {
                            ToastUtils.showShortToast("支付失败，请选择其他支付方式")
                        }

                        override fun onPayCancel() {
                            ToastUtils.showShortToast("用户取消支付")
                        }
                    })
                }else{
                    LiveEventBus.get<PayTypeLiveEventBean>(PAYTYPELIVEEVENTBUS).post(PayTypeLiveEventBean().apply {
                        isSuccess = true
                        code = "0"
                    })
                }
            }catch (e:Exception){

            }
        }

        mBinding.titleView.run {
            init(this@CashierActivity,"支付方式")
        }
        // For code "0", resultPayStatus is passed as the callback of the confirmation dialog; for
        // any other code it runs directly.
        LiveEventBus.get(PAYTYPELIVEEVENTBUS, PayTypeLiveEventBean::class.java).observe(this) { payTypeeleEventBean->
            try {
                if (payTypeeleEventBean.code=="0"){
                    showDialog("支付成功，请前往订单页面进行查看该订单信息"){
                        resultPayStatus(payTypeeleEventBean.isSuccess)
                    }
                }else{
                    resultPayStatus(payTypeeleEventBean.isSuccess)
                }
            }catch (e:Exception){

            }
        }
        // When the extra is missing, setup stops here, so the adapter is never attached and the
        // submit button gets no click handler.
        payTypeBean = intent.getSerializableExtra(PAY_TYPE_PARAM) as PayTypeBean?
        if (payTypeBean==null){
            ToastUtils.showShortToast("订单信息extras为null,请退出当前界面重试")
            return
        }
        // trancash is treated as a whole amount in hundredths, so "12345" is shown as "¥123.45".
        mBinding.tvPrice.text = "¥${currencyFormat(payTypeBean?.BODY?.trancash)}"
        payTypeBean?.BODY?.paymentModeList?.let {
            mAdapter.setNewData(it.toMutableList())
        }
        mBinding.recyclerView.adapter = mAdapter
        // The tapped item flips its selection and all others are cleared. return@forEach only ends
        // the current iteration, so items after the tapped one are still reset.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEach {
                if (it ==  mAdapter.getItem(position)){
                    it.isSelect = !it.isSelect
                    return@forEach
                }else{
                    it.isSelect= false
                }
            }
            mAdapter.notifyDataSetChanged()
        }

        mBinding.tvSubmit.clickDelay {
            try {
                // Holds the whole selected PaymentMode, not just its id; with nothing selected the
                // click stops after a toast.
                var channelId = mAdapter.data.find { it.isSelect }?:run {
                    ToastUtils.showShortToast("请选择支付方式")
                    return@clickDelay
                }
                if (channelId.channelId == "offline" && channelId.paytype=="offline"){
                    if (channelId.otherParam.hasNull()){
                        ToastUtils.showShortToast("otherParam为null，未配置")
                        return@clickDelay
                    }
                    channelId.otherParam.getMap()?.apply {
                        this["trancash"] = payTypeBean?.BODY?.trancash!!
                        this["tranCode"] = channelId.tranCode
                        this["paytype"] = channelId.paytype
                        this["channelId"] = channelId.channelId
                        this["orderno"] = payTypeBean?.BODY?.orderno!!
                    }
                    return@clickDelay
                }
                if (channelId.channelId == "account" && channelId.paytype=="account"){
                    var map = channelId.otherParam.getMap()
                    // Both values are compared as Long in the same units. For example, balance
                    // 5000 against trancash 12345 is refused. A non-numeric balance throws and is
                    // reported by the catch below. A sufficient balance falls through to
                    // customUrl.
                    var balanceMoney = map?.get("balance").toString().toLong()
                    var trancashMoney = payTypeBean?.BODY?.trancash?.toLong()
                    if (balanceMoney < trancashMoney!!){
                        ToastUtils.showShortToast("您的账户余额不足，无法完成支付")
                        return@clickDelay
                    }
                }
                if (channelId.channelId == "xinhuiPayBusiness" && channelId.paytype=="h5"){
                    if (!isAliPayInstalled()){
                        ToastUtils.showShortToast("请安装支付宝APP")
                        return@clickDelay
                    }
                    var paramMap = channelId.otherParam.getMap()
                    var i = Intent("android.intent.action.VIEW")
                    var m = HashMap<String,Any?>()
                    m["address"] = MacUtil.getIPAddress(true)
                    m["channelId"] = channelId.channelId
                    m["orderno"] = payTypeBean?.BODY?.orderno
                    m["trancash"] = payTypeBean?.BODY?.trancash
                    m["paytype"] = channelId.paytype
                    m["currentId"] = SharedPrefsUtil.instance.mercId
                    m["MAC"] = MacUtil.getMac(this@CashierActivity)
                    m["TOKEN"] = DataContext.getInstance().appToken
                    // Disabling HTML escaping keeps characters such as = and & literal in the
                    // JSON. The JSON is then hex-encoded and carried as the OAuth state parameter.
                    var gson = GsonBuilder().disableHtmlEscaping().create()
                    var mainStr = gson.toJson(m)
                    val paramMapStr = WBH5FaceVerifySDK.str2HexStr(mainStr)
                    // appId and url come from the mode's otherParam. The redirect URI is encoded
                    // once and then the whole authorize URL is encoded again as the url query
                    // value, so the redirect URI ends up encoded twice.
                    i.data =  Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode("https://openauth.alipay.com/oauth2/publicAppAuthorize.htm?app_id=${paramMap?.get("appId")}&scope=auth_base&state=${paramMapStr}&redirect_uri=${URLEncoder.encode("${paramMap?.run { get("url") }}", "UTF-8")}", "UTF-8"))
                    i.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
                    // Restricting the intent to the Alipay package matches the isAliPayInstalled
                    // check made above.
                    i.`package` =  "com.eg.android.AlipayGphone"
                    startActivity(i)
                    return@clickDelay
                }
                // All other modes, including an account mode that passed the balance check, go
                // through the view model. A missing orderno or trancash throws here, and its text
                // is shown by the catch.
                mViewModel.customUrl(channelId.tranCode,channelId.channelId,payTypeBean?.BODY?.orderno!!,payTypeBean?.BODY?.trancash!!,channelId.paytype,channelId.otherParam,"")
                return@clickDelay
            }catch (e:Exception){
                ToastUtils.showShortToast(e.toString())

            }
        }
    }

    /**
     * Binds each PaymentMode row and shows the selection state from isSelect, which the click
     * listener in initData changes.
     */
    inner class PayTypeAdapter : BaseAdapter<PaymentMode>(R.layout.adapter_paytype_layout, ArrayList()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder,
                                             viewType: Int) {
            //绑定 DataBinding
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: PaymentMode) {
            try {
                helper.setText(R.id.tv_note,item.content)
                if (item.channelId=="account" && item.paytype == "account"){
                    // For the account mode the balance goes through currencyFormat, so a balance
                    // of 5000 appears as "(剩余¥50.00)" after the name.
                    var txt =  item.otherParam.getMap().let {
                        "${item.channelName}(剩余¥${currencyFormat(it?.get("balance").toString())})"
                    }
                    helper.setText(R.id.tv_name,txt)
                }else{
                    helper.setText(R.id.tv_name,item.channelName)
                }
                var iv = helper.getView<ImageView>(R.id.iv_icon)
                GlideEngine.createGlideEngine()
                    .loadImage(this@CashierActivity, item.pic, iv)
                var iv_select = helper.getView<ImageView>(R.id.iv_select)
                iv_select?.isSelected = item.isSelect
            }catch (e:Exception){

            }

        }
    }

    /**
     * Re-parses the JSON text on every call and copies only the top-level keys, so nested values
     * stay JSONObject or JSONArray. Text that is not a JSON object returns null.
     */
    fun String.getMap(): HashMap<String, Any>? {
        try {
            val jsonObject = JSONObject(this)
            val keys: Iterator<String> = jsonObject.keys()
            val valueMap = hashMapOf<String, Any>()
            while (keys.hasNext()) {
                // 获取 key
                val key = keys.next()
                // 获取对应的 value
                val info = jsonObject.get(key) as Any
                valueMap[key] = info
            }
            return valueMap
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * 回调用户支付状态
     */
    private fun resultPayStatus(isSuccess:Boolean){
        try {
            // PaymentStatus is "1" on success and "0" otherwise; orderOn is null if the bean never
            // loaded.
            val bundle = hashMapOf<String,String?>().apply {
                put("PaymentStatus", if (isSuccess) "1" else "0")
                put("forwardType", "h5")
                put("paymentType", "2")
                put("orderOn", payTypeBean?.BODY?.orderno)
            }
            // The map is serialized to a JSON string before posting, and the screen closes only
            // after the post.
            LiveEventBus.get<String>("CheckoutCounterLiveEventBus").post(Gson().toJson(bundle))
            finish()
        }catch (e:Exception){
        }
    }

    fun currencyFormat(amount: String?) = try {
        // Divides by 100 and rounds half up to two places, so "12345" gives "123.45" and "5" gives
        // "0.05". A null or non-numeric input throws and yields "0.00".
        BigDecimal(amount).divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }catch (e:Exception){
        "0.00"
    }

    private fun isAliPayInstalled(): Boolean {
        //判断是否安装了支付宝
        val uri = Uri.parse("alipays://platformapi/startApp")
        val it = Intent(Intent.ACTION_VIEW, uri)
        // Asks the package manager whether any activity handles the alipays scheme; a null result
        // means none.
        val componentName = it.resolveActivity(packageManager)
        return componentName != null
    }
}
