/*
 * Lists the user's terminals and lets the user add, bind, unbind and manage the store behind each
 * one. onCreate inflates the data-bound layout itself, wires the adapter and add button, and
 * onResume asks the presenter for the terminals each time the screen returns to the foreground.
 * The presenter replies through the IReqDevView callbacks: getDevListSucceed rebuilds the rows,
 * getDevMapSucceed shows or hides the add button, and onUnbindDeviceSucceed queries again. The
 * inner adapter binds each DevBean to a row and passes its fields as Intent extras to the
 * follow-up screens.
 */
package com.ms.smart.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.DevBean
import com.ms.smart.databinding.ActivityRyfMyposBinding
import com.ms.smart.databinding.AdapterDeviceListBinding
import com.ms.smart.presenter.impl.RyfPosListPresenterImpl
import com.ms.smart.presenter.inter.IRyfPosListPresenter
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimNull
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.IReqDevView
import extension.visibleOrGone

/**
 * 我的终端
 */
class RyfMyPosActivity : BaseMvpActivity(), IReqDevView {

    /**
     * Stays null until onCreate assigns it; every use goes through ?. so a callback that runs
     * without a binding does nothing.
     */
    private var binding: ActivityRyfMyposBinding? = null

    private val mDevListAdapter: DevListAdapter by lazy {
        DevListAdapter()
    }
    private val mPresenter: IRyfPosListPresenter by lazy {
        // Created on first use with this activity as the view that receives the results.
        RyfPosListPresenterImpl(this, false)
    }

    /**
     * Returns false, and onCreate sets the content view itself through DataBindingUtil with the
     * same layout that getLayout returns.
     */
    override fun isSetContentView(): Boolean = false

    override fun getLayout(): Int = R.layout.activity_ryf_mypos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ryf_mypos)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Querying here rather than in onCreate reloads the list after returning from
        // AddDevActivity, BindDevActivity or the store screens launched from the rows.
        mPresenter.getUserTerms()
    }

    private fun init() {
        binding?.run {
            titleView.init(this@RyfMyPosActivity, "我的终端")
            recyclerView.adapter = mDevListAdapter
            btnAdd.clickDelay {
                startActivity(Intent(this@RyfMyPosActivity, AddDevActivity::class.java))
            }
        }
    }

    /**
     * 处理列表成功
     */
    override fun getDevListSucceed(result: MutableList<MutableMap<String, String>>?) {
        // A null result leaves the list untouched; an empty one clears it and sets the empty view.
        result?.run {
            if (isNotEmpty()) {
                val list: MutableList<DevBean> = mutableListOf()

                forEach {
                    // Any key missing from the row map becomes "", so each DevBean field is
                    // non-null even when the server omits it.
                    val CUSTOMERID = it["CUSTOMERID"] ?: ""
                    val BUSINESSSCOPE = it["BUSINESSSCOPE"] ?: ""
                    val SHOPNAME = it["SHOPNAME"] ?: ""
                    val TERMNAME = it["TERMNAME"] ?: ""
                    val TERMPHYNO = it["TERMPHYNO"] ?: ""
                    val TERMTYPE = it["TERMTYPE"] ?: ""
                    val TRMMODNO = it["TRMMODNO"] ?: ""
                    val SMALLIMAGEURL = it["SMALLIMAGEURL"] ?: ""
                    val TYPEICONURL = it["TYPEICONURL"] ?: ""
                    val MCCCODE = it["MCCCODE"] ?: ""
                    val PROVINCE = it["PROVINCE"] ?: ""
                    val CITY = it["CITY"] ?: ""
                    val AREA = it["AREA"] ?: ""
                    val SHORTNAME = it["SHORTNAME"] ?: ""

                    val devBean = DevBean(
                        CUSTOMERID,
                        BUSINESSSCOPE,
                        SHOPNAME,
                        TERMNAME,
                        TERMPHYNO,
                        TERMTYPE,
                        TRMMODNO,
                        SMALLIMAGEURL,
                        TYPEICONURL,
                        MCCCODE,
                        PROVINCE,
                        CITY,
                        AREA,
                        SHORTNAME
                    )
                    list.add(devBean)
                }
                // Replaces the whole data set rather than appending, so no duplicate rows build up
                // across repeated onResume queries.
                mDevListAdapter.setNewData(list)
            } else {
                // An empty list is still set first so rows from an earlier, non-empty result are
                // cleared before the empty layout is shown.
                mDevListAdapter.setNewData(mutableListOf<DevBean>())
                mDevListAdapter.setEmptyView(R.layout.include_empty)
            }
        }
    }

    /**
     * 查询成功
     */
    override fun getDevMapSucceed(map: MutableMap<String, String>?) {
        map?.run {
            get("MAXBINDNUM")?.let {
                // Only the exact string "0" hides the add button; for example "0" hides it, while
                // "3" or "" show it. If MAXBINDNUM is absent, the button keeps its current
                // visibility.
                binding?.btnAdd?.visibleOrGone(it != "0")
            }
        }
    }

    /**
     * 设备解绑（成功）
     */
    override fun onUnbindDeviceSucceed() {
        toast("解绑成功")
        // Queries the list again so the unbound terminal's row switches from the unbind icon to
        // the bind link.
        mPresenter.getUserTerms()
    }

    inner class DevListAdapter : BaseAdapter<DevBean>(
        R.layout.adapter_device_list
        , arrayListOf()
    ) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binds the row view when its holder is created; convert later casts helper.binding to
            // AdapterDeviceListBinding and leaves the row unchanged if that is null.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: CommonViewHolder, item: DevBean) {
            val binding = helper.binding as AdapterDeviceListBinding?

            binding?.run {

                // Uses the same default image as both placeholder and error image, so a row shows
                // it while loading and when the URL fails.
                Glide.with(context)
                    .load(item.SMALLIMAGEURL)
                    .apply(
                        RequestOptions()
                            .placeholder(R.mipmap.device_default)
                            .error(R.mipmap.device_default)
                            .skipMemoryCache(false)
                    )
                    .into(ivImage)

                if (!hasNull(item.TYPEICONURL))
                Glide.with(ivType.context)
                    .load(item.TYPEICONURL)
                    .into(ivType)
                else ivType.setImageResource(0)
                tvShopName.text = trimNull(item.SHOPNAME)
                tvShortName.text = "商户简称：${trimNull(item.SHORTNAME)}"//商户简称
                tvBusinessScope.text = "经营范围: ${trimNull(item.BUSINESSSCOPE)}"
                tvDeviceType.text = "设备: ${trimNull(item.TERMNAME)}"
                tvDeviceSn.text = "SN号: ${trimNull(item.TERMPHYNO)}"
                // Whether TERMPHYNO counts as empty decides the row's mode. Without a serial
                // number, only the bind link shows. With one, the unbind icon and the store
                // management block show instead.
                tvBind.visibleOrGone(hasNull(item.TERMPHYNO))
                // Listeners are set again on every bind so they capture this row's item and not
                // one from an earlier position.
                tvBind.setOnClickListener {
                    val intent = Intent(context, BindDevActivity::class.java)
                    intent.putExtra("CUSTOMERID", item.CUSTOMERID)
                    this@RyfMyPosActivity.startActivity(intent)
                }
                ivUnbind.visibleOrGone(hasNull(item.TERMPHYNO).not())
                ivUnbind.setOnClickListener {
                    this@RyfMyPosActivity.showDialog(
                        "是否解绑该终端？",
                        { mPresenter.unbindDevice(item.TERMPHYNO) },
                        "确定",
                        false
                    )
                }

                //门店管理
                llStoreManager.visibleOrGone(hasNull(item.TERMPHYNO).not())

                //门店管理 - 新增门店
                btnAddStore.visibleOrGone(SharedPrefsUtil.getInstance().getStringValue("sp_add_store_switch") == "1")
                // This button's visibility depends only on the stored flag equalling "1", not on
                // the item, and it only shows when llStoreManager itself is visible.
                btnAddStore.clickDelay {
                    val intent = Intent(context, AddStoreActivity::class.java)
                    intent.putExtra("CUSTOMERID", item.CUSTOMERID)
                    intent.putExtra("TERMPHYNO", item.TERMPHYNO)
                    this@RyfMyPosActivity.startActivity(intent)
                }
                //门店管理 - 修改商户简称
                btnUpdateName.clickDelay {
                    // Passes the merchant category and region fields alongside CUSTOMERID so the
                    // rename screen gets the current store details.
                    val intent = Intent(context, UpdateStoreNameActivity::class.java)
                    intent.putExtra("CUSTOMERID", item.CUSTOMERID)
                    intent.putExtra("MCCCODE", item.MCCCODE)
                    intent.putExtra("PROVINCE", item.PROVINCE)
                    intent.putExtra("CITY", item.CITY)
                    intent.putExtra("AREA", item.AREA)
                    this@RyfMyPosActivity.startActivity(intent)
                }
                //门店管理 - 变更门店
                btnChangeStore.visibleOrGone(
                    SharedPrefsUtil.getInstance().getStringValue("sp_change_store_switch") == "1"
                )
                // Like the add-store button, this button is shown only when its stored flag is
                // "1"; the rename button above has no such flag.
                btnChangeStore.clickDelay {
                    val intent = Intent(context, ChangeStoreActivity::class.java)
                    intent.putExtra("CUSTOMERID", item.CUSTOMERID)
                    intent.putExtra("TERMPHYNO", item.TERMPHYNO)
                    this@RyfMyPosActivity.startActivity(intent)
                }
            }
        }
    }
}
