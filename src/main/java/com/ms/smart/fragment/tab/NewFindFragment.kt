/*
 * Runs a home tab fragment. On setup it asks for location, requests four item lists and the home
 * statistics from NewFindPresenter, and wires clicks to activities. Each list reply fills one part
 * of the screen: the menu grid, the value-added list, the scrolling welfare text or the image
 * banner. getMyInfo runs on every resume; its reply caches merchant fields in SharedPrefsUtil and
 * in four fields, prunes the menu and then requests the notice. Every notice path ends in
 * showTipsDialog, which shows at most one of three confirm dialogs per pass, and most of their
 * buttons call the chain again.
 */
package com.ms.smart.fragment.tab

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ms.smart.R
import com.ms.smart.activity.AddressActivity
import com.ms.smart.activity.CardModifyActivity
import com.ms.smart.activity.CxWebActivity
import com.ms.smart.activity.MainActivity
import com.ms.smart.activity.MerchantListActivity
import com.ms.smart.activity.NewShopActivity
import com.ms.smart.activity.NoticeListActivity
import com.ms.smart.activity.SupplementListActivity
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.adapter.MakeBankAdapter
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.CityBean
import com.ms.smart.bean.DataBean
import com.ms.smart.bean.HomeMerDtoBean
import com.ms.smart.bean.PagerMenuBean
import com.ms.smart.bean.PushNoticeBean
import com.ms.smart.contract.NewFindContract
import com.ms.smart.contract.SignPictureContract
import com.ms.smart.databinding.ActivityNewFindFragmentBinding
import com.ms.smart.databinding.AdapterNewFindLayoutBinding
import com.ms.smart.presenter.NewFindPresenter
import com.ms.smart.presenter.SignPicturePresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.AppUtils
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.PushMsgDialogUtils
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.checkAuthOpen
import com.ms.smart.util.checkFace
import com.ms.smart.util.hasNull
import com.ms.smart.view.clickDelay
import com.permissionx.guolindev.PermissionX
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import org.json.JSONObject

/**
 * Serves as the view for both NewFindPresenter and SignPicturePresenter, so all screen updates
 * happen in their callbacks. mBinding is always reached through null-safe calls, so a callback
 * that arrives with no binding changes nothing on screen.
 */
class NewFindFragment : BaseDataBingDingFragment<ActivityNewFindFragmentBinding>(), NewFindContract.MyView, SignPictureContract.View {
    /**
     * Lazily created and shared by initData, getAdvertisementMsgSuccess and getMyInfoSuccess; the
     * last one edits the adapter's data list in place.
     */
    private val newFindAdapter: NewFindAdapter by lazy {
        NewFindAdapter()
    }

    private val presenter: NewFindContract.MyPresenter by lazy {
        NewFindPresenter(this)
    }
    private val signPicturePresenter: SignPictureContract.Presenter by lazy {
        SignPicturePresenter(this)
    }

    /**
     * Casts the host activity to MainActivity without a check, so any other host throws here. It
     * is passed as the callback to checkFace and is also called by the face menu item and the
     * live-face dialog.
     */
    fun queryFaceInfo() {
        (activity as MainActivity).queryFaceInfo()
    }

    override fun initData() {
        // Posts getLocation 500 ms later on the main looper, so it runs after the rest of initData
        // has finished.
        Handler(Looper.getMainLooper()).postDelayed({ getLocation() }, 500)
        ImmersionBar.with(this).run {
            titleBar(mBinding?.llTop)
            statusBarDarkFont(false)
            navigationBarEnable(false)
            init()
        }
        // A city posted under "update_coordinate_success" replaces the address text; the observer
        // is tied to this fragment's lifecycle.
        LiveEventBus.get<CityBean>("update_coordinate_success").observe(this) {
            mBinding?.tvAddress?.apply { text = it.city }
        }
        // All four list requests go through getAdvertisementMsg, and the code string comes back as
        // TRANCODE to choose which view the list fills.
        presenter.run {
            getAdvertisementMsg("getHomePageMenus")
            getAdvertisementMsg("getValaddItems")
            getAdvertisementMsg("getWelfare")
            getAdvertisementMsg("userDiscovery")
            homeInfo()
        }
        mBinding?.let {
            // The merchant list opens only if checkFace and then checkAuthOpen both return true;
            // because of the short-circuit &&, checkAuthOpen is not called when checkFace fails.
            clickDelay(it.tvShopName) {
                if (checkFace(context, callback = {
                        queryFaceInfo()
                    }) && checkAuthOpen(context)) {
                    val intent = Intent(context, MerchantListActivity::class.java)
                    intent.putExtra("title", it.tvShopName.text.toString())
                    startActivity(intent)
                }
            }
            clickDelay(it.tvAddress) {
                startActivity(Intent(context, AddressActivity::class.java))
            }
            clickDelay(it.llNotice) {
                startActivity(Intent(context, NoticeListActivity::class.java))
            }
            it.recyclerView.adapter = newFindAdapter
            // A menu tap passes the clicked PagerMenuBean to jumpToAct.
            newFindAdapter.setOnItemClickListener { _, _, i ->
                val menuItemBean = newFindAdapter.getItem(i)
                jumpToAct(menuItemBean)
            }
        }
    }

    /**
     * Reads the city directly only when both fine and coarse location are already granted.
     * Otherwise MainActivity's dialog asks first, and PermissionX requests both only after the
     * user confirms. The full location object is kept as the view's tag next to the locality text.
     */
    private fun getLocation() {
        if (PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionX.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            GetGPSUtil.getInstance().getLocalityCity(context)?.let {
                mBinding?.tvAddress?.apply {
                    text = it.locality
                    tag = it
                }
            }
        } else {
            (activity as MainActivity).showDialog("开启定位获取更好的服务，是否开启？") {
                PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).request { allGranted, _, _ ->
                    if (allGranted) {
                        GetGPSUtil.getInstance().getLocalityCity(context)?.let {
                            mBinding?.tvAddress?.apply {
                                text = it.locality
                                tag = it
                            }
                        }
                    } else {
                        // If either permission is denied, only a toast is shown and the address
                        // text stays as it was.
                        ToastUtils.showShortToast("服务被禁止，请前往APP管理界面开启定位权限")
                    }
                }
            }
        }
    }

    /**
     * Routes a menu, value-added or banner item by opentype. "2" starts a class in this app's
     * package by name, "1" opens NewShopActivity with the address as url, "3" opens CxWebActivity
     * with it as info, and "4" acts only for the item titled "活体补录". Any exception, including
     * malformed expand JSON or a failing startActivity, ends in the same "敬请期待" toast.
     */
    private fun jumpToAct(menuItemBean: PagerMenuBean) {
        try {
            val expand = menuItemBean.expand
            var abilityType = ""
            // expand is optional JSON. If realnameFlag is "1", the item is blocked unless both
            // checks pass; for example {"realnameFlag":"1","abilityType":"x"} with face not done
            // returns here without navigating. abilityType is sent on only for opentype "2".
            if (!expand.hasNull()) {
                JSONObject(expand).run {
                    val realnameFlag = if (has("realnameFlag")) getString("realnameFlag") else ""
                    if (!realnameFlag.hasNull() && realnameFlag == "1" && (!checkFace(context, callback = {
                                queryFaceInfo()
                            }) || !checkAuthOpen(context))) return
                    if (has("abilityType")) abilityType = getString("abilityType")
                }
            }
            val opentype = menuItemBean.opentype
            val androidopenaddress = menuItemBean.androidopenaddress
            // Every type except "4" needs an address; for example opentype "1" with an empty
            // androidopenaddress shows the toast and stops.
            if ("4" != opentype && TextUtils.isEmpty(androidopenaddress)) {
                ToastUtils.showShortToast("敬请期待")
                return
            }
            if (menuItemBean.opentype == "2") {
                val intent = Intent()
                val appPackageName = AppUtils.getAppPackageName(context)
                // When the package name is null, the component is left null.
                intent.component = appPackageName?.let {
                    ComponentName(it, androidopenaddress)
                }
                intent.putExtra("type", abilityType)
                startActivity(intent)
            } else if (menuItemBean.opentype == "1") {
                //打开子页面
                val intent = Intent(context, NewShopActivity::class.java)
                intent.putExtra("url", androidopenaddress)
                intent.putExtra("title", menuItemBean.title)
                startActivity(intent)
            } else if (menuItemBean.opentype == "3") {
                val intent = Intent(context, CxWebActivity::class.java)
                intent.putExtra("info", androidopenaddress)
                intent.putExtra("title", menuItemBean.title)
                startActivity(intent)
            } else if (menuItemBean.opentype == "4") {
                if ("活体补录" == menuItemBean.title) {
                    queryFaceInfo()
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShortToast("敬请期待")
        }
    }

    /**
     * The banner follows the fragment lifecycle: it starts in onStart, stops in onStop and is
     * destroyed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding?.banner?.destroy()
    }

    override fun onStart() {
        super.onStart()
        mBinding?.banner?.start()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the user info again each time the fragment resumes, so the cached prefs and the
        // menu pruning follow the latest reply.
        presenter.getMyInfo()
    }

    override fun onStop() {
        super.onStop()
        mBinding?.banner?.stop()
    }

    override fun getAdvertisementMsgSuccess(TRANCODE: String, map: Map<String, String>) {
        val result = map["result"]
        // For all four codes, the result XML is parsed into PagerMenuBean items read from the
        // TRANDETAIL elements.
        val list = XmlHelper.getInstance().getList(PagerMenuBean::class.java, result, "TRANDETAIL")
        when (TRANCODE) {
            "getHomePageMenus" -> {
                // Pruning happens here only if getMyInfoSuccess has already run, because it sets
                // mNeedFace to a non-null value. If it has not, the full list is shown and
                // getMyInfoSuccess prunes it later, so the result is the same in either order.
                // "门店列表" is removed unless LISTSTORESWITCH was "1", and "活体补录" unless NEEDFACE was
                // "1".
                if (mNeedFace != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        if (bean.title == "门店列表" && mListStoreSwitch != "1") {
                            iterator.remove()
                        }
                        if (bean.title == "活体补录" && mNeedFace != "1") {
                            iterator.remove()
                        }
                    }
                }
                newFindAdapter.setNewData(list)
            }

            "getValaddItems" -> mBinding?.bankRecycler?.run {
                // Each reply builds a new MakeBankAdapter; its click listener indexes that
                // adapter's own data.
                val makeBankAdapter = MakeBankAdapter()
                adapter = makeBankAdapter
                makeBankAdapter.setNewData(list)
                makeBankAdapter.setOnItemClickListener { _, _, i ->
                    jumpToAct(makeBankAdapter.data[i])
                }
            }

            "getWelfare" -> {
                // Only the titles are kept, and a tap on any line opens NoticeListActivity
                // whatever its position.
                val arrayList = arrayListOf<String>()
                list.forEach {
                    arrayList.add(it.title)
                }
                mBinding?.mnv?.run {
                    setList(arrayList)
                    setOnItemClickListener { _ ->
                        startActivity(Intent(this@NewFindFragment.context, NoticeListActivity::class.java))
                    }
                }
            }

            "userDiscovery" -> {
                // Only image URLs are kept, in list order, so a banner position i maps back to
                // list[i] in the click listener below.
                val arrayList = arrayListOf<String>()
                list.forEach {
                    arrayList.add(it.imageurl)
                }
                mBinding?.banner?.apply {
                    adapter = object : BannerImageAdapter<String>(arrayList) {
                        override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                            // FIT_XY stretches each image to the banner's bounds.
                            holder?.imageView?.scaleType = ImageView.ScaleType.FIT_XY
                            val requestOptions = RequestOptions()
                                .transform(MultiTransformation(RoundedCorners(30)))
                            // holder!! throws if the banner passes a null holder; banner_default
                            // is used both while loading and on error.
                            Glide.with(holder!!.itemView)
                                .load(data)
                                .placeholder(R.drawable.banner_default)
                                .error(R.drawable.banner_default)
                                .into(holder.imageView)
                        }
                    }
                }
                mBinding?.banner?.setBannerGalleryEffect(17, 15)
                mBinding?.banner?.setOnBannerListener { _, i ->
                    jumpToAct(list[i])
                }
                // onStart may have run before this reply arrived, so the banner is started again
                // once it has an adapter.
                mBinding?.banner?.start()
            }
        }
    }

    /**
     * All four are null until getMyInfoSuccess runs. After that, mNeedFace and mListStoreSwitch
     * become "" when their key is missing, while mReportStatus and mSettlementStatus stay null.
     */
    private var mNeedFace: String? = null
    private var mListStoreSwitch: String? = null
    private var mReportStatus: String? = null
    private var mSettlementStatus: String? = null

    /**
     * STATUS is stored as sp_authState, which showTipsDialog reads back. MercId and CustomerId are
     * overwritten only when MERCHANTID is non-empty, so an empty value keeps the earlier id.
     */
    override fun getMyInfoSuccess(map: Map<String, String>) {
        SharedPrefsUtil.getInstance().run {
            putValue("sp_authState", map["STATUS"])
            putValue("sp_need_face", map["NEEDFACE"])
        }
        mNeedFace = map["NEEDFACE"] ?: ""
        mListStoreSwitch = map["LISTSTORESWITCH"] ?: ""
        mReportStatus = map["NEEDREPORT"]
        mSettlementStatus = map["SETTLEMENTSTATUS"]
        // INVISIBLE rather than GONE keeps the shop-name row's space in the layout.
        mBinding?.llShopName?.setVisibility(if (map["SHOPNAME"].hasNull()) View.INVISIBLE else View.VISIBLE)
        mBinding?.tvShopName?.text = map["SHOPNAME"]
        SharedPrefsUtil.getInstance().run {
            putValue("sp_business_code", map["BUSINESSCODE"])
            if (!map["MERCHANTID"].hasNull()) {
                putValue("MercId", map["MERCHANTID"])
                putValue("CustomerId", map["MERCHANTID"])
            }
            putValue("sp_shop_name", map["SHOPNAME"])
            putValue("sp_business_license_ocr", map["BUSINESSLICENSEOCR"])
            putValue("sp_small_micro_switch", map["MERCHANT"])
            putValue("sp_enterprise_switch", map["ENTERPRISE"])
            putValue("sp_add_store_switch", map["ADDSTORESWITCH"])
            putValue("sp_change_store_switch", map["CHANGESTORESWITCH"])
            putValue("sp_list_store_switch", map["LISTSTORESWITCH"])
            putValue("sp_business_image_switch", map["BUSINESSIMAGESWITCH"])
            putValue("sp_real_name", map["ACTNAM"])
            putValue("sp_settle_bankcard_no", map["BANKCARD"])
            putValue("sp_settle_bankcard_name", map["BANKNAME"])
            putValue("sp_settle_reserved_phone", map["RESERVEDPHONE"])
        }
        // The notice is requested only after the fields above are set, because every notice
        // callback ends in showTipsDialog, which reads them.
        presenter.getNotice()
        // Prunes the menu already on screen in place, using the same rules as the getHomePageMenus
        // branch, then redraws the whole list.
        val iterator = newFindAdapter.data.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.title == "门店列表" && mListStoreSwitch != "1") {
                iterator.remove()
            }
            if (bean.title == "活体补录" && mNeedFace != "1") {
                iterator.remove()
            }
        }
        newFindAdapter.notifyDataSetChanged()
    }

    override fun homeInfoSuccess(map: Map<String, String>) {
        val merDtoBean = XmlHelper.getInstance().getObject(HomeMerDtoBean::class.java, map["result"], "homeMerDto")
        // Both amounts pass through AmountUtils.changeF2Y; the two counts are shown as they
        // arrive.
        mBinding?.tvSumAmount?.text = AmountUtils.changeF2Y(merDtoBean.sumAmount)
        mBinding?.tvAveragePrice?.text = AmountUtils.changeF2Y(merDtoBean.averagePrice)
        mBinding?.tvOrderNum?.text = merDtoBean.orderNum
        mBinding?.tvCustomerNum?.text = merDtoBean.customerNum
    }

    /**
     * DATA inside EPOSPROTOCOL is parsed as a PushNoticeBean. A null notice or an empty createTime
     * goes straight to showTipsDialog. When msgType is "2", the body goes to signPicturePresenter
     * with a throwaway ImageView whose tag carries the templet. Every other type shows a text
     * notice, and showTipsDialog runs in its callback.
     */
    override fun onNoticeSuccess(map: Map<String, String>) {
        try {
            val result = map["result"]
            val dataBean = XmlHelper.getInstance().getObject(DataBean::class.java, result, "EPOSPROTOCOL")
            val noticeBean = Gson().fromJson(dataBean.DATA, PushNoticeBean::class.java)
            if (noticeBean == null || noticeBean.createTime.hasNull()) {
                showTipsDialog()
                return
            }
            if ("2" == noticeBean.templet.msgType) {
                val templetPath = noticeBean.templet.body
                templetPath?.let {
                    activity?.let { act ->
                        signPicturePresenter.signThePicture(it, ImageView(act).apply {
                            tag = noticeBean.templet
                        })
                    }
                }
            } else {
                activity?.let { act ->
                    PushMsgDialogUtils.showTextNotice(act, noticeBean.templet) {
                        showTipsDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showTipsDialog()
        }
    }

    override fun onNoticeFail(error: String) {
        showTipsDialog()
    }

    /**
     * Reads the templet back from the ImageView tag. If DATA is null or empty, or the tag is not a
     * Templet, nothing is shown and showTipsDialog is not reached.
     */
    override fun onSignThePicture(map: Map<String, String>?, imageView: ImageView) {
        map?.let {
            val data = it["DATA"]
            if (data != null && !data.hasNull()) {
                val templet = imageView.tag
                if (templet !is PushNoticeBean.Templet) return
                activity?.apply {
                    PushMsgDialogUtils.showImageNotice(this, data, templet) {
                        showTipsDialog()
                    }
                }

            }
        }
    }

    /**
     * Returns true only when it actually shows a dialog. The flag defaults to true and is set to
     * false by either button, so the dialog is shown once per stored preference. A report status
     * of "1" shows it; null, empty or "0" does not. Cancel calls the chain again, which then skips
     * this dialog because its flag is now false.
     */
    private fun showImproveQualificationDialog(reportStatus: String?): Boolean {
        context?.run {
            if (SharedPrefsUtil.getInstance().getBooleanValue("sp_tips_improve_qualification", true)) {
                val errMsg = if (reportStatus.hasNull() || "0" == reportStatus) null else "请补充资质"
                errMsg?.let {
                    XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("提示", it, {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_improve_qualification", false)
                            startActivity(Intent(this, SupplementListActivity::class.java))
                        }, {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_improve_qualification", false)
                            showTipsDialog()
                        }).show()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same pattern as the qualification dialog, but only a settlement status of exactly "2" shows
     * it; confirm opens CardModifyActivity.
     */
    private fun showSettlementCardDialog(settlementStatus: String?): Boolean {
        context?.run {
            if (SharedPrefsUtil.getInstance().getBooleanValue("sp_tips_modify_settlement_card", true)) {
                val errMsg = if (settlementStatus == "2") "请修改结算银行卡" else null
                errMsg?.let {
                    XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("提示", it, {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_modify_settlement_card", false)
                            startActivity(Intent(this, CardModifyActivity::class.java))
                        }, {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_modify_settlement_card", false)
                            showTipsDialog()
                        }).show()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same pattern, shown only when needFace is "1"; confirm starts face capture through
     * queryFaceInfo.
     */
    private fun showLiveFaceDialog(needFace: String?): Boolean {
        context?.run {
            if (SharedPrefsUtil.getInstance().getBooleanValue("sp_tips_live_face", true)) {
                val errMsg = if (needFace == "1") "请完成活体补录" else null
                errMsg?.let {
                    XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("提示", it, "取消", "确认", {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_live_face", false)
                            queryFaceInfo()
                        }, {
                            SharedPrefsUtil.getInstance().putValue("sp_tips_live_face", false)
                            showTipsDialog()
                        }, true).show()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing until getMyInfo has set either status. When sp_authState is "0", the
     * qualification dialog is tried first and the settlement dialog second; the live-face dialog
     * is tried in every case. For example, with report "1", settlement "2", needFace "1" and auth
     * "0", the qualification dialog shows; after cancel, the next call shows the settlement
     * dialog, and then the live-face dialog.
     */
    private fun showTipsDialog() {
        if (mReportStatus == null && mSettlementStatus == null) return
        if (SharedPrefsUtil.getInstance().getStringValue("sp_authState") == "0") {
            if (showImproveQualificationDialog(mReportStatus)) return
            if (showSettlementCardDialog(mSettlementStatus)) return
        }
        if (showLiveFaceDialog(mNeedFace)) return
    }

    /**
     * Binds data binding when each holder is created, so getBinding in convert returns the
     * AdapterNewFindLayoutBinding; each item shows its title and icon URL.
     */
    inner class NewFindAdapter : BaseAdapter<PagerMenuBean>(R.layout.adapter_new_find_layout, mutableListOf()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: PagerMenuBean) {
            val binding = helper.getBinding<AdapterNewFindLayoutBinding>()
            binding?.run {
                tvName.text = item.title
                GlideEngine.createGlideEngine().loadImage(context, item.imageurl, ivIcon)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_new_find_fragment
    }

}
