/*
 * Shows shop products as a vertical list of images loaded from URLs, and a tap on an item posts a
 * ToPosDetailEvent carrying its TERMCODE. onCreateView sets up the RecyclerView, adapter and
 * spacing before any data exists. onViewCreated then calls loadData, the presenter fetches the
 * list, and refreshViewByData installs it and redraws. When the fragment is shown again after
 * being hidden, it sets the activity's title back to 商品.
 */
package com.ms.smart.fragment.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.shop.ToPosDetailEvent;
import com.ms.smart.presenter.impl.ShopHomePresenterImpl;
import com.ms.smart.presenter.inter.IShopHomePresenter;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IShopHomeView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopHomeFragment extends ProgressFragment implements IShopHomeView {
    private static final String TAG = "ShopHomeFragment";
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;
    /**
     * Null until the first refreshViewByData, and the adapter reports zero items while it is null.
     */
    private List<Map<String, String>> mDatas;
    private ProductsAdapter mAdapter;
    private View mContentView;
    private IShopHomePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_shop_home, container, false);
        x.view().inject(this, mContentView);
        presenter = new ShopHomePresenterImpl(this);
        init();
        // The content view is attached later in onViewCreated through setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        // The shop event is tracked every time this view is created.
        MtaUtils.trackShopingEvent(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ProductsAdapter();
        mRv.setAdapter(mAdapter);
        // The spacing is 8dp converted to pixels and applied as a top gap between items.
        mRv.addItemDecoration(new SpaceItemDecoration(UIUtils.dip2Px(8)));
    }

    private class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_home, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            String bigimageurl = mDatas.get(position).get("BIGIMAGEURL");
            // The placeholder shows while the image loads, and fit() scales the image to the
            // ImageView's measured size.
            Picasso.with(mActivity).load(bigimageurl).placeholder(R.drawable.loading_shop_home).fit().into(holder.iv);
        }

        @Override
        public int getItemCount() {
            // Returning zero for null data lets the list render empty before the presenter
            // answers.
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            private ImageView iv;

            public MyHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_product);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the list item that was tapped
                        // matches the current data.
                        int layoutPosition = getLayoutPosition();
                        Map<String, String> map = mDatas.get(layoutPosition);
                        String skuid = map.get("TERMCODE");
                        EventBus.getDefault().post(new ToPosDetailEvent(skuid));
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The title view belongs to the host activity and is reset only when this fragment
            // becomes visible.
            TextView tvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
            tvTitle.setText("商品");
        }
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> list) {
        setContentSuccess(true);
        // The list reference is replaced rather than merged, and notifyDataSetChanged redraws
        // every item.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();

        presenter.getPosList();
    }

    /**
     * 间隔绘制
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childLayoutPosition = parent.getChildLayoutPosition(view);
            // The first item gets no top gap, so three items get offsets of 0, space and space.
            if (childLayoutPosition != 0) {
                outRect.top = space;
            }
        }
    }
}
