/*
 * Bottom sheet offering share, pay and cancel actions for a level upgrade. The constructor
 * inflates the layout, caches its text views and then attaches click listeners, in that order
 * because the listeners use the cached views. setDataAndRefresh stores the map, puts the level
 * name in the title and hides pay when the fee is exactly "0". Pay later hands that same stored
 * map to its listener. Share and pay do nothing until a listener is registered.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;

import java.util.Map;

public class UpgradeView extends BaseBottomView{

    private static final String TAG="UpgradeView";
    private TextView mTvTitle;
    private TextView mTvShare;
    private TextView mTvPay;
    private TextView mTvCancel;

    private OnShareListenner shareListenner;
    private OnPayListenner payListenner;
    /**
     * Last map passed to setDataAndRefresh; it is null before the first call.
     */
    private Map<String,String> data;




    public UpgradeView(Context context){
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_upgrade,this.contentContainer);
        initView();
        initListenner();
    }

    private void initListenner() {
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so setting them after construction still takes
                // effect.
                if(shareListenner!=null){
                    shareListenner.onShare();
                }
            }
        });

        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(payListenner!=null){
                    payListenner.onPay(data);
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    public void setShareListenner(OnShareListenner listenner){
        this.shareListenner = listenner;
    }

    public void setPayListenner(OnPayListenner listenner){
        this.payListenner =listenner;
    }

    /**
     * 数据赋值给这个view，调用相应的刷新函数。(类似于notifyDataSetInvalidate)
     * @param data
     */
    public void setDataAndRefresh(Map<String,String> data){
        this.data = data;
        //赋值到Title
        String levelName = data.get("LEVELNAME");
        mTvTitle.setText("升级"+levelName);
        String levelFee = data.get("LEVELFEE");
        Log.d(TAG, "setDataAndRefresh: =========levelfee = "+levelFee);
        //如果levelFee为0就隐藏支付按钮
        if(!TextUtils.isEmpty(levelFee) && levelFee.equals("0")){
            mTvPay.setVisibility(View.GONE);
        }else{
            mTvPay.setVisibility(View.VISIBLE);
        }
    }

    public interface OnShareListenner{
        void onShare();
    }

    public interface OnPayListenner{
        void onPay(Map<String,String> data);
    }
}
