/*
 * Lets the user choose a city and submit it as the new coordinate through `AddressPresenter`. The
 * full list comes from the asset `citydata.json` and is shown with sticky section headers and a
 * side index bar. A search box filters the list by substring, up to three recent picks are kept as
 * JSON in shared preferences, and the located city is shown when permission allows. Every pick
 * goes to `updateCoordinate`. On success the city is posted on the event bus, moved to the front
 * of the recent list, and the screen closes.
 */
package com.ms.smart.activity

import android.Manifest
import android.location.Address
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.smart.R
import com.ms.smart.adapter.CityAdapter
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.bean.CityBean
import com.ms.smart.bean.CityItemBean
import com.ms.smart.bean.CityItemBeanItem
import com.ms.smart.bean.SaveCityBean
import com.ms.smart.contract.AddressContract
import com.ms.smart.databinding.ActivityAddressBinding
import com.ms.smart.presenter.AddressPresenter
import com.ms.smart.util.GetGPSUtil
import com.ms.smart.util.JsonReadUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ToastUtils
import com.ms.smart.view.TitleView
import com.ms.smart.view.clickDelay
import com.ms.smart.view.indexBar.suspension.SuspensionDecoration
import com.ms.smart.view.recyclerview.HeaderRecyclerAndFooterWrapperAdapter
import com.ms.smart.view.recyclerview.ViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX

/**
 * Key names for the recent-city preference and the success event; the code below uses string
 * literals with the same values.
 */
const val SP_UPDATE_COORDINATE = "sp_update_coordinate"
const val UPDATE_COORDINATE_SUCCESS = "update_coordinate_success"

class AddressActivity : BaseDataBingDingActivity<ActivityAddressBinding>(),
    AddressContract.MyView {
    private lateinit var mManager: LinearLayoutManager
    private var mDecoration: SuspensionDecoration? = null

    /**
     * While search results are showing, back hides them and restores the full list instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (mBinding.rcSearchList.visibility==View.VISIBLE){
            mBinding.rcSearchList.visibility=View.GONE
            mBinding.llAddressList.visibility=View.VISIBLE
        }else{
            super.onBackPressed()
        }
    }

    private val mAdapter: CityAdapter by lazy {
        CityAdapter()
    }
    private lateinit var mHeaderAdapter: HeaderRecyclerAndFooterWrapperAdapter
    private val searchAdapter: CityAdapter by lazy {
        CityAdapter(true)
    }
    override fun getLayout(): Int {
        return R.layout.activity_address
    }

    override fun initView() {


    }



    /**
     * The full city list, shared by the main adapter, the decoration, the index bar and the search
     * filter; `initDatas` replaces it.
     */
    private var mDatas: MutableList<CityBean> = ArrayList()
    /**
     * Converts the parsed items into `CityBean`s, keeping only city and province name. It then
     * wires the list, search adapter, header wrapper, decoration and index bar. `mDatas` is
     * reassigned before the decoration and index bar receive it, so they all hold the same list
     * instance.
     */
    private fun initDatas(data: List<CityItemBeanItem>) {
        mDatas = ArrayList()
        for (i in 0 until data.size) {
            val cityBean = CityBean()
            cityBean.city = data[i].cityName
            cityBean.provinceName=data[i].provinceName
            mDatas.add(cityBean)
        }

        //使用RecyclerView
        mManager = LinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = mManager
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item: CityBean = mAdapter.getItem(position)
            addressPresenter.updateCoordinate(item)
        }

        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val item: CityBean = searchAdapter.getItem(position)
            addressPresenter.updateCoordinate(item)
        }

        //RecyclerView的Header
        mHeaderAdapter = object : HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {

            override fun onBindHeaderHolder(
                holder: ViewHolder,
                headerPos: Int,
                layoutId: Int,
                o: Any?
            ) {
            }
        }

        mBinding.rcSearchList.adapter = searchAdapter
        mBinding.rcSearchList.layoutManager = LinearLayoutManager(this)
        // The main list gets the wrapper, not `mAdapter` directly, so header offsets match what
        // the decoration and index bar expect.
        mBinding.recyclerView.adapter = mHeaderAdapter
        //处理decoration
        mDecoration = SuspensionDecoration(this, mDatas)
            .setHeaderViewCount(mHeaderAdapter.headerViewCount)
        mBinding.recyclerView.addItemDecoration(mDecoration!!)
        //如果add两个，那么按照先后顺序，依次渲染。

        //右侧IndexBar
        mBinding.indexBar.setmPressedShowTextView(mBinding.tvSideBarHint)
            .setNeedRealIndex(true) //设置需要真实的索引
            .setmLayoutManager(mManager) //设置RecyclerView的LayoutManager
        // The index bar uses the same list and the same layout manager, so pressing a letter
        // scrolls to the matching city and shows the letter in `tvSideBarHint`.
        mBinding.indexBar.setmSourceDatas(mDatas)
            .setHeaderViewCount(mHeaderAdapter.headerViewCount).invalidate()
        mAdapter.setNewData(mDatas)
        mDecoration!!.setmDatas(mDatas)

    }



    /**
     * With both location permissions, the located address is shown and stored as the view's tag,
     * which the current-address click handler reads. Without them, a confirmation dialog asks
     * first, then permission is requested; if it is refused, a toast tells the user to enable it.
     * If no address is found, the tag stays null.
     */
    private fun getLocation() {
        if (PermissionX.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            &&PermissionX.isGranted(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val localityCity = GetGPSUtil.getInstance().getLocalityCity(this)
            if (null != localityCity) {
                mBinding.tvCurAddress?.text = localityCity.locality
                mBinding.tvCurAddress.tag = localityCity

            }

        } else {
            showDialog("开启定位获取更好的服务，是否开启？") {
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            val localityCity = GetGPSUtil.getInstance().getLocalityCity(this)
                            if (null != localityCity) {
                                mBinding.tvCurAddress?.text = localityCity.locality
                                mBinding.tvCurAddress.tag = localityCity

                            }
                        } else {
                            ToastUtils.showShortToast("服务被禁止，请前往APP管理界面开启定位权限")
                        }
                    }
            }
        }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun titleBarStr(): String {
        return ""
    }

    override fun initData() {
      // The location lookup is posted to the main looper with a 500 ms delay rather than run at
      // once.
      Handler(Looper.getMainLooper()).postDelayed(Runnable {
         getLocation()
      },500)
        mBinding.titleView.init(this, "所在位置")
        mBinding.titleView.setLeftClick(object : TitleView.ITitleLeftClick {
            override fun onTitleLeftClick(leftText: TextView?, leftImg: ImageView?) {
                onBackPressed()
            }

        })

        try {

            // The recent list is parsed as `SaveCityBean`. One to three entries fill the slots in
            // order and hide the rest, and each slot's tag holds its city bean. An empty
            // preference hides all three. Any exception here is caught and ignored, leaving the
            // slots as they were.
            val sp_update_coordinate = SharedPrefsUtil.getInstance().getStringValue("sp_update_coordinate")
            if (!hasNull(sp_update_coordinate)) {
                val fromJson = Gson().fromJson(sp_update_coordinate, SaveCityBean::class.java)
                // Only sizes 1, 2 and 3 change the slots; any other count leaves their visibility
                // untouched.
                if (fromJson.size == 1) {
                    mBinding.tvAddress1.text = fromJson[0].city
                    mBinding.tvAddress1.tag = fromJson[0]
                    mBinding.tvAddress1.visibility = View.VISIBLE
                    mBinding.tvAddress2.visibility = View.INVISIBLE
                    mBinding.tvAddress3.visibility = View.INVISIBLE
                }
                if (fromJson.size == 2) {
                    mBinding.tvAddress1.text = fromJson[0].city
                    mBinding.tvAddress2.text = fromJson[1].city
                    mBinding.tvAddress1.tag = fromJson[0]
                    mBinding.tvAddress2.tag = fromJson[1]
                    mBinding.tvAddress1.visibility = View.VISIBLE
                    mBinding.tvAddress2.visibility = View.VISIBLE
                    mBinding.tvAddress3.visibility = View.INVISIBLE
                }
                if (fromJson.size == 3) {
                    mBinding.tvAddress1.text = fromJson[0].city
                    mBinding.tvAddress2.text = fromJson[1].city
                    mBinding.tvAddress3.text = fromJson[2].city
                    mBinding.tvAddress1.tag = fromJson[0]
                    mBinding.tvAddress2.tag = fromJson[1]
                    mBinding.tvAddress3.tag = fromJson[2]
                    mBinding.tvAddress1.visibility = View.VISIBLE
                    mBinding.tvAddress2.visibility = View.VISIBLE
                    mBinding.tvAddress3.visibility = View.VISIBLE
                }

            } else {
                mBinding.tvAddress1.visibility = View.INVISIBLE
                mBinding.tvAddress2.visibility = View.INVISIBLE
                mBinding.tvAddress3.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {

        }
        mBinding.tvAddress1.clickDelay {
            // A null tag means this slot holds no saved city.
            if (mBinding.tvAddress1.tag == null) {
                return@clickDelay
            }
            // The tag holds an element of the saved list, which `updateCoordinateSuccess` fills
            // with `CityBean`s.
            val cityBean = mBinding.tvAddress1.tag as CityBean
            addressPresenter.updateCoordinate(cityBean)
        }
        mBinding.tvAddress2.clickDelay {
            if (mBinding.tvAddress2.tag == null) {
                return@clickDelay
            }
            val cityBean = mBinding.tvAddress2.tag as CityBean
            addressPresenter.updateCoordinate(cityBean)
        }
        mBinding.tvAddress3.clickDelay {
            if (mBinding.tvAddress3.tag == null) {
                return@clickDelay
            }
            val cityBean = mBinding.tvAddress3.tag as CityBean
            addressPresenter.updateCoordinate(cityBean)
        }
        mBinding.tvCurAddress.clickDelay {
            // The tag is null until location succeeded, so the toast covers both a missing
            // permission and a failed lookup.
            if (mBinding.tvCurAddress.tag == null) {
                ToastUtils.showShortToast("定位权限未打开或获取定位失败")
                return@clickDelay
            }
            // The pick is built from the address's locality and admin area, matching the city and
            // province fields used by the list.
            val address = mBinding.tvCurAddress.tag as Address
            val cityBean = CityBean()
            cityBean.city = address.locality
            cityBean.provinceName = address.adminArea
            addressPresenter.updateCoordinate(cityBean)
        }

        mBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change filters `mDatas` by substring and shows the search list in place
            // of the main list. An empty input matches every city, since `contains("")` is true.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cityList: MutableList<CityBean> = mutableListOf()
                val inputValue = mBinding.searchView.text.toString()
                mDatas.forEach {
                    if (it.city.contains(inputValue)) {
                        cityList.add(it)
                    }
                }
                searchAdapter.setNewData(cityList)
                mBinding.rcSearchList.visibility = View.VISIBLE
                mBinding.llAddressList.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // `CityItemBean` is passed as the `List<CityItemBeanItem>` that `initDatas` expects.
        val readFromRaw = JsonReadUtil.getJson(this, "citydata.json")
        val fromJson = Gson().fromJson(readFromRaw, CityItemBean::class.java)
        initDatas(fromJson)


    }

    val addressPresenter: AddressPresenter by lazy {
        AddressPresenter(this)
    }

    /**
     * Posts the city first, then updates the recent list most-recent-first. If the city name is
     * already saved it is removed; otherwise, when three are saved, the last is dropped. The new
     * pick is then put in front: [A,B,C] picking D gives [D,A,B], and picking B gives [B,A,C]. An
     * empty preference starts a one-item list. If an exception occurs before `finish`, the screen
     * stays open.
     */
    override fun updateCoordinateSuccess(cityBean: CityBean) {
        try {
            LiveEventBus.get<CityBean>("update_coordinate_success").post(cityBean)
            val sp_update_coordinate =
                SharedPrefsUtil.getInstance().getStringValue("sp_update_coordinate")
            if (!hasNull(sp_update_coordinate)) {
                var index = -1
                val fromJson = Gson().fromJson(sp_update_coordinate, SaveCityBean::class.java)
                fromJson.forEach {
                    // When a name appears more than once, `index` ends at the last match.
                    if (it.city == cityBean.city) {
                        index = fromJson.indexOf(it)
                    }
                }
                if (index != -1) {
                    fromJson.removeAt(index)
                } else {
                    if (fromJson.size == 3) {
                        fromJson.removeLast()
                    }
                }
                fromJson.add(0, cityBean)
                val saveCityBean: SaveCityBean = fromJson
                SharedPrefsUtil.getInstance()
                    .putValue("sp_update_coordinate", Gson().toJson(saveCityBean))

            } else {
                SharedPrefsUtil.getInstance().putValue(
                    "sp_update_coordinate",
                    Gson().toJson(mutableListOf(cityBean))
                )
            }
            finish()
        } catch (e: Exception) {

        }
    }

    override fun updateCoordinateFail(error: String?) {
        ToastUtils.showShortToast(error)
    }

    /**
     * True for a null or empty string.
     */
    fun hasNull(params: String?): Boolean {
        return TextUtils.isEmpty(params)
    }


}
