/*
 * Drives the account tab: it shows a masked phone number, a wallet total and a grouped menu list,
 * and routes taps to other screens after identity checks. Lifecycle hooks ask two presenters for
 * data: one for auth info, menus and wallet balance, one for the auth flow. Each answer comes back
 * through a view callback. refreshViewByData copies the auth answer into shared preferences and
 * DataContext, sets the report flag, and only then asks for menus and the balance. That order
 * matters because menu filtering reads the flag and DataContext. Menu XML becomes beans that are
 * filtered, grouped into rows by a JSON "group" key, and opened according to their opentype.
 */
package com.ms.smart.fragment.tab

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ms.smart.R
import com.ms.smart.activity.CxWebActivity
import com.ms.smart.activity.MainActivity
import com.ms.smart.activity.MyWalletActivity
import com.ms.smart.activity.NewShopActivity
import com.ms.smart.activity.OnlineContractActivity
import com.ms.smart.activity.ReportStateActivity
import com.ms.smart.activity.SimpleActivity
import com.ms.smart.activity.SupplementListActivity
import com.ms.smart.adapter.MineMenuListAdapter
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.config.TranCode
import com.ms.smart.context.DataContext
import com.ms.smart.context.InfoContext
import com.ms.smart.databinding.FragmentAccountBinding
import com.ms.smart.presenter.impl.AccountFragPresenterImpl
import com.ms.smart.presenter.inter.IAccountFragPresenter
import com.ms.smart.ryfzs.AutonymShowActivity
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.AppUtils
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.SPUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.checkAuthOpen
import com.ms.smart.util.checkFace
import com.ms.smart.view.BottomView.CustomQqView
import com.ms.smart.view.ContractDialog
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IAccountFragView
import com.ms.smart.viewInterface.IAuthFlowView
import com.ms.smart.viewInterface.IReferrerView
import com.ms.smart.viewInterface.IWalletView

import org.json.JSONObject

class AccountFragment : BaseDataBingDingFragment<FragmentAccountBinding>(), IAccountFragView,
    CustomQqView.OnQqClickListenner, IWalletView, IReferrerView , IAuthFlowView {

    private var menuListAdapter: MineMenuListAdapter? = null
    /**
     * Built lazily with this fragment as its view, so its results come back through this class's
     * IAccountFragView and IWalletView callbacks.
     */
    private val presenter: IAccountFragPresenter by lazy { AccountFragPresenterImpl(this) }
    private var mSpUtil: SPUtil? = null
    /**
     * A separate lazy presenter for the auth flow; its result arrives in setAuthData.
     */
    private val mPresenter: com.ms.smart.presenter.inter.IAuthFlowPresenter by lazy { com.ms.smart.presenter.impl.AuthFlowPresenterImpl(this) }

    private var mScanmersts: String? =""
    /**
     * Holds NEEDREPORT from the latest auth info. handlerItemWithHide reads it, so it must be set
     * before the menu list is built.
     */
    private var mReportStatus: String? =""
    private var creditcard :String? =null
    private var mersts:String? =""

    /**
     * The map is declared non-null, so the safe calls only guard at run time; a missing key stores
     * null in the field.
     */
    override fun setAuthData(map: MutableMap<String, String>) {
        creditcard =map?.get("CREDITCARD")
        mersts =map?.get("MERSTS")
        mScanmersts =map?.get("SCANMERSTS")
    }

    override fun getLayout(): Int {
        return R.layout.fragment_account
    }

    /**
     * Fragments switched by show/hide do not get onResume, so auth data is refreshed here as well
     * each time the tab becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden){
            mPresenter.getAuthFlow()
            presenter.refreshAuthInfo(false)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getAuthFlow()
        presenter.refreshAuthInfo(false)
    }

    /**
     * The first lazy load uses the full getAuthInfo, while later visits in onResume and
     * onHiddenChanged use refreshAuthInfo(false).
     */
    override fun onLazyInitView() {
        super.onLazyInitView()
        presenter.getAuthInfo()
        mPresenter.getAuthFlow()
    }

    override fun initData() {
        initView()

        ImmersionBar.with(this).titleBar(mBinding.tvTopMine).statusBarDarkFont(true).navigationBarEnable(false).init()

        menuListAdapter = MineMenuListAdapter()
        mBinding.menuRecyclerView.isFocusable = false
        mBinding.menuRecyclerView.adapter = menuListAdapter
        // checkFace gets queryFaceInfo as a callback. For the two identity menu titles, a false
        // result makes the click do nothing here; every other item goes straight to jumpToAct.
        menuListAdapter!!.onItemClick = {
            if ((it.title == "实名认证" || it.title == "报备进度") && !checkFace(context) { queryFaceInfo() }) {

            } else {
                jumpToAct(it)
            }
        }
        // Opens a preference store named "firstin" through SPUtil.
        mSpUtil = SPUtil(activity, "firstin")

        mPresenter.getAuthFlow()

        try {
            val phone = SharedPrefsUtil.getInstance().getPhone()

            if (!TextUtils.isEmpty(phone)) {
                // mask the middle digits of the phone number
                val stringBuilder = StringBuilder()
                // Indices 3 to 6 are replaced, so "13812345678" becomes "138****5678". A number
                // shorter than four digits is shown unchanged.
                for (i in phone.indices) {
                    var c = phone[i]
                    if (i > 2 && i < 7) {
                        c = '*'
                    }
                    stringBuilder.append(c)
                }
                mBinding.tvAccountContent.text = stringBuilder.toString()
            }
        } catch (e: Exception) {
            // If masking or binding throws, the raw number is shown with a label prefix instead of
            // the masked form.
            e.printStackTrace();
            val phone = SharedPrefsUtil.getInstance().getPhone()

            mBinding.tvAccountContent.text = "手机号:" + phone
        }
    }

    private fun initView() {
        mBinding.run {
            llHelp.clickDelay {
                    startActivity(Intent(mActivity, CxWebActivity::class.java).apply { putExtra("title", "帮助中心")
                        putExtra("info", TranCode.WebUrls.WEB_HELP_CENTER)})
            }
            rlReqSevice.clickDelay {
                startActivity(Intent(context, OnlineContractActivity::class.java))
            }
            viewNotify.clickDelay {
                // The message centre and the wallet open only when both checkFace and
                // checkAuthOpen pass. Otherwise the click is dropped.
                if (checkFace(context) { queryFaceInfo() } && checkAuthOpen(context)) {
                    startActivity(Intent(mActivity, CxWebActivity::class.java).apply { putExtra("title", "消息中心")
                        putExtra("info", TranCode.WebUrls.WEB_MESSAGE)})
                }
            }
            containerPhone.clickDelay {
                XPopup.Builder(context)
                    .asCustom(ContractDialog(requireContext(), InfoContext.getInstance().getTextPhone()))
                    .show()
            }
            viewAbout.clickDelay {
                val intent = Intent(mActivity, CxWebActivity::class.java)
                intent.putExtra("title", "关于我们")
                intent.putExtra("info", TranCode.WebUrls.WEB_VIEW_ABOUT+"?data=")
                startActivity(intent)
            }
            llWallet.clickDelay {
                if (checkFace(context) { queryFaceInfo() } && checkAuthOpen(context)) {
                    startActivity(Intent(mActivity, MyWalletActivity::class.java))
                }
            }
        }
    }

    fun queryFaceInfo(){
        // This cast throws if the fragment is hosted by any activity other than MainActivity.
        val ac = activity as MainActivity
        ac.queryFaceInfo()

    }

    /**
     * Receives auth info. STATUS is kept in two places: goRealNameAct reads the preference copy,
     * and handlerItemWithHide reads the DataContext copy.
     */
    override fun refreshViewByData(map: MutableMap<String, String>) {
        mBinding.run {
            SharedPrefsUtil.getInstance().putValue("sp_authState", map?.get("STATUS"))
            SharedPrefsUtil.getInstance().putValue("sp_need_face", map?.get("NEEDFACE"))
            var authState =map?.get("STATUS")
            DataContext.getInstance().setAuthStatus(authState)
            var  merstar =  map?.get("MERSTAR")
            var  corporateStatus =  map?.get("ENTERPRISESTATUS")
            var  actName =  map?.get("ACTNAM")
            DataContext.getInstance().setAccountName(actName)
            var  corporateIdentity =  map?.get("CORPORATEIDENTITY")

            DataContext.getInstance().setPersonID(corporateIdentity)

            // The shop name is shown only when STATUS is "0"; any other status, including null,
            // shows the unverified label.
            tvName.text = if ("0" == authState) {
                map?.get("SHOPNAME")

            } else {
                "未实名"
            }


            Log.d("---log---", "1111")
            if(!TextUtils.isEmpty(corporateStatus)){
                // toInt throws on a non-empty, non-numeric value, and nothing in this method
                // catches it.
                DataContext.getInstance().setCompanyStatus(corporateStatus!!.toInt())
            }
            if (!TextUtils.isEmpty(merstar)) {
                DataContext.getInstance().setLeval(merstar!!.toInt())
            }
            if(!TextUtils.isEmpty(corporateStatus)){
                DataContext.getInstance().setCompanyStatus(corporateStatus!!.toInt())
            }

            mReportStatus =map?.get("NEEDREPORT")
            SharedPrefsUtil.getInstance().putValue("sp_business_code", map?.get("BUSINESSCODE"))
            // The merchant id is written under two keys, and only when it is non-empty, so an
            // empty reply keeps the ids stored before.
            if (!TextUtils.isEmpty(map?.get("MERCHANTID"))) {
                SharedPrefsUtil.getInstance().putValue("MercId", map?.get("MERCHANTID"))
                SharedPrefsUtil.getInstance().putValue("CustomerId", map?.get("MERCHANTID"))
            }
            SharedPrefsUtil.getInstance().putValue("sp_shop_name", map?.get("SHOPNAME"))
            SharedPrefsUtil.getInstance().putValue("sp_business_license_ocr", map?.get("BUSINESSLICENSEOCR"))
            SharedPrefsUtil.getInstance().putValue("sp_small_micro_switch", map?.get("MERCHANT"))
            SharedPrefsUtil.getInstance().putValue("sp_enterprise_switch", map?.get("ENTERPRISE"))
            SharedPrefsUtil.getInstance().putValue("sp_add_store_switch", map?.get("ADDSTORESWITCH"))
            SharedPrefsUtil.getInstance().putValue("sp_change_store_switch", map?.get("CHANGESTORESWITCH"))
            SharedPrefsUtil.getInstance().putValue("sp_list_store_switch", map?.get("LISTSTORESWITCH"))
            SharedPrefsUtil.getInstance().putValue("sp_business_image_switch", map?.get("BUSINESSIMAGESWITCH"))


            SharedPrefsUtil.getInstance().putValue("sp_real_name", map?.get("ACTNAM"))
            SharedPrefsUtil.getInstance().putValue("sp_settle_bankcard_no", map?.get("BANKCARD"))
            SharedPrefsUtil.getInstance().putValue("sp_settle_bankcard_name", map?.get("BANKNAME"))
            SharedPrefsUtil.getInstance().putValue("sp_settle_reserved_phone", map?.get("RESERVEDPHONE"))
        }
        // Requested after mReportStatus and the DataContext auth status are updated, so the menu
        // filter in onMenuList sees the new values.
        presenter.getMineMenus()

        presenter.getWalletBalance()

    }

    override fun onMenuList(map: MutableMap<String, String>) {
        try {
            // Parses the XML in "result" into PagerMenuBean items under TRANDETAIL. Parse errors
            // are swallowed, which leaves the current menu as it was.
            var pagerBeans = XmlHelper.getInstance()!!.getList(PagerMenuBean::class.java, map?.get("result"), "TRANDETAIL")
            if(pagerBeans != null) {
                handlerMenuData(pagerBeans)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onWalletBalance(MsgDataJsonObj: MutableMap<String, String>?) {
        try {
            // A missing BALANCE or REFUNDBALANCE counts as "0". For example, 1200 and 300 are
            // added by AmountUtils.add and then passed through changeF2Y for display.
            var balance = MsgDataJsonObj?.let { it["BALANCE"] ?: "0" }
            var refundBalance = MsgDataJsonObj?.let { it["REFUNDBALANCE"] ?: "0" }
            var sumAmount = AmountUtils.add(balance, refundBalance)
            mBinding.tvPriceNum.text = "¥" + AmountUtils.changeF2Y(sumAmount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getUrlSuccess(id: String, url: String) {

    }

    override fun refreshComplete() {
    }

    override fun showRefreshing() {
    }

    /**
     * Builds adapter rows. Beans that are hidden, have no expand JSON, or have no "group" key are
     * skipped. Consecutive beans with the same group share a row, and an empty group gets a row to
     * itself. For example, the groups a, a, "", b give the rows [a, a], [""] and [b]. A group that
     * comes back after another group starts a new row.
     */
    private fun handlerMenuData(dbList: List<PagerMenuBean>) {
        val lastList = ArrayList<ArrayList<PagerMenuBean>>()
        var temList = ArrayList<PagerMenuBean>()
        var group = "-1"
         for (bean in dbList) {
            if(handlerItemWithHide(bean)){
                continue
            }
            if (TextUtils.isEmpty(bean.expand)) {
                continue
            }
            // JSONObject throws on malformed expand text. That exception leaves the method and is
            // caught by onMenuList's try, so no menu is set.
            val expandObj = JSONObject(bean.expand)
            if(!expandObj.has("group")){
                continue
            }
            val currentGroup = expandObj.getString("group")
            if (TextUtils.isEmpty(currentGroup)) {
                if (!temList.isEmpty()) {
                    lastList.add(temList)
                    temList = ArrayList()
                }
                temList.add(bean)
                lastList.add(temList)
                // Closing the row at once keeps a following bean from joining a single-item row.
                // Setting group to "" afterwards also means a second empty-group bean gets its own
                // row.
                temList = ArrayList()
            } else {
                if (group == currentGroup) {
                    temList.add(bean)
                } else {
                    if (!temList.isEmpty()) {
                        lastList.add(temList)
                        temList = ArrayList()
                    }
                    temList.add(bean)
                }
            }
            group = currentGroup
        }
        // Flushes the last open row, which the loop adds only when a different group follows.
        if (!temList.isEmpty()) lastList.add(temList)  //添加末位数据

        menuListAdapter!!.setNewData(lastList)
    }
    /**
     * Returns true only for the supplement item. It is hidden unless the account is verified (auth
     * status "0") and NEEDREPORT is non-empty and not "0". The item's opentype is forced to "4"
     * before that check, so jumpToAct routes it by title. Every other title returns false.
     */
    private fun handlerItemWithHide(bean: PagerMenuBean):Boolean{
        var title = bean.title
        var hideItem = false
        when(title) {
            "实名认证"-> {
            }
            "资质补充"-> {
                bean.opentype = "4"
                if (DataContext.getInstance().authStatus =="0" && !TextUtils.isEmpty(mReportStatus) && ("0" != mReportStatus)) {


                } else {
                    return true //需要隐藏
                }
            }
        }
        return hideItem
    }


    /**
     * A realnameFlag of "1" in the expand JSON requires both checkFace and checkAuthOpen to pass
     * before navigation. Any exception, such as bad JSON or a target that cannot be started, ends
     * in the same "coming soon" toast.
     */
    private fun jumpToAct(menuItemBean: PagerMenuBean) {
        try {
            val expand = menuItemBean.expand
            if (!TextUtils.isEmpty(expand)) {
                val expandObj = JSONObject(expand)
                var realnameFlag = ""
                if (expandObj.has("realnameFlag")) {
                    realnameFlag = expandObj.getString("realnameFlag")
                }

                if (!TextUtils.isEmpty(realnameFlag) && "1" == realnameFlag) {
                    if (!checkFace(context) { queryFaceInfo() } || !checkAuthOpen(context)) {
                        return
                    }
                }

            }

            val opentype = menuItemBean.opentype
            val androidopenaddress = menuItemBean.androidopenaddress

            // Type "4" is routed by title, so it needs no address. Any other type without an
            // address shows the "coming soon" toast.
            if ("4" != opentype && TextUtils.isEmpty(androidopenaddress)) {
                ToastUtils.showShortToast("敬请期待")
                return
            }
            // Types other than "1" to "4" fall through without doing anything.
            when (opentype) {
                "1"  //类进行跳转
                -> {
                    val intent = Intent()
                    // The address is treated as a class name inside this app's own package.
                    val comp = ComponentName(AppUtils.getAppPackageName(context), androidopenaddress)
                    intent.component = comp
                    startActivity(intent)
                }
                "2"  //H5 JS中进行跳转
                -> {
                    val intent = Intent(context, NewShopActivity::class.java)
                    intent.putExtra("url", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    startActivity(intent)
                }
                "3" -> {
                    //H5进行跳转
                    val intent3 = Intent(context, CxWebActivity::class.java)
                    intent3.putExtra("info", androidopenaddress)
                    intent3.putExtra("title", menuItemBean.title)
                    intent3.putExtra("isKeepData", false)
                    startActivity(intent3)
                }
                "4" -> if ("实名认证" == menuItemBean.title) {
                    goRealNameAct()
                } else if ("资质补充" == menuItemBean.title) {
                    startActivity(Intent(context, SupplementListActivity::class.java))
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShortToast("敬请期待")
        }
    }

    private fun goRealNameAct() {
        // Reads the STATUS value that refreshViewByData stored. Null or any status not listed
        // opens ReportStateActivity.
        val authStatusStr = SharedPrefsUtil.getInstance().getStringValue("sp_authState")
        when (authStatusStr) {
            "0" -> startActivity(Intent(context, AutonymShowActivity::class.java))
            "5", "2" -> DialogUtil.showCommonDialog(context, "您已经提交实名认证,请等待审核结果", false, true)
            "1" -> DialogUtil.showCommonDialog(context, "抱歉当前商户已关闭,请联系客服", false, true)
            "4" -> DialogUtil.showCommonDialog(context, "终端被冻结,请联系客服", false, true)
            else -> startActivity(Intent(context, ReportStateActivity::class.java))
        }
    }

    override fun onQqClick() {
        if (checkApkExist(mActivity, "com.tencent.mobileqq")) {
            // Opens a chat in the QQ app through its URI scheme. This is reached only when the
            // package check finds the app installed.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001" + "&version=1")))
        } else {
            Toast.makeText(mActivity, "本机未安装QQ应用", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns false for a null or empty name and when the package manager reports the package as
     * unknown.
     */
    fun checkApkExist(context: Context, packageName: String?): Boolean {
        if (packageName == null || "" == packageName)
            return false
        try {
            context.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    override fun referrerSuccess(map: MutableMap<String, String>) {
        // Opens SimpleActivity with EXTRA_FRAGMENT set to 5, which chooses what that activity
        // shows.
        startActivity(Intent(activity, SimpleActivity::class.java).apply { putExtra("EXTRA_FRAGMENT", 5) })
    }


}
