/*
 * Shows a centered dialog that lists level names from a list of string maps and reports the tapped
 * row's map to a VersionListenner. The constructor inflates the layout, finds the XRecyclerView
 * and fills it at once with the given list, which the adapter keeps by reference. Refresh and
 * load-more only end their spinners, so the rows never change after construction. A tap dismisses
 * the dialog first and then passes the chosen map on.
 */
package com.ms.smart.ryfzs.event;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LevelDialog extends Dialog {
    private static final String TAG = "MyAdvertisementView";
    private VersionListenner listenner;
    private String mType = "0";
    private Activity mContext;
    private final XRecyclerView mRecyclerview;
    private final List<Map<String, String>> mList;
    private LevelAdapter mAdapter;

    /**
     * Each map should hold a levelname key; if the key is missing, null is bound, which a TextView
     * shows as empty text.
     */
    public LevelDialog(Activity context, List<Map<String, String>> data, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mList = data;
        setContentView(R.layout.dialog_level);
        setCanceledOnTouchOutside(false);

        mRecyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        initRecyclerview();
    }

    public void setVersionListenner(VersionListenner listenner) {
        this.listenner = listenner;
    }

    private void initRecyclerview() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        mAdapter = new LevelAdapter();
        mRecyclerview.setAdapter(mAdapter);
        //设置加载更多
        mRecyclerview.setLoadingMoreEnabled(true);

        //设置监听
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新结束
                mRecyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mRecyclerview.loadMoreComplete();
            }
        });
        //设置数据
        mAdapter.addData(mList);
    }

    /**
     * Unlike ConfirmDialog, this attaches no click handlers here; row taps are wired in each
     * ViewHolder when it is created.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.show();
    }

    public interface VersionListenner {
        void onBusinessType(Map<String, String> version);
    }

    public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Myholder> {
        private List<Map<String, String>> listData;

        /**
         * Stores the caller's list reference and redraws every row.
         */
        private void addData(List<Map<String, String>> data) {
            this.listData = data;
            notifyDataSetChanged();
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d(TAG, "onCreateViewHolder: = ");
            LayoutInflater from = LayoutInflater.from(mContext);
            View view = from.inflate(R.layout.item_level, parent, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(Myholder holder, int position) {
            // Only the levelname entry of each map is shown.
            String levelname = listData.get(position).get("levelname");
            holder.tvLevelName.setText(levelname);
        }

        @Override
        public int getItemCount() {
            // Before addData runs the adapter reports zero rows.
            if (listData != null) {
                return listData.size();
            } else {
                return 0;
            }
        }


        public class Myholder extends RecyclerView.ViewHolder {
            /**
             * Filled by xUtils injection in the holder constructor and null until inject runs.
             */
            @ViewInject(R.id.tv_leve_name)
            private TextView tvLevelName;

            public Myholder(View itemView) {
                super(itemView);
                //注入布局
                x.view().inject(this, itemView);
                //对RecycleView进行item的点击
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the listener is called, so the callback runs
                        // with it already dismissed.
                        LevelDialog.this.dismiss();
                        // Subtracting one maps the layout position back to an index in listData,
                        // which assumes one row sits before the items in the XRecyclerView. For
                        // example, tapping the first level gives layout position 1, so listData
                        // index 0 is read.
                        Map<String, String> map = listData.get(getLayoutPosition() - 1);
                        Log.d(TAG, "当前点击=" + map.toString());
                        // Without a listener the tap still dismisses the dialog, and the choice is
                        // lost.
                        if (listenner != null) {
                            listenner.onBusinessType(map);
                        }
                    }
                });
            }
        }
    }


}
