/*
 * Loads a list of businesses through MyBusinessPresenterImpl and shows each one's name,
 * description and image in a RecyclerView; tapping a row opens BusinessListActivity with that
 * row's values. onCreateView inflates and wires the layout, presenter and list, onViewCreated
 * installs the layout and starts loadData, and the presenter answers through refreshViewByData,
 * which swaps in the new row maps. The adapter and the click handler both read the shared mDatas
 * list directly, so it must be replaced before notifyDataSetChanged is called.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Intent;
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
import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.BusinessListActivity;
import com.ms.smart.ryfzs.presenter.MyBusinessPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessPresenter;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessView;
import com.ms.smart.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyBusinessFragment extends ProgressFragment implements IMyBusinessView {
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;
    /**
     * Rows from the last non-empty response, each a map read by the keys "name", "discribe",
     * "image" and "type"; null until the first load, which getItemCount reports as zero rows.
     */
    private List<Map<String, String>> mDatas;
    private static final String TAG = "ShopHomeFragment";
    private IMyBusinessPresenter presenter;
    private ProductsAdapter mAdapter;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept rather than returned: the base class's view is returned
        // below, and onViewCreated later hands this layout to setContentView.
        mContentView = inflater.inflate(R.layout.fragment_my_business, container, false);
        x.view().inject(this, mContentView);
        presenter = new MyBusinessPresenterImpl(this);
        // Must follow the injection above, since init dereferences the injected mRv.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(mLayoutManager);
        //创建并设置Adapter
        this.mAdapter = new ProductsAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        loadData();

    }

    @Override
    protected void loadData() {
        // The base class's loading step runs before the presenter is asked; the result comes back
        // through refreshViewByData.
        super.loadData();
        presenter.getMyBusiness();
    }

    @Override
    public void refreshViewByData(RespListBean bean) {
        // The success state is set first; an empty or null list then switches to the empty view
        // with its message and leaves the previous mDatas and adapter contents as they were.
        setContentSuccess(true);
        List<Map<String, String>> list = bean.getList();
        if (list == null || list.size() == 0) {
            setContentEmpty(true);
            setEmptyText("商户列表为空");
        } else {
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        }

    }

    private class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_my_business, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // position indexes mDatas directly because this plain RecyclerView adds no header
            // rows; the "discribe" value fills the type label, while the map's "type" value is
            // only sent on click.
            Map<String, String> businessMap = mDatas.get(position);
            String discribe = businessMap.get("discribe");
            String image = businessMap.get("image");
            String name = businessMap.get("name");

            holder.tvName.setText(name);
            holder.tvType.setText(discribe);
            // Picasso loads the image from the row's "image" value into the icon view
            // asynchronously, so a recycled holder can briefly show an earlier row's picture.
            Picasso.with(mActivity).load(image).into(holder.iv);

        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public ImageView iv;
            public TextView tvName;
            public TextView tvType;

            public MyHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvType = (TextView) itemView.findViewById(R.id.tv_business_type);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The layout position indexes mDatas, and the row's "name", "type" and
                        // "discribe" values go out as EXTRA_NAME, EXTRA_TYPE and EXTRA_DISCRIBE.
                        int position = getLayoutPosition();
                        String name = mDatas.get(position).get("name");
                        String name1 = mDatas.get(position).get("type");
                        String discribe = mDatas.get(position).get("discribe");
                        Intent intent = new Intent(mActivity, BusinessListActivity.class);
                        intent.putExtra("EXTRA_NAME", name);
                        intent.putExtra("EXTRA_TYPE", name1);
                        intent.putExtra("EXTRA_DISCRIBE", discribe);
                        startActivity(intent);

                    }
                });
            }
        }
    }
}
