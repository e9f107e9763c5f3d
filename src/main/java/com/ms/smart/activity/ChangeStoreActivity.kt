/*
 * Lists the merchant's receiving stores and lets the user pick one and switch to it. init wires
 * the commit button and row clicks, then asks the presenter for the stores of mCustomerId. The
 * presenter calls back onStoreList, which fills the adapter, and onSwitchStoreSuccess, which shows
 * the outcome and closes the screen. The chosen store lives in mSwitchCustomerId and
 * mSwitchShopName, shared by the click handler, the list callback and the success message.
 */
package com.ms.smart.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.ChangeStoreBean
import com.ms.smart.contract.ChangeStoreContract
import com.ms.smart.databinding.ActivityChangeStoreBinding
import com.ms.smart.databinding.AdapterChangeStoreBinding
import com.ms.smart.presenter.ChangeStorePresenter
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.value
import com.ms.smart.util.XmlHelper
import com.ms.smart.view.clickDelay

import extension.visibleOrGone

/**
 * 切换收款店铺
 */

class ChangeStoreActivity : BaseMvpActivity(), ChangeStoreContract.View {

    private lateinit var mBinding: ActivityChangeStoreBinding
    private val _this by lazy { this }
    /**
     * Missing extras become empty strings, so requests carry "" rather than null.
     */
    private val mCustomerId by lazy { intent.getStringExtra("CUSTOMERID") ?: "" }
    private val mTusn by lazy { intent.getStringExtra("TERMPHYNO") ?: "" }
    /**
     * Stays empty until a row is clicked or the list loads, and commit shows a toast instead of
     * switching while it is empty.
     */
    internal var mSwitchCustomerId = "" //选择商户编号
    private var mSwitchShopName = "" //选择商户名称
    private val mAdapter by lazy { StoreAdapter() }
    private val mPresenter: ChangeStoreContract.Presenter by lazy { ChangeStorePresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_store)
        init()
    }

    private fun init() {
        mBinding.titleView.init(_this, "门店列表")

        clickDelay(mBinding.btnCommit) {
            if (mSwitchCustomerId.hasNull()) {
                "请选择门店".toast()
                return@clickDelay
            }
            // The switch request goes out only after the user confirms the dialog.
            DialogUtil.showCommonDialog(_this, "是否确认切换店铺？") {
                mPresenter.switchStore(mCustomerId, mSwitchCustomerId) //切换门店
            }
        }

        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.include_empty)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.data.forEach {
                if (it is ChangeStoreBean) it.currentStore = "0"
            }
            (adapter.getItem(position) as? ChangeStoreBean)?.let {
                mSwitchCustomerId = it.merchantId ?: ""
                mSwitchShopName = it.businessName ?: ""
                it.currentStore = "1"
            }
            // A full refresh is needed because two rows change, the old selection and the new one.
            adapter.notifyDataSetChanged()
        }

        mPresenter.queryStore(mCustomerId) //获取收款门店
    }

    /**
     * 获取收款门店
     */
    override fun onStoreList(map: Map<String, String>?) {
        // A null map passes a null result to the parser, and a missing "result" key passes "".
        val result = map?.let { it["result"] ?: "" }
        XmlHelper.getInstance()
            .getList(ChangeStoreBean::class.java, result, "TRANDETAIL")?.let {
                if (it.isNotEmpty()) {
                    // The selection defaults to the first store, but its currentStore flag is not
                    // changed, so the highlighted row comes from the parsed data.
                    mSwitchCustomerId = it.getOrNull(0)?.merchantId ?: ""
                    mSwitchShopName = it.getOrNull(0)?.businessName ?: ""
                    mAdapter.setNewData(it)
                    // The commit bar appears only for a non-empty list, and an empty list hides
                    // it.
                    visibleOrGone(mBinding.llCommit, true)
                }else
                    visibleOrGone(mBinding.llCommit, false)
            }
    }

    /**
     * 切换店铺
     */
    override fun onSwitchStoreSuccess(map: Map<String, String>?) {
        val result = map?.let { it["result"] ?: "" }
        // succeed "1" builds the success text from the stored selection and the SN, otherwise the
        // server msg or a fallback is shown, and the dialog finishes the activity in both cases.
        XmlHelper.getInstance()
            .getObject(ChangeStoreBean.Result::class.java, result, "EPOSPROTOCOL")?.let { dataBean ->
                val msg = if (dataBean.succeed == "1") {
                    "您的收款门店更换成功\n商户名称：${mSwitchShopName}\n商户编号：${mSwitchCustomerId}\nSN号：$mTusn"
                } else dataBean.msg ?: "切换店铺失败!"
                DialogUtil.showCommonDialog(_this, msg, false, true) {
                    finish()
                }
            }
    }

    override fun getLayout(): Int = R.layout.activity_change_store

    /**
     * Returns false because onCreate sets the content view through DataBindingUtil itself.
     */
    override fun isSetContentView(): Boolean = false

    private inner class StoreAdapter : BaseAdapter<ChangeStoreBean>(R.layout.adapter_change_store, ArrayList()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binds each row view once when it is created, so convert can fetch the binding, and
            // convert draws nothing if it is absent.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: ChangeStoreBean) {
            val binding = helper.getBinding<AdapterChangeStoreBinding>() ?: return
            Glide.with(context).load(item.posUrl).apply(
                RequestOptions()
                    .placeholder(R.mipmap.device_default)
                    .error(R.mipmap.device_default)
                    .skipMemoryCache(false)
            ).into(binding.ivImage)
            binding.tvMerchantName.text = item.businessName.value()
            binding.tvMerchantNo.text = "商户编号：${item.merchantId.value()}"
            // Only a currentStore of exactly "1" shows the selected icon.
            binding.ivSelect.setImageResource(if (item.currentStore == "1") R.mipmap.common_login_selected else R.mipmap.common_login_unselected)
        }
    }
}
