/*
 * Walks a user through adding a payment terminal for a small shop, then drives a chain of
 * presenter callbacks until the terminal is bound. initData asks for a merchant id, which is
 * stored in CUSTOMERID. Commit checks the form and shows a confirm dialog before calling
 * addMerchant. onAddMerchant then queries status, and onQueryIsLive picks one of four outcomes:
 * the settlement card screen, a limit popup, a direct changeMerchant, or face verification in a
 * web page. The verification order number comes back through LiveEventBus, which leads to
 * getAuthenticationResult and then changeMerchant. The area is filled either by matching GPS names
 * level by level or by a manual three-level picker, both sharing openProvince, openCity and
 * openArea.
 */
package com.ms.smart.fragment.dev

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ms.smart.R
import com.ms.smart.activity.AddDevActivity
import com.ms.smart.activity.FaceWebActivity
import com.ms.smart.activity.MainActivity
import com.ms.smart.activity.RelatedSettlementCardActivity
import com.ms.smart.activity.SweepActivity
import com.ms.smart.base.BaseDataBingDingFragment
import com.ms.smart.bean.ChannelSettleCardBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.RelatedSettlementCardBean
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.context.AuthContext
import com.ms.smart.contract.AddDevContract
import com.ms.smart.contract.AreaContract
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.databinding.FragmentSmallMicroShopBinding
import com.ms.smart.presenter.AddDevPresenter
import com.ms.smart.presenter.AreaPresenter
import com.ms.smart.presenter.UploadImagePresenter
import com.ms.smart.presenter.impl.ScobusPresenterImpl
import com.ms.smart.presenter.impl.ShopNamePresenterImpl
import com.ms.smart.presenter.impl.SmallMicroPresenterImpl
import com.ms.smart.presenter.inter.IScobusPresenter
import com.ms.smart.presenter.inter.IShopNamePresenter
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.GlideEngine
import com.ms.smart.util.ImageCompressEngine
import com.ms.smart.util.SandboxFileEngine
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimSpaces
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IScobusView
import com.ms.smart.viewInterface.IShopNameView
import com.ms.smart.viewInterface.ISmallMicroView
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone
import java.io.File
import java.io.Serializable

/**
 * 小微门店
 */
class SmallMicroShopFragment : BaseDataBingDingFragment<FragmentSmallMicroShopBinding>(),
    IScobusView, IShopNameView, AreaContract.View, AddDevContract.View, ISmallMicroView,
    UploadImageContract.View {

    /**
     * Resolved on first use, so it must not be touched before the fragment is attached, or
     * requireActivity throws.
     */
    private val fragmentActivity: FragmentActivity by lazy {
        requireActivity()
    }
    /**
     * Like the other lateinit presenters, this is assigned in initData, so any use before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: SmallMicroPresenterImpl//小微
    /**
     * Built on the first image pick with this fragment as its view, so upload results arrive in
     * onUploadImageSuccess or uploadFail.
     */
    internal val uploadPresenter: UploadImageContract.Presenter by lazy {//图片上传
        UploadImagePresenter(
            this
        )
    }
    private lateinit var sbPresenter: IScobusPresenter//经营范围
    internal lateinit var shopNamePresenter: IShopNamePresenter//店铺名称
    private lateinit var areaPresenter: AreaContract.Presenter;//地区
    private lateinit var addDevPresenter: AddDevContract.Presenter//通用添加

    /**
     * Created once on the first scope list and reused; initScobusOptionSelect replaces its options
     * each time.
     */
    private var scobusPvOptions: OptionsPickerView<String>? = null//经营范围
    /**
     * Parallel lists: index i here is the display text, and the same index in scobusOptions1Codes
     * is its MERTYP code. getScobusSuccess fills both together so the indexes stay aligned.
     */
    private val scobusOptions1Items: ArrayList<String> = ArrayList()
    private val scobusOptions1Codes: ArrayList<String> = ArrayList()
    /**
     * Code of the chosen business scope; stays empty until a scope is picked and gates the random
     * shop-name request.
     */
    internal var businessCode = ""
    /**
     * These three names come from GPS or the picker, are set to "" by resetAddress, and go into
     * the add-merchant map as OPENPROVINCE, OPENCITY and OPENAREA.
     */
    private var openProvince: String? = null
    private var openCity: String? = null
    private var openArea: String? = null
    /**
     * A new popup is built on each manual area pick; city and county lists are pushed into
     * whichever instance is current.
     */
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * Set from the DATA key in onCreateMerchantId; it is "" before that and null if DATA is
     * missing. Every later presenter call sends it.
     */
    private var CUSTOMERID: String? = ""
    /**
     * Filled from onQueryIsLive; while it is empty, the face-order observer ignores events.
     */
    private var AUTHURL: String? = ""

    override fun initData() {
        // The observer is tied to this fragment's lifecycle. The posted order number is not read;
        // orderNo is parsed from AUTHURL instead, so "x?orderNo=A1&t=2" sends A1.
        LiveEventBus.get("send_face_order_no", String::class.java).observe(this) { orderNo ->
            if (TextUtils.isEmpty(AUTHURL)) return@observe
            AUTHURL?.let {
                val map: Map<String, String> = URLRequest(it)
                addDevPresenter?.getAuthenticationResult(
                    map["orderNo"],
                    CUSTOMERID,
                    mBinding.etTerminalNo.text.toString().trim()
                )
            }
        }

        // Presenters are built before createMerchantId, the click handlers and getLocation,
        // because all of them call into these fields.
        mPresenter = SmallMicroPresenterImpl(this)
        sbPresenter = ScobusPresenterImpl(this)
        shopNamePresenter = ShopNamePresenterImpl(this)
        areaPresenter = AreaPresenter(this);
        addDevPresenter = AddDevPresenter(this)

        // The answer comes back in onCreateMerchantId, or in onCreateMerchantIdFail, which closes
        // the host activity.
        addDevPresenter.createMerchantId()

        mBinding?.apply {
            ivCashier.clickDelay {
                // Each photo view passes its own ossType, so the upload presenter can tell the
                // three images apart.
                selectUploadImage(ivCashier, 46)
            }
            ivDoorstep.clickDelay {
                selectUploadImage(ivDoorstep, 33)
            }
            ivStore.clickDelay {
                selectUploadImage(ivStore, 34)
            }


            //商家信息图片识别控制是否需要上传商家信息图片
            val isOpen = SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch")
            // The photo block is shown only when the stored switch equals "1"; nextStep checks the
            // photos only while this block is visible.
            llBusinessImage.visibleOrGone(isOpen == "1")

            tvNature.clickDelay {
                // getScobusSuccess fills the picker with the returned list and then shows it.
                sbPresenter.getScobusInfo(null)
            }
            ivRefreshShop.clickDelay {
                // With no scope text, a toast is shown. With scope text but an empty code (for
                // example a missing MERTYP), nothing happens.
                if (TextUtils.isEmpty(tvNature.text.toString())) {
                    ToastUtils.showShortToast("请先选择经营范围")
                } else if (!TextUtils.isEmpty(businessCode)) {
                    shopNamePresenter.getRandomShopName(businessCode)
                }
            }
            tvArea.clickDelay {
                // false selects the manual branch of getProvincesSuccess, which opens the picker.
                areaPresenter.getProvinces(false)
            }

            ivScan.clickDelay {
                val intent: Intent = Intent(
                    fragmentActivity,
                    SweepActivity::class.java
                )
                // The scan result comes back to onActivityResult under request code 1001.
                intent.putExtra("EXTRA_TYPE", 2)
                startActivityForResult(intent, 1001)
            }

            btnCommit.clickDelay {
                nextStep()
            }
        }
        // Runs last so that areaPresenter already exists when the GPS lookup starts.
        getLocation()
    }

    /**
     * Returns the text between the first "?" and any next "?", or null when there is no "?" or the
     * trimmed URL is one character or shorter. For example, "a?b=1" gives "b=1". The trim lambda
     * strips spaces and control characters.
     */
    private fun TruncateUrlPage(strURL: String): String? {
        var strAllParam: String? = null
        var strUrlTrim = strURL.trim { it <= ' ' }
        val arrSplit = strUrlTrim.split("[?]".toRegex())
        if (strUrlTrim.length > 1) {
            if (arrSplit.size > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1]
                }
            }
        }
        return strAllParam
    }

    /**
     * Splits the query on "&" and then "=", keeping only the first two parts, so "k=v=w" maps k to
     * v. A segment without "=" maps to "", empty segments are skipped, later duplicates overwrite
     * earlier ones, and values are not URL-decoded.
     */
    private fun URLRequest(URL: String): Map<String, String> {
        val mapRequest: MutableMap<String, String> = HashMap()
        val strUrlParam = TruncateUrlPage(URL) ?: return mapRequest
        val arrSplit = strUrlParam.split("[&]".toRegex())
        for (strSplit in arrSplit) {
            val arrSplitEqual = strSplit.split("[=]".toRegex())

            if (arrSplitEqual.size > 1) {
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
            } else {
                if (arrSplitEqual[0] != "") mapRequest[arrSplitEqual[0]] = ""
            }
        }
        return mapRequest
    }

    /**
     * 获取地理位置
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // Only reads the location when both permissions are already granted; it never requests
        // them. Without them the area stays empty until the user picks one.
        if (PermissionX.isGranted(
                fragmentActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) &&
            PermissionX.isGranted(
                fragmentActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // The safe call means a null util or a null result leaves the area fields untouched.
            val locationMap = GetGPSUtil.getInstance()?.getLocalityCity(fragmentActivity)
            if (locationMap != null) {
                openProvince = locationMap.adminArea ?: "" //省份
                openCity = locationMap.locality ?: ""
                openArea = locationMap.subLocality ?: ""
                // true starts the GPS branch: each level's callback matches a name and requests
                // the next level.
                areaPresenter.getProvinces(true)
            }
        }
    }

    /**
     * Checks run in a fixed order; the first failure shows a toast and returns without sending
     * anything.
     */
    private fun nextStep() {
        mBinding?.apply {
            // The image URLs are read from AuthContext, not from the ImageView tags.
            val cashierImg: String? =
                AuthContext.getInstance().urlCashierDesk
            val entranceImg: String? = AuthContext.getInstance().urlDoor
            val environmentImg: String? = AuthContext.getInstance().urlStore
            val shopName = etShopName.text?.toString().trimSpaces()
            val area = tvArea.text.toString()
            val scobus = tvNature.text.toString()
            val machineCode = etTerminalNo.text?.toString().trimSpaces()

            if (llBusinessImage.visibility == View.VISIBLE) {
                if (hasNull(cashierImg)) {
                    "请上传收银台照片".toast()
                    return
                }
                if (hasNull(entranceImg)) {
                    "请上传门头照".toast()
                    return
                }
                if (hasNull(environmentImg)) {
                    "请上传店内环境照".toast()
                    return
                }
            }
            // Scope, name, area and terminal number are always required, even when the photo block
            // is hidden.
            if (hasNull(scobus)) {
                "请选择经营范围".toast()
                return
            }

            if (hasNull(shopName)) {
                "请输入店铺名称".toast()
                return
            }
            if (hasNull(area)) {
                "请选择经营地区".toast()
                return
            }
            if (hasNull(machineCode)) {
                "请输入终端号".toast()
                return
            }


            // A missing id, name or area part is sent as "" rather than being left out of the map.
            val map: MutableMap<String, String> = HashMap()
            map["CUSTOMERID"] = CUSTOMERID ?: ""
            map["SN"] = machineCode ?: ""
            map["NAMEOFSHOP"] = shopName ?: ""
            map["CASHIERDESK"] = AuthContext.getInstance().urlCashierDesk
            map["DOORHEAD"] = AuthContext.getInstance().urlDoor
            map["STORE"] = AuthContext.getInstance().urlStore
            map["OPENPROVINCE"] = openProvince ?: ""
            map["OPENCITY"] = openCity ?: ""
            map["OPENAREA"] = openArea ?: ""
            map["SCOBUS"] = scobus
            map["REALTYPE"] = "2"
            // On confirm, the map is handed to AddDevActivity (only when that is the host) and
            // then sent through addMerchant; cancelling does nothing.
            XPopup.Builder(fragmentActivity)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(
                    "提示",
                    "是否添加该终端？",
                    "",
                    "确定",
                    {
                        (activity as? AddDevActivity)?.setAddMerchantBean(map)
                        addDevPresenter.addMerchant(map)
                    },
                    null,
                    false
                )
                .show()
        }
    }


    @SuppressLint("CheckResult")
    private fun selectUploadImage(imageView: ImageView, ossType: Int) {
        // Opens the gallery for one image. The first result's availablePath is uploaded, and
        // cancelling does nothing.
        PictureSelector.create(fragmentActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    result.getOrNull(0)?.availablePath?.let { imagePath ->
                        imageView.setTag("")//清空上次contentUrl
                        uploadPresenter.uploadImage(imagePath, imageView, ossType)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    override fun uploadSuccess(bean: UploadImageBean) {
    }

    override fun uploadFail(view: View?) {
        // Upload errors show a confirm popup; the passed view is not touched, so its tag stays
        // cleared.
        XPopup.Builder(fragmentActivity).popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm("提示", "上传图片错误，请重新上传", "", "好的", null, null, true)
            .show()
    }

    /**
     * 经营范围选择
     */
    private fun initScobusOptionSelect() {
        // Each call re-points the picker at the current list and resets the selection to the first
        // item.
        if (scobusPvOptions == null) {
            scobusPvOptions = OptionsPickerView(fragmentActivity)
        }
        scobusPvOptions?.setPicker(scobusOptions1Items)
        scobusPvOptions?.setTitle("")
        scobusPvOptions?.setCyclic(false)
        scobusPvOptions?.setSelectOptions(0)
        // options1 indexes both parallel lists. A non-empty code requests a random name, which
        // onShopNameSuccess writes into the name field.
        scobusPvOptions?.setOnoptionsSelectListener { options1, option2, options3 ->
            val scobusText = scobusOptions1Items[options1]
            mBinding?.tvNature?.text = scobusText
            businessCode = scobusOptions1Codes[options1]
            if (!TextUtils.isEmpty(businessCode)) {
                shopNamePresenter.getRandomShopName(businessCode)
            }
        }
    }

    override fun getScobusSuccess(result: MutableList<Map<String, String>>?) {
        // A null or empty list shows a toast and the picker is not opened. Missing SCOBUS or
        // MERTYP values become "".
        if (result == null || result.size == 0) {
            ToastUtils.showShortToast("经营范围为空")
            return
        }
        scobusOptions1Items.clear()
        scobusOptions1Codes.clear()
        for (i in result.indices) {
            val scobusText = result[i]["SCOBUS"] ?: ""
            val scobusCode = result[i]["MERTYP"] ?: ""
            scobusOptions1Items.add(scobusText)
            scobusOptions1Codes.add(scobusCode)
        }
        initScobusOptionSelect()
        scobusPvOptions?.show()
    }

    override fun getScobusFail(msg: String?) {
        ToastUtils.showShortToast("获取经营范围失败")
    }

    override fun onShopNameSuccess(result: MutableMap<String, String>?) {
        // Only a non-empty SHOPNAME replaces the field; otherwise the text the user typed is kept.
        val shopName = result?.get("SHOPNAME") ?: ""
        if (!TextUtils.isEmpty(shopName)) {
            mBinding?.etShopName?.setText(shopName)
        }
    }


    /**
     * 地区
     */
    private fun selectBusinessArea(provinces: List<NewCityBean>) {
        // 条件选择器
        cityPopup = NewCityPickerPopup(fragmentActivity)
        // Picking a province requests its cities in manual mode, and getCitySuccess feeds them to
        // options2. Picking a city likewise fills options3 through getAreaSuccess.
        cityPopup!!.setOnOptionItemListener1 { _: Int, data: NewCityBean ->
            areaPresenter.getCitys(data.AREACOD, false)
        }
        cityPopup!!.setOnOptionItemListener2 { _: Int, data: NewCityBean ->
            areaPresenter.getAreas(data.AREACOD, false)
        }
        // The final pick overwrites the GPS names and shows them joined by single spaces, e.g. "P
        // C A".
        cityPopup!!.setOnNewCityListener { province: String, city: String, area: String ->
            openProvince = province
            openCity = city
            openArea = area
            mBinding?.tvArea?.text = province + " " + city + " " + area
        }
        // 设置选项
        cityPopup!!.setOptions1Data(provinces)
        // The popup opens before any city data exists; getProvincesSuccess then preloads the first
        // province's cities.
        XPopup.Builder(fragmentActivity).asCustom(cityPopup).show()
    }

    override fun getProvincesSuccess(result: List<Map<String, String>>?, isGPS: Boolean) {
        // GPS branch: openProvince must equal an AREANAM exactly. A match requests that province's
        // cities; no match, an empty list or an empty name clears the whole address.
        if (isGPS) {
            var matchSpace = false
            if (result != null && !result.isEmpty() && !TextUtils.isEmpty(openProvince)) {
                for (i in result.indices) {
                    if (openProvince == result[i]["AREANAM"]) {
                        matchSpace = true
                        areaPresenter.getCitys(result[i]["AREACOD"] ?: "", true)
                        break
                    }
                }
            }
            if (!matchSpace) {
                resetAddress()
            }
        } else {
            if (result == null || result.isEmpty()) {
                ToastUtils.showShortToast(activity, "省份列表为空")
                return
            } else {
                // Manual branch: rows become picker beans, with missing keys turned into "".
                val provinces = ArrayList<NewCityBean>()
                for (i in result.indices) {
                    val bean = NewCityBean()
                    bean.AREANAM = result[i]["AREANAM"] ?: ""
                    bean.AREACOD = result[i]["AREACOD"] ?: ""
                    provinces.add(bean)
                }
                selectBusinessArea(provinces);
                // Index 0 is safe because the empty case returned above; this preloads the cities
                // of the first province shown.
                areaPresenter.getCitys(provinces[0].AREACOD, false)
            }
        }
    }

    override fun getCitySuccess(result: List<Map<String, String>>?, isGPS: Boolean) {
        // Same matching as the province level. If the GPS city is not in the list, the province is
        // cleared as well.
        if (isGPS) {
            var matchSpace = false
            if (result != null && !result.isEmpty() && !TextUtils.isEmpty(openCity)) {
                for (i in result.indices) {
                    if (openCity == result[i]["AREANAM"]) {
                        matchSpace = true
                        areaPresenter.getAreas(result[i]["AREACOD"] ?: "", true)
                        break
                    }
                }
            }
            if (!matchSpace) {
                resetAddress()
            }
        } else {
            if (result == null || result.isEmpty()) {
                ToastUtils.showShortToast(activity, "城市列表为空")
                return
            } else {
                val citys = ArrayList<NewCityBean>()
                for (i in result.indices) {
                    val bean = NewCityBean()
                    bean.AREANAM = result[i]["AREANAM"] ?: ""
                    bean.AREACOD = result[i]["AREACOD"] ?: ""
                    citys.add(bean)
                }
                // If no popup exists, the list is dropped, but the county request for the first
                // city is still sent.
                cityPopup?.setOptions2Data(citys);
                areaPresenter.getAreas(citys[0].AREACOD, false)
            }
        }
    }

    override fun getAreaSuccess(result: List<Map<String, String>>?, isGPS: Boolean) {
        // The last GPS level is the only place that writes tvArea, so text appears only when
        // province, city and county all match.
        if (isGPS) {
            var matchSpace = false
            if (result != null && !result.isEmpty() && !TextUtils.isEmpty(openArea)) {
                for (i in result.indices) {
                    if (openArea == result[i]["AREANAM"]) {
                        matchSpace = true
                        mBinding?.tvArea?.text = "$openProvince $openCity $openArea"
                        break
                    }
                }
            }
            if (!matchSpace) {
                resetAddress()
            }
        } else {
            if (result == null || result.isEmpty()) {
                ToastUtils.showShortToast(activity, "区县列表为空")
                return
            } else {
                val areas = ArrayList<NewCityBean>()
                for (i in result.indices) {
                    val bean = NewCityBean()
                    bean.AREANAM = result[i]["AREANAM"] ?: ""
                    bean.AREACOD = result[i]["AREACOD"] ?: ""
                    areas.add(bean)
                }
                cityPopup?.setOptions3Data(areas);
            }
        }
    }

    /**
     * Clearing the text makes nextStep block on the area until the user picks one manually.
     */
    private fun resetAddress() {
        openProvince = ""
        openCity = ""
        openArea = ""
        mBinding?.tvArea?.text = ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Bundle.getInt returns 0 for a missing key, so a result without result_type falls to the
        // else branch and is ignored. Type 1 fills the terminal number, and type 2 shows a retry
        // toast.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                var resultType = -1
                bundle?.getInt("result_type")?.let {
                    resultType = it
                }
                var resultString = ""
                bundle?.getString("result_string")?.trim()?.let {
                    resultString = it
                }

                when (resultType) {
                    1 -> {
                        mBinding.etTerminalNo.setText(resultString)
                    }

                    2 -> {
                        "未扫描到设备码，请重试!".toast()
                    }

                    else -> {}
                }
            }
        }

    }

    ///////////////////////////  AddDev回调  ///////////////////////////////

    override fun onCreateMerchantIdFail(msg: String?) {
        ToastUtils.showShortToast(msg)
        // Without a merchant id the flow cannot continue, so the host activity is closed.
        fragmentActivity.finish()
    }

    override fun onCreateMerchantId(result: Map<String, String>?) {
        if (result != null) {
            // A missing DATA sets CUSTOMERID to null, and that is what gets stored under
            // "CustomerId".
            CUSTOMERID = result["DATA"]
            SharedPrefsUtil.getInstance().putValue("CustomerId", CUSTOMERID)
        }
    }

    /**
     * 添加新的终端成功
     * @param result
     */
    override fun onAddMerchant(result: Map<String, String>?) {
        // Status is queried with the stored id and the terminal number currently in the field, not
        // the values from the submitted map.
        addDevPresenter?.queryIsLive(
            CUSTOMERID,
            mBinding.etTerminalNo.text.toString().trim())
    }

    override fun onQueryIsLive(result: Map<String, String>?) {
        if (result != null) {
            // Checked first: a non-empty card list opens the settlement card screen and stops
            // here. An empty list falls through to the checks below.
            if (!TextUtils.isEmpty(result["CHANNELSETTLECARDLIST"])) {
                val channelSettleCardList: MutableList<RelatedSettlementCardBean>? = Gson().fromJson(
                    result["CHANNELSETTLECARDLIST"],
                    object : TypeToken<List<RelatedSettlementCardBean?>?>() {}.type
                )
                if (channelSettleCardList != null && !channelSettleCardList.isEmpty()) {
                    val intent = Intent(getContext(), RelatedSettlementCardActivity::class.java)
                    intent.putExtra(
                        "key_data", ChannelSettleCardBean(channelSettleCardList) as Serializable)
                    intent.putExtra("key_type", 2)
                    intent.putExtra("key_customer_id", CUSTOMERID)
                    // When that screen returns RESULT_OK, relatedCardLauncher reruns queryIsLive,
                    // so these same checks run again.
                    relatedCardLauncher.launch(intent)
                    return
                }
            }
            // ISOVER5 "1" shows MSG in a popup that back and outside taps cannot dismiss;
            // confirming posts an empty string on the event bus.
            if ("1" == result["ISOVER5"]) {
                val msg = result["MSG"]
                XPopup.Builder(fragmentActivity).popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("提示", msg, "", "确定", {
                        LiveEventBus.get<String>("real_over_5_event_bus").post("")
                    }, null, false)
                    .show()
            } else {
                // NEEDAUTH "0" skips verification. Otherwise, only an AUTHURL key starts face
                // verification; with neither, nothing happens.
                if ("0" == result["NEEDAUTH"]) {
                    addDevPresenter?.changeMerchant(CUSTOMERID)
                } else if (result.containsKey("AUTHURL")) {
                    AUTHURL = result["AUTHURL"]
                    // Both audio and camera must be granted; if either is denied, no page opens,
                    // but AUTHURL stays set.
                    PermissionX.init(this).permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    ).request { allGranted, _, _ ->
                        if (allGranted) {
                            startActivity(
                                Intent(fragmentActivity, FaceWebActivity::class.java).
                                putExtra("url", AUTHURL))
                        }
                    }
                }
            }
        }
    }

    override fun onAuthenticationResult(result: Map<String, String>?) {
        if (result != null) {
            // SUCCESS "1" finishes binding; any other value shows PROGRESS as a toast.
            if ("1" == result["SUCCESS"]) {
                addDevPresenter?.changeMerchant(CUSTOMERID)
            } else {
                ToastUtils.showShortToast(result["PROGRESS"])
            }
        }
    }

    override fun onChangeMerchant(result: Map<String, String>?) {
        // The same id is stored under both keys. The popup can only be closed through its button,
        // which opens MainActivity with key_from 1.
        SharedPrefsUtil.getInstance().putValue("MercId", CUSTOMERID)
        SharedPrefsUtil.getInstance().putValue("CustomerId", CUSTOMERID)
        XPopup.Builder(fragmentActivity)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm("提示", "添加成功", "", "确定", {
                    val intent = Intent(fragmentActivity, MainActivity::class.java)
                    intent.putExtra("key_from", 1)
                    startActivity(intent)
            }, null, true)
            .show()
    }

    ////////////////////////////////////////////////////////////////

    override fun onQueryRealSuccess(isBindProduct: Boolean) {
    }

    override fun onCardInfoByCardNo(result: MutableMap<String, String>?) {
    }

    override fun onRealSuccess() {
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which registerForActivityResult requires.
     */
    private val relatedCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                addDevPresenter?.queryIsLive(
                    CUSTOMERID,
                    mBinding.etTerminalNo.text.toString().trim())
            }
        }
    override fun getLayout(): Int {
        return R.layout.fragment_small_micro_shop
    }

    override fun onUploadImageSuccess(data: UploadImageBean) {
        // Both the disk cache and the memory cache are skipped, and the time-based signature
        // forces a fresh load even when the same file path is reused.
        Glide.with(fragmentActivity)
            .load(File(data.filePath))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(
                ObjectKey(System.currentTimeMillis())
            )
            .skipMemoryCache(true)
            .into(data.imageView)
        // The tag now holds the uploaded file's URL, replacing the "" set before the upload.
        data.imageView.setTag(data.fileUrl)
    }
}
