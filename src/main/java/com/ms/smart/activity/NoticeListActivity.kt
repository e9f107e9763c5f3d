/*
 * Lists notices page by page in a pull-to-refresh list and shows a notice in a dialog when it is
 * tapped. getData sets the page number and asks NoticeListPresenter for mPageSize items.
 * onNoticeList parses the XML result and either replaces or appends the list, depending on that
 * page number. Image notices, those with msgType "2", need a signed picture address from
 * SignPicturePresenter. onSignThePicture uses the ImageView's tag to tell a tap, which opens an
 * image dialog, from a list row, where Glide loads the picture.
 */
package com.ms.smart.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.NoticeBean
import com.ms.smart.contract.NoticeListContract
import com.ms.smart.contract.SignPictureContract
import com.ms.smart.databinding.ActivityNoticeListBinding
import com.ms.smart.databinding.AdapterNoticeItemBinding
import com.ms.smart.presenter.NoticeListPresenter
import com.ms.smart.presenter.SignPicturePresenter
import com.ms.smart.util.PushMsgDialogUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateLong
import com.ms.smart.util.toDateStr
import com.ms.smart.util.trimNull
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import extension.visibleOrGone

/**
 * 消息通知列表页面
 */
class NoticeListActivity : BaseMvpActivity(), NoticeListContract.View,SignPictureContract.View {

    private lateinit var mBinding: ActivityNoticeListBinding
    private val mAdapter: NoticeAdapter by lazy {NoticeAdapter()}
    /**
     * Page number of the request last sent. getData changes it before sending, and onNoticeList
     * reads it to choose between replacing and appending.
     */
    private var mPageNum = 1    //列表刷新页码

    /**
     * A page with fewer items than this is treated as the last page.
     */
    private var mPageSize = 20  //列表刷新数量

    private val mPresenter: NoticeListContract.Presenter by lazy {
        NoticeListPresenter(this)
    }

    private val signPicturePresenter: SignPictureContract.Presenter by lazy {
        SignPicturePresenter(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_notice_list
    }
    override fun isSetContentView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayout())
        init()
    }

    private fun init() {
        //初始化标题
        mBinding.titleView.init(this,"消息通知")
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData(true, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false, true)
            }
        })
        //初始化适配器
        mBinding.recyclerView.adapter = mAdapter
        //初始化空布局
        mAdapter.setEmptyView(R.layout.include_empty)
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val data = adapter.data[i]
            if(data is NoticeBean){
                if("2" == data.msgType){
                    data.body?.let {
                        // A throwaway ImageView tagged with the notice is passed so that
                        // onSignThePicture opens the dialog instead of loading into a row.
                        signPicturePresenter.signThePicture(it, ImageView(this).also { iv-> iv.tag = data }
                        )
                    }
                }else{
                    PushMsgDialogUtils.showTextNotice(this, data)
                }
            }
        }
        // The first load uses the defaults: page 1, with the no-more-data flag cleared.
        getData()
    }

    private fun getData(
        isRefresh: Boolean = true,
        isSmartRefresh: Boolean = false
    ) {
        // A refresh resets to page 1 and turns load-more back on. A load-more moves to the next
        // page, for example from 2 to 3.
        mPageNum = if (isRefresh) {
            mBinding.smartRefreshLayout.setNoMoreData(false)
            1
        } else {
            mPageNum + 1
        }
        mPresenter.getNoticeList(mPageSize.toString(), mPageNum.toString())
    }

    override fun onNoticeList(map: Map<String, String>) {
        // The result text is parsed into NoticeBean items from TRANDETAIL elements. When getList
        // returns null, neither the list nor the refresh state changes.
        XmlHelper.getInstance().getList(NoticeBean::class.java, map?.let { m -> m["result"] ?: "" },"TRANDETAIL")?.let {
            if (mPageNum == 1) {
                // Example: page 1 with 20 items finishes the refresh normally. Page 2 with 7 items
                // is appended and marks the end, so further load-more stops.
                if (it.size < mPageSize) {
                    mBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.smartRefreshLayout.finishRefresh()
                }
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
                if (it.size < mPageSize) {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    /**
     * A DATA value that hasNull reports as missing does nothing.
     */
    override fun onSignThePicture(map: Map<String, String>?, imageView: ImageView) {
        map?.get("DATA")?.let {
            val downloadUrl = if(hasNull(it)) null else it
            downloadUrl?.let {download->
                if(imageView.tag is NoticeBean){
                    PushMsgDialogUtils.showImageNotice( this,download,
                        imageView.tag as NoticeBean )
                }else{
                    // Memory and disk caching are both skipped, so each bind fetches the image
                    // again from the signed address.
                    Glide.with(this).load(download).apply(
                        RequestOptions().error(
                            R.mipmap.banner_default
                        ).placeholder(R.mipmap.banner_default)
                    ).skipMemoryCache(true)  //true 跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)  //不缓存至SD卡
                        .into(imageView)
                }
            }
        }
    }

    private inner class NoticeAdapter : BaseAdapter<NoticeBean>(R.layout.adapter_notice_item, ArrayList()) {


        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binding the row here gives convert a data binding to read from helper.binding.
            DataBindingUtil.bind<AdapterNoticeItemBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: NoticeBean) {
            val binding = helper.binding as AdapterNoticeItemBinding?
            binding?.let {
                // Both layouts are hidden first because rows are reused, then only the layout for
                // this msgType is shown.
                it.llText.visibleOrGone(false)
                it.llImage.visibleOrGone(false)
                if("2" == item.msgType) {
                    it.llImage.visibleOrGone(true)
                    it.tvImageTitle.text = trimNull(item.title)
                    // createTime is parsed as yyyyMMddHHmmss and displayed as yyyy-MM-dd HH:mm.
                    it.tvImageCreateTime.text = toDateStr(toDateLong(item.createTime, "yyyyMMddHHmmss"),"yyyy-MM-dd HH:mm")
                    // Each bind of an image row requests a new signed address for its body.
                    item.body?.let { body ->
                        signPicturePresenter.signThePicture(body, it.ivImage)
                    }
                }else{
                    it.llText.visibleOrGone(true)
                    it.tvTextTitle.text = trimNull(item.title)
                    it.tvTextCreateTime.text = toDateStr(toDateLong(item.createTime, "yyyyMMddHHmmss"),"yyyy-MM-dd HH:mm")
                    it.tvTextContent.text = trimNull(item.body)
                }
            }
        }
    }
}
