/*
 * Shows a paged list of device records for one serial number, with an optional brand filter.
 * newInstance stores the serial number, and onCreateView injects views, makes the presenter and
 * wires the list and brand popup. The lazy first load asks the presenter for page 1 with 20 items.
 * Its results come back through getStirDetailsSucceed, which replaces the list, while
 * scroll-to-bottom loads call getMoreStirDetailsSucceed, which appends. The fields index,
 * POLICYTYPE and mDatas are shared between the listeners and these callbacks, so each request uses
 * the current page and brand.
 */
package com.ms.smart.ryfzs.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.BrandBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.presenter.impl.StirDetailsPersenterImpl;
import com.ms.smart.presenter.inter.IStirDetailsPersenter;
import com.ms.smart.ryfzs.viewinterface.IStirDetailsView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BrandPopupView;
import com.ms.smart.view.alpha.XUIAlphaLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevStirDetailsFragment extends ProgressFragment implements IStirDetailsView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;

    @ViewInject(R.id.ll_title)
    private LinearLayout llTitle;

    @ViewInject(R.id.view_line)
    private View viewLine;

    @ViewInject(R.id.ll_brand)
    private XUIAlphaLinearLayout llBrand;

    @ViewInject(R.id.iv_brand)
    ImageView ivBrand;

    @ViewInject(R.id.tv_brand)
    TextView tvBrand;


    /**
     * Inflated layout, kept until onViewCreated hands it to the base class.
     */
    private View mView;

    IStirDetailsPersenter presenter;

    private DetailsAdapter mAdapter;

    /**
     * Rows shown by the adapter. It stays null until the first non-empty page arrives, and later
     * pages append to the same list.
     */
    private List<Map<String, String>> mDatas;

    String mLogno;

    /**
     * Page number sent to the presenter. It starts at 1 and goes back to 1 whenever a brand is
     * picked.
     */
    int index = 1;

    private ArrayList<BrandBean> brandBeans = new ArrayList<>();

    /**
     * Brand filter id sent with every page request. It is null until a brand is chosen in the
     * popup.
     */
    String POLICYTYPE = null;

    /**
     * Arrow rotation, replaced on every open or close. It is kept so onDestroy can reset it.
     */
    private RotateAnimation rotateAnimation;

    public static DevStirDetailsFragment newInstance(String serialNumber) {
        DevStirDetailsFragment fragment = new DevStirDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL_NUMBER", serialNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dev_filter_details, container, false);
        x.view().inject(this,mView);

        presenter = new StirDetailsPersenterImpl(this);

        init();

        // The inflated mView is not returned here; onViewCreated gives it to setContentView, so
        // the base class's own view wraps it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first page is requested when the fragment is first lazily shown, not in
        // onCreateView.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        presenter.getStirDetails(mLogno,String.valueOf(index),String.valueOf(20), POLICYTYPE);
    }

    private void init() {

        // Only when the checkVerName string resource equals "cx" is the title row hidden and the
        // brand selector shown, with brands read from the host activity's intent.
        if("cx".equals(UIUtils.getString(R.string.checkVerName))){
            llTitle.setVisibility(View.GONE);
            llBrand.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            @SuppressWarnings("unchecked")
            ArrayList<BrandBean> list = (ArrayList<BrandBean>) getActivity().getIntent().getSerializableExtra("brandList");
            // The "brandList" extra must be present in this mode. It fills the popup's choices.
            brandBeans.addAll(list);
        }


        Bundle arguments = getArguments();
        // The serial number comes from the argument written by newInstance, so the fragment needs
        // those arguments.
        mLogno = (String) arguments.get("SERIAL_NUMBER");

        LinearLayoutManager manager = new LinearLayoutManager(UIUtils.getContext());

        mRv.setLayoutManager(manager);
        mAdapter = new DetailsAdapter();
        mRv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the empty onRefresh below is never reached from a pull.
        mRv.setPullRefreshEnabled(false);
        mRv.setAdapter(mAdapter);

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If it comes back empty,
                // getMoreStirDetailsSucceed steps it back; for example, page 3 empty returns index
                // to 2, so the next scroll asks for page 3 again.
                index++;
                presenter.getMoreStirDetails(mLogno,String.valueOf(index),String.valueOf(20), POLICYTYPE);
            }
        });

        llBrand.setOnClickListener(v -> {

            // The arrow turns up while the popup is open. The beforeDismiss callback turns it back
            // down however the popup closes.
            scaleAnimation(true,ivBrand,tvBrand);

            XPopup.Builder builder = new XPopup.Builder(getContext()).atView(viewLine)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            scaleAnimation(false, ivBrand, tvBrand);

                        }
                    });

            // The current POLICYTYPE is handed in along with the brand list.
            BrandPopupView brandPopupView = new BrandPopupView(getContext(), brandBeans,POLICYTYPE);
            brandPopupView.setOnItemClickListen(new BrandPopupView.OnItemClickListen() {
                @Override
                public void onItemClickListen(BrandBean bean) {

                    // Picking a brand stores its id as the filter and shows its name, or "全部品牌"
                    // when the name is null. It then reloads from page 1 through getStirDetails,
                    // so the result replaces rather than appends.
                    POLICYTYPE = bean.getId();
                    tvBrand.setText(bean.getName() == null ? "全部品牌":bean.getName());

                    index = 1;
                    presenter.getStirDetails(mLogno,String.valueOf(index),String.valueOf(20),POLICYTYPE);
                }
            });
            builder.asCustom(brandPopupView).show();
        });

    }


    /**
     * Rotates the arrow about its own centre: pivot type 1 is Animation.RELATIVE_TO_SELF with 0.5f
     * on both axes. It goes 0 to 180 degrees when opening and 180 to 0 when closing.
     */
    final void scaleAnimation(boolean isOpen, ImageView imageView, TextView tvBrand) {

     if (isOpen) {
         imageView.clearAnimation();
         rotateAnimation = new RotateAnimation(0f, 180f, 1, 0.5f, 1, 0.5f);

     } else {
         imageView.clearAnimation();
         rotateAnimation = new RotateAnimation(180f, 0, 1, 0.5f, 1, 0.5f);
     }

     rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation animation) {

             // At the start of the turn, the icon and text colour swap to the open or closed look.
             // The rotation then animates toward that state.
             if (isOpen) {
                 tvBrand.setTextColor(Color.parseColor("#4D82FE"));
                 imageView.setImageResource(R.drawable.ic_baseline_expand_less_24);
             } else {
                 imageView.setImageResource(R.drawable.ic_baseline_expand_more_24);
                 tvBrand.setTextColor(Color.parseColor("#ff333333"));
             }
         }

         @Override
         public void onAnimationEnd(Animation animation) {

         }

         @Override
         public void onAnimationRepeat(Animation animation) {

         }
     });

     // Fill-after keeps the arrow at its end angle once the 500 ms linear turn finishes.
     rotateAnimation.setFillAfter(true);
     // 设置插值器
     rotateAnimation.setInterpolator(new LinearInterpolator());
     rotateAnimation.setDuration(500);
     rotateAnimation.setRepeatMode(0);
     rotateAnimation.setDetachWallpaper(true);
     imageView.setAnimation(rotateAnimation);

     rotateAnimation.start();
 }


                @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets and drops the last arrow animation when the fragment is destroyed.
        if (rotateAnimation != null) {
            rotateAnimation.reset();
            rotateAnimation = null;
        }
    }



    private class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dev_details, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // This runs only for positions below getItemCount, so mDatas is non-null here.
            Map<String,String> map = mDatas.get(position);


            // In the "cx" mode the serial number gets a label prefix and sits left-padded and
            // vertically centred, with the time hidden. Otherwise the number and the log time fill
            // both views.
            if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {

                holder.devNum.setText("机具编号:"+map.get("termphyno"));
                holder.stirTime.setVisibility(View.GONE);
                holder.devNum.setGravity(Gravity.CENTER_VERTICAL);
                holder.devNum.setPadding(UIUtils.dip2Px(15),0,0,0);

            }else {
                holder.devNum.setText(map.get("termphyno"));
                holder.stirTime.setText(map.get("logdatetime"));
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so binding before the first load is harmless.
            return mDatas == null ? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder{

            @ViewInject(R.id.dev_num)
            TextView devNum;

            @ViewInject(R.id.stir_time)
            TextView stirTime;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                x.view().inject(this,itemView);
            }
        }
    }

    @Override
    public void getStirDetailsSucceed(RespListBean bean) {

        // An empty or null first page switches to the empty state and leaves mDatas and the
        // adapter untouched.
        List<Map<String,String>> list = bean.getList();

        if (list == null || list.size() == 0) {

            setContentEmpty(true);
            setEmptyText("当前数据为空");
            return;
        }

        setContentSuccess(true);
        // The response's list becomes the backing list itself, and later pages are added into it.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMoreStirDetailsSucceed(List<Map<String, String>> list) {

        // A null or empty page shows a toast and steps the page number back; the list stays as it is.
        if (list == null || list.size()== 0) {

            index--;
            ToastUtils.showShortToast(getActivity(),"没有更多数据了");

            return;
        }

        // Appends the new page to the list from the first page and redraws all rows.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
        // Ends the list's loading-more state after a more-request finishes.
        mRv.loadMoreComplete();
    }
}
