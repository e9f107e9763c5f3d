/*
 * Lets the user pick an enterprise's business licence from a paged list filtered by province and
 * city, choose a business scope, and submit a new store for the customer passed in the intent. On
 * start it requests location permission and, if the located province name matches one from the
 * presenter's province list, filters by that whole province; otherwise it queries with the default
 * codes. The area picker, the scroll listener and the commit button all call the presenter, and
 * its callbacks (`onProvinceList`, `onCityList`, `onEnterpriseList`, `onScobusList`,
 * `onAddStoreSuccess`) carry the flow forward. `mPageNum`, `isLoading`, `isNoMore` and
 * `mCreditCode` are shared by the paging and selection code.
 */
package com.ms.smart.activity

import android.Manifest
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.EnterpriseBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.bean.SCOBUSBean
import com.ms.smart.contract.AddStoreContract
import com.ms.smart.databinding.ActivityAddStoreBinding
import com.ms.smart.databinding.AdapterAddStoreEnterpriseBinding
import com.ms.smart.presenter.AddStorePresenter
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.value
import com.ms.smart.view.CommonPickerPopup
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone

class AddStoreActivity : BaseMvpActivity(), AddStoreContract.View {
    private val self by lazy { this }
    private lateinit var mBinding: ActivityAddStoreBinding
    private val mAdapter by lazy { EnterpriseAdapter() }
    /**
     * Customer number from the intent, or an empty string if absent; passed unchanged to
     * `addStore`.
     */
    private val mCustomerId by lazy { intent.getStringExtra("CUSTOMERID") ?: "" } //客户号
    /**
     * Credit code of the selected enterprise; empty means nothing is selected. It is cleared
     * whenever page 1 is reloaded, because the list is then replaced.
     */
    private var mCreditCode: String = ""
    /**
     * Default codes used until location matching or the area picker sets them; the whole-province
     * city code is the province code plus "00", so "10" gives "1000".
     */
    private var mProvinceCode = "10"       //所在省编码
    private var mCityCode = "1000"         //所在市编码
    private var mPageNum = 1
    private var mPageSize = 20
    /**
     * Starts true so the scroll listener cannot request a page before the first response arrives.
     */
    private var isNoMore = true            //没有更多数据
    private var mLocationProvince = ""     //定位省
    /**
     * Blocks repeat page requests while one is outstanding; only `onEnterpriseList` clears it, and
     * only when it parses a non-null list.
     */
    private var isLoading = false
    /**
     * Kept so `onCityList` can fill the second column of the popup opened by `selectBusinessArea`;
     * it stays null until that popup is first built.
     */
    private var cityPopup: NewCityPickerPopup? = null
    private val mPresenter: AddStoreContract.Presenter by lazy { AddStorePresenter(self) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(self, getLayout())
        init()
    }

    private fun init() {
        mBinding.titleView.init(self, "新增店铺")

        //选择地区
        mBinding.llSelectArea.clickDelay { mPresenter.getProvinceList(false) }
        //确认提交
        mBinding.btnCommit.clickDelay {
            if (hasNull(mCreditCode)) {
                toast("请选择营业执照")
                return@clickDelay
            }
            mPresenter.findScobusAll()
        }

        //企业列表
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.include_empty)
        // Single selection: every item's flag is cleared, the clicked item is marked and its
        // credit code recorded, then the whole list is redrawn.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            for (data in adapter.data) {
                if (data is EnterpriseBean)
                    data.isSelect = false
            }
            (adapter.getItem(position) as? EnterpriseBean)?.run {
                mCreditCode = creditCode ?: ""
                isSelect = true
            }
            adapter.notifyDataSetChanged()
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Load-more trigger. With 20 rows, a last visible position of 19 is at least 19,
                // so `mPageNum` becomes 2 and the next page is requested. The cast assumes a
                // `LinearLayoutManager`.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    if (!isLoading && !isNoMore) {
                        isLoading = true
                        mPageNum += 1
                        getData(false, true)
                    }
                }
            }
        })

        //定位当前省
        getLocation()
    }

    /**
     * When permission is granted and a place is found, its province name is stored and the
     * province list is fetched with `isMatch` true so `onProvinceList` can map the name to a code.
     * Every other case loads page 1 with the current codes.
     */
    private fun getLocation() {
        //先判断是否有权限
        PermissionX.init(self)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    val localityCity = GetGPSUtil.getInstance().getLocalityCity(self)
                    if (localityCity == null) {
                        getData(true, false)
                    } else {
                        mLocationProvince = localityCity.adminArea ?: ""
                        mPresenter.getProvinceList(true)
                    }
                } else {
                    getData(true, false)
                }
            }
    }

    /**
     * 获取企业列表
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        // A refresh restarts paging at page 1; a load-more call keeps the page number already
        // incremented by the scroll listener.
        if (isRefresh) mPageNum = 1

        // The saved real name is sent as a filter with the area codes; page size and number go as
        // strings.
        val realName = SharedPrefsUtil.getInstance().getStringValue("sp_real_name")
        mPresenter.queryEnterpriseList(realName, mProvinceCode, mCityCode, "$mPageSize", "$mPageNum")
    }

    /**
     * 选择营业区域
     */
    private fun selectBusinessArea(provinces: MutableList<NewCityBean>) {
        // Choosing a province in column one fetches its cities for column two. Confirming sets
        // both codes, shows both names and reloads page 1; a null choice yields an empty code.
        cityPopup = NewCityPickerPopup(self).apply {
            setOnOptionItemListener1 { _, bean ->
                mPresenter.getCityList(bean.AREACOD)
            }
            setOnNewCityBeanListener { op1, op2, _ ->
                mProvinceCode = op1?.AREACOD ?: ""
                mCityCode = op2?.AREACOD ?: ""
                mBinding.tvArea.text = "${op1?.AREANAM} ${op2?.AREANAM}"
                getData(true, false)
            }
            setOptions1Data(provinces)
        }
        XPopup.Builder(self).asCustom(cityPopup).show()
    }

    /**
     * 选择经营范围后新增店铺
     */
    private fun selectNatureBusiness(scobusList: MutableList<SCOBUSBean>) {
        // Names are added in list order, so the picker's index `op1` maps straight back to
        // `scobusList`.
        val scobusNameList = mutableListOf<String>()
        for (scobusBean in scobusList) {
            scobusNameList.add(scobusBean.scobus)
        }
        val picker = CommonPickerPopup(self)
        picker.setPickerData(scobusNameList)
        picker.setCommonPickerListener { op1, _ ->
            for (i in scobusList.indices) {
                scobusList[i].isSelect = i == op1
            }
            val merTyp = scobusList[op1].mertyp
            mPresenter.addStore(mCustomerId, mCreditCode, merTyp)
        }
        XPopup.Builder(self).asCustom(picker).show()
    }

    /**
     * 省列表
     */
    override fun onProvinceList(map: Map<String, String>?, isMatch: Boolean) {
        // Null when the map is null, and an empty string when it has no "result" entry.
        val result = map?.let { it["result"] ?: "" }
        val provinceList =
            XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
        // Matching path: the first province whose name equals the located one sets the province
        // code and whole-province city code (e.g. "31" and "3100"), labels the area "全省" and loads
        // page 1. With no match or no list, page 1 loads with the current codes.
        if (isMatch) {
            if (provinceList != null) {
                for (provinceBean in provinceList) {
                    if (mLocationProvince == provinceBean.AREANAM) {
                        mProvinceCode = provinceBean.AREACOD
                        mCityCode = provinceBean.AREACOD + "00"
                        mBinding.tvArea.text = "${provinceBean.AREANAM} 全省"
                        getData(true, false)
                        return
                    }
                }
            }
            getData(true, false)
        } else {
            // Picker path: the popup opens, then the first province's cities are requested so
            // column two is not empty at first.
            if (provinceList != null) {
                selectBusinessArea(provinceList)
                if (provinceList.isNotEmpty()) {
                    mPresenter.getCityList(provinceList[0].AREACOD)
                }
            }
        }
    }

    /**
     * 市列表
     */
    override fun onCityList(map: Map<String, String>?) {
        val result = map?.let { it["result"] ?: "" }
        val cityList = XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
        if (cityList != null) {
            cityPopup?.setOptions2Data(cityList)
        }
    }

    /**
     * 企业列表
     */
    override fun onEnterpriseList(map: Map<String, String>?) {
        val result = map?.let { it["result"] ?: "" }
        val enterpriseList =
            XmlHelper.getInstance().getList(EnterpriseBean::class.java, result, "TRANDETAIL")
        if (enterpriseList != null) {
            //判断是否还有更多数据
            isNoMore = enterpriseList.size != mPageSize

            // Page 1 replaces the data, clears the selection, shows the commit bar only for a
            // non-empty list and scrolls to the top; later pages are appended.
            if (mPageNum == 1) {
                mCreditCode = ""
                mBinding.llCommit.visibleOrGone(enterpriseList.isNotEmpty())
                mAdapter.setNewData(enterpriseList)
                mBinding.recyclerView.scrollToPosition(0)
            } else {
                mAdapter.addData(enterpriseList)
            }
            isLoading = false
        }
    }

    /**
     * 所有经营范围
     */
    override fun onScobusList(map: Map<String, String>?) {
        val result = map?.let { it["result"] ?: "" }
        val scobusList =
            XmlHelper.getInstance().getList(SCOBUSBean::class.java, result, "TRANDETAIL")
        if (scobusList != null) {
            selectNatureBusiness(scobusList)
        }
    }

    /**
     * 新增店铺
     */
    override fun onAddStoreSuccess(map: Map<String, String>?) {
        // The success dialog cannot be dismissed by tapping outside, and confirming it closes this
        // screen.
        DialogUtil.showCommonDialog(self, "操作成功!", autoCancel = false, isSuccess = true) {
            finish()
        }
    }

    override fun getLayout(): Int = R.layout.activity_add_store

    /**
     * `onCreate` sets the content view itself through `DataBindingUtil`.
     */
    override fun isSetContentView(): Boolean = false

    /**
     * The row binding is created when the holder is created, so `convert` can fetch it through
     * `getBinding`.
     */
    private inner class EnterpriseAdapter :
        BaseAdapter<EnterpriseBean>(R.layout.adapter_add_store_enterprise, arrayListOf()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            DataBindingUtil.bind<AdapterAddStoreEnterpriseBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: EnterpriseBean) {
            helper.getBinding<AdapterAddStoreEnterpriseBinding>()?.run {
                tvEnterpriseName.text = item.name.value()
                tvStatus.text = item.status.value()
                tvUsername.text = item.operName
                tvTime.text = "成立日期：${item.startDate.value()}"
                // The icon follows `isSelect`, which the item click handler sets before calling
                // `notifyDataSetChanged`.
                ivSelect.setImageResource(if (item.isSelect) R.mipmap.common_login_selected else R.mipmap.common_login_unselected)
            }
        }
    }
}
