/*
 * Lets the user pick an enterprise linked to a name passed in by the caller, filtered by province
 * and city, and hands the chosen EnterpriseBean back as the activity result. After binding the
 * layout, init asks for location permission. A located province is matched by name against the
 * presenter's province list to get its code. Otherwise the list loads with the default codes.
 * Tapping the address label opens a two-column picker whose city column is filled through
 * onCityList. The presenter's callbacks update the shared code and page fields that getData sends
 * with each request.
 */
package com.ms.smart.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.EnterpriseBean
import com.ms.smart.bean.NewCityBean
import com.ms.smart.contract.EnterpriseQueryContract
import com.ms.smart.databinding.ActivityEnterpriseQueryBinding
import com.ms.smart.databinding.AdapterEnterpriseQueryItemBinding
import com.ms.smart.presenter.EnterpriseQueryPresenter
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.value
import com.ms.smart.view.NewCityPickerPopup
import com.ms.smart.view.clickDelay
import com.permissionx.guolindev.PermissionX
import extension.visibleOrGone

/**
 * 企业信息查询
 */
class EnterpriseQueryActivity : BaseMvpActivity(), EnterpriseQueryContract.View {
    private lateinit var mBinding: ActivityEnterpriseQueryBinding
    /**
     * Gives the listener lambdas below an explicit reference to the activity to pass as context.
     */
    private val _this: EnterpriseQueryActivity by lazy { this }
    private val mAdapter by lazy { EnterpriseAdapter() }

    private var cityPopup: NewCityPickerPopup? = null

    /**
     * Read once from the launching intent under KEY_NAME and sent as the query term with every
     * page request; empty when the extra is absent.
     */
    private val mIdCardName: String by lazy { intent.getStringExtra(KEY_NAME).orEmpty() }
    /**
     * Default filter codes, used when location is unavailable or unmatched; replaced by a matched
     * or user-picked province and city.
     */
    private var mProvinceCode: String = "10"
    private var mCityCode: String = "1000"
    /**
     * One-based page number; onEnterpriseList reads it to decide between replacing and appending
     * rows.
     */
    private var mPageNum: Int = 1
    private var mPageSize: Int = 20

    /**
     * Area name reported by the device location, compared by exact string equality with each
     * province's AREANAM.
     */
    private var mLocationProvince: String = ""

    private var isLoading: Boolean = false
    private var isNoMore: Boolean = false

    override fun getLayout(): Int = R.layout.activity_enterprise_query

    override fun isSetContentView(): Boolean = false

    private val mPresenter: EnterpriseQueryContract.Presenter by lazy { EnterpriseQueryPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is inflated through data binding so mBinding gives typed access to the
        // views; init reads mBinding, so it must run after this.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_enterprise_query)
        init()
    }

    private fun init() {
        mBinding.titleView.init(_this, "选择企业信息")
        mBinding.recyclerView.adapter = mAdapter
        // The btn_commit click is forwarded from convert; it puts the row's EnterpriseBean under
        // "key_data" and finishes with RESULT_OK.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_commit -> {
                    val intent = Intent()
                    val bean = mAdapter.getItem(position) as EnterpriseBean
                    intent.putExtra("key_data", bean)
                    setResult(RESULT_OK, intent)
                    finish()

                }
                else -> {
                }
            }
        }
        mAdapter.setEmptyView(R.layout.include_empty)
        // Manual selection calls getProvinceList with false, which routes onProvinceList into the
        // branch that builds the picker.
        mBinding.tvSelectAddress.clickDelay {
            mPresenter.getProvinceList(false)
        }

        getLocation()
    }

    private fun getLocation() {
        // Every outcome ends in a list load: if permission is refused or no city is found, getData
        // runs with the default codes, and if a city is found, the province list is fetched so its
        // name can be turned into a code first.
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).request { allGranted, _, _ ->
            if (allGranted) {
                val city = GetGPSUtil.getInstance().getLocalityCity(_this)
                if (city == null) {
                    getData(true)
                } else {
                    mLocationProvince = city.adminArea ?: ""
                    mPresenter.getProvinceList(true)
                }
            } else {
                getData(true)
            }
        }
    }

    /**
     * A refresh resets to page 1; otherwise the next page is requested, so after page 2 is shown,
     * getData(false) asks for page 3.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPageNum = 1
        } else {
            mPageNum += 1
        }
        mPresenter.getEnterpriseList(mIdCardName, mProvinceCode, mCityCode, mPageSize.toString(), mPageNum.toString())
    }

    private fun selectBusinessArea(provinces: List<NewCityBean?>?) {
        cityPopup = NewCityPickerPopup(_this)
        // Picking a province in the first column requests its cities, which onCityList puts into
        // this same popup's second column.
        cityPopup!!.setOnOptionItemListener1(NewCityPickerPopup.OnOptionItemListener { pos, item -> mPresenter.getCityList(item.AREACOD) })
        // On confirm, the picked codes replace the filter, with a null item giving an empty code,
        // and the list reloads from page 1.
        cityPopup!!.setOnNewCityBeanListener(NewCityPickerPopup.OnNewCityBeanListener { provinceItem, cityItem, areaItem ->
            mProvinceCode = provinceItem?.AREACOD ?: ""
            mCityCode = cityItem?.AREACOD ?: ""
            mBinding.tvSelectAddress.text = "${provinceItem?.AREANAM} ${cityItem?.AREANAM}"
            getData(true)
        })
        cityPopup!!.setOptions1Data(provinces)

        XPopup.Builder(_this).asCustom(cityPopup).show()
    }

    override fun onProvinceList(list: List<Map<String, String>>?, isMatch: Boolean) {
        // True means the location path from getLocation; false means the manual path started from
        // the address label.
        if (isMatch) {
            if (list.isNullOrEmpty() || TextUtils.isEmpty(mLocationProvince)) {
                getData(true)
            } else {
                val size = list.size
                // Scans in order, and the first row whose name equals the located province wins.
                for (i in 0 until size) {
                    val name = list[i]["AREANAM"]
                    if (mLocationProvince == list[i]["AREANAM"]) {
                        mProvinceCode = list[i]["AREACOD"].orEmpty()
                        // The city code is the province code with "00" appended, so province "32"
                        // gives city "3200", shown with the label 全省.
                        mCityCode = "${mProvinceCode}00"
                        mBinding.tvSelectAddress.text = "$name 全省"
                        getData(true)
                        return
                    }
                }
                // No province matched the located one: load with the current codes
                getData(true)
            }
        } else {
            if (list.isNullOrEmpty()) {
                ToastUtils.showShortToast(_this, "省份列表为空")
            } else {
                // Rows are copied into NewCityBean; missing keys become empty strings.
                val toList = mutableListOf<NewCityBean?>()
                val size = list.size
                for (i in 0 until size) {
                    val openAreaBean = NewCityBean()
                    openAreaBean.AREANAM = list[i]["AREANAM"].orEmpty()
                    openAreaBean.AREACOD = list[i]["AREACOD"].orEmpty()
                    toList.add(openAreaBean)
                }
                selectBusinessArea(toList)
                // Cities of the first province are requested at once so the city column has data
                // for the first entry.
                mPresenter.getCityList(toList[0]?.AREACOD.orEmpty())
            }
        }
    }

    override fun onCityList(list: List<Map<String, String>>?) {
        if (list.isNullOrEmpty()) {
            ToastUtils.showShortToast(_this, "城市列表为空")
        } else {
            val toList = mutableListOf<NewCityBean?>()
            val size = list.size
            for (i in 0 until size) {
                toList.add(NewCityBean().apply {
                    AREANAM = list[i]["AREANAM"].orEmpty()
                    AREACOD = list[i]["AREACOD"].orEmpty()
                })
            }
            // Null-safe because the popup only exists after selectBusinessArea has run.
            cityPopup?.setOptions2Data(toList)
        }
    }

    override fun onEnterpriseList(list: List<Map<String, String>>?) {
        // A null list is treated as an empty page; each row is copied field by field, with absent
        // keys becoming "".
        val toList = list.orEmpty()
        val lists = mutableListOf<EnterpriseBean>()
        val size = toList.size
        for (i in 0 until size) {
            val map = toList[i]
            val bean = EnterpriseBean()
            bean.address = map["address"].orEmpty()
            bean.creditCode = map["creditCode"].orEmpty()
            bean.keyNo = map["keyNo"].orEmpty()
            bean.name = map["name"].orEmpty()
            bean.no = map["no"].orEmpty()
            bean.operName = map["operName"].orEmpty()
            bean.startDate = map["startDate"].orEmpty()
            bean.endDate = map["endDate"].orEmpty()
            bean.status = map["status"].orEmpty()
            bean.areaCode = map["areaCode"].orEmpty()
            bean.areaName = map["areaName"].orEmpty()
            bean.cityCode = map["cityCode"].orEmpty()
            bean.cityName = map["cityName"].orEmpty()
            bean.provinceCode = map["provinceCode"].orEmpty()
            bean.provinceName = map["provinceName"].orEmpty()
            lists.add(bean)
        }

        mBinding.llMain.visibleOrGone(true)

        // Any page whose size differs from mPageSize sets isNoMore, so 7 rows against a page size
        // of 20 gives true.
        isNoMore = lists.size != mPageSize

        // Page 1 replaces the data and shows the column header only when rows exist, leaving the
        // empty view otherwise; later pages append.
        if (mPageNum == 1) {
            mBinding.adapterHeader.rootView.visibleOrGone(lists.isNotEmpty())
            mAdapter.setNewData(lists)
        } else {
            mAdapter.addData(lists)
        }
        isLoading = false
    }

    inner class EnterpriseAdapter : BaseAdapter<EnterpriseBean>(R.layout.adapter_enterprise_query_item, mutableListOf()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            DataBindingUtil.bind<AdapterEnterpriseQueryItemBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: EnterpriseBean) {
            val binding = helper.getBinding<AdapterEnterpriseQueryItemBinding>()
            binding?.apply {
                // Rows are zebra-striped by position, with even rows white and odd rows grey; the
                // number shown is the one-based position.
                if (helper.adapterPosition % 2 == 0) {
                    rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                } else {
                    rootView.setBackgroundColor(Color.parseColor("#F6F7F8"))
                }
                tvNumber.text = (helper.adapterPosition + 1).toString()
                tvName.text = item.name.value()
                // Forwards to the child-click listener set in init, reading adapterPosition at
                // click time so it reflects the row's current place.
                btnCommit.clickDelay {
                    getOnItemChildClickListener()?.onItemChildClick(this@EnterpriseAdapter, binding.btnCommit, helper.adapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the name to query.
         */
        const val KEY_NAME: String = "key_name"
    }
}
