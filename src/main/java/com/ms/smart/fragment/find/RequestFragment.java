/*
 * Shows the share posters returned by the presenter as a horizontal gallery, with the selected
 * poster enlarged and a QR code of the share link laid over it. onCreateView asks the presenter
 * for the share data. getLinkSuccess then fills mDatas, builds the gallery and draws the QR code.
 * Scrolling to or tapping an item loads that poster into mContent and records it as the share
 * background. It also moves the QR overlay using that item's position string. The share button
 * belongs to the host activity and opens a dialog with whatever link and background are current at
 * click time.
 */
package com.ms.smart.fragment.find;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.biz.inter.IMainRyfView;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.ShareRyfPresenterImpl;
import com.ms.smart.presenter.inter.IMainPresenter;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.FindView.GalleryAdapter;
import com.ms.smart.view.FindView.MyRecyclerView;
import com.ms.smart.view.ShareRyfDialog;
import com.ms.smart.view.ShareRyfView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RequestFragment extends ProgressFragment implements IMainRyfView {

    /**
     * Inflated here but only attached in onViewCreated through setContentView, because
     * onCreateView returns the base class's view instead.
     */
    private View mContentView;
    @ViewInject(R.id.id_recyclerview_horizontal)
    private MyRecyclerView mMyRecyclerView;
    private GalleryAdapter mAdapter;
    /**
     * Poster URLs in the same order as the list given to getLinkSuccess, so both listeners can
     * index mDatas and that list with one position.
     */
    private List<String> mDatas;
    @ViewInject(R.id.id_content)
    private ImageView mContent;
    private IMainPresenter presenter;
    @ViewInject(R.id.iv_tdcode)
    private ImageView mIvTdcode;
    /**
     * Taken only from the first entry of the presenter's list; it feeds both the QR image and the
     * share dialog.
     */
    private String generalizersharelink;
    @ViewInject(R.id.rl_scan_view)
    private RelativeLayout mRlScan;

    /**
     * Stays null until an item is scrolled to or tapped, so a share before that passes a null
     * background to the dialog.
     */
    private String generalizersharebgpic;
    private ShareRyfView mShareView;
    private ImageView ivShare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_request, container, false);
        // The xUtils injection fills the @ViewInject fields, and it must run before initView
        // touches mMyRecyclerView.
        x.view().inject(this, mContentView);
        presenter = new ShareRyfPresenterImpl(this);

        // Looked up in the host activity, not in this fragment's layout, so the activity must
        // already have its content view set.
        ivShare = mActivity.findViewById(R.id.iv_request_share);

        initView();
        initData();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // initData runs a second time here; it sets the same content state again and replaces the
        // share click listener with an identical one.
        initData();
    }







    private void initView() {

        // The answer comes back later through getLinkSuccess or showError, which use the mDatas
        // list created just below.
        presenter.getShareLink();

        mDatas = new ArrayList<String>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMyRecyclerView.setLayoutManager(layoutManager);


    }




    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);

        //分享按钮点击事件
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads both fields when clicked, so the dialog reflects the last gallery
                // selection, not the values present when the listener was set.
                new ShareRyfDialog(getContext(), R.style.MyDialogStyle)
                        .init(generalizersharelink,generalizersharebgpic)
                        .show();
            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * fromError true only pops a failure dialog and leaves the content visible; false swaps in the
     * error page with a retry button.
     */
    @Override
    public void showError(String info, String detail, boolean fromError) {
        if (fromError) {
            SweetDialogUtil.showError(mActivity, "操作失败", detail);
        } else {
            setContentError(true);
            setErrorText(detail);
            setErrorButtonVisibility(View.VISIBLE);
            setErrorButtonText("重试");
            setOnErrorClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry calls this class's loadData, which only runs the base class's
                    // version.
                    loadData();
                }
            });
        }
    }


    /**
     * Draws a square QR code of generalizersharelink, 120dp on each side after UIUtils.dip2Px,
     * into mIvTdcode; a null bitmap shows a failure dialog instead.
     */
    private void initTdcode() {
        Bitmap bitmap = UIUtils.createQRImage(generalizersharelink, UIUtils.dip2Px(120),
                UIUtils.dip2Px(120));
        if (bitmap != null) {
            mIvTdcode.setImageBitmap(bitmap);
        } else {
            SweetDialogUtil.showError(mActivity, "操作失败", "二维码生成失败");
        }

    }


    @Override
    public void getLinkSuccess(final List<Map<String, String>> list) {

        setContentSuccess(true);


        //获取二维码链接
        if (list != null && list.size() != 0) {
            generalizersharelink = list.get(0).get("GENERALIZERSHARELINK");

            //获取分享海报链接
            for (int i = 0; i < list.size(); i++) {
                // mDatas is not cleared first, so each call appends after the URLs added by
                // earlier calls.
                mDatas.add(list.get(i).get("GENERALIZERSHAREBGPIC"));
            }
        }

        mAdapter = new GalleryAdapter(mActivity, mDatas);

        mMyRecyclerView.setAdapter(mAdapter);
        mMyRecyclerView.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {
                Picasso.with(mActivity).load(mDatas.get(position)).placeholder(R.drawable
                        .loading_shop_order).into(mContent);
                generalizersharebgpic = mDatas.get(position);


                //更改二维码坐标
                String scan_postion = list.get(position).get("QRCODEPOSANDRIOD");
                // For a value such as "0;0;0;200", the last piece, 200, becomes the overlay's
                // bottom margin in pixels.
                String[] postion_array = scan_postion.split(";");

                DataContext.getInstance().setRyfScanPisition(scan_postion);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlScan.getLayoutParams();
                // trim lets padded numbers parse; text that is not a number makes Integer.parseInt
                // throw NumberFormatException.
                layoutParams.bottomMargin = postion_array[postion_array.length - 1] == null ? 320 : Integer.parseInt(postion_array[postion_array.length - 1].trim());

                mRlScan.setLayoutParams(layoutParams);


            }
        });


        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Picasso.with(mActivity).load(mDatas.get(position)).placeholder(R.drawable
                        .loading_shop_order).into(mContent);
                generalizersharebgpic = mDatas.get(position);


                //更改二维码坐标
                String scan_postion = list.get(position).get("QRCODEPOSANDRIOD");
                String[] postion_array = scan_postion.split(";");

                DataContext.getInstance().setRyfScanPisition(scan_postion);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlScan.getLayoutParams();
                // split drops trailing empty strings, so a value made only of semicolons, such as
                // ";;", yields an empty array and takes the 320 branch.
                if (postion_array.length > 0) {
                    layoutParams.bottomMargin = postion_array[postion_array.length - 1] == null ? 320 : Integer.parseInt(postion_array[postion_array.length - 1].trim());
                } else {
                    layoutParams.bottomMargin = 320;
                }


                mRlScan.setLayoutParams(layoutParams);

            }
        });


        // Runs after generalizersharelink has been set from the first entry, so the QR code always
        // encodes that first entry's link.
        initTdcode();
    }




}
