/*
 * Lists earnings records in the adapter_vip_helper layout. Each row shows the earning type, the
 * receipt date, the inviter's phone with its middle digits masked, and the amount in the status
 * view. Tapping a row opens DetailVipActivity with isOrder true and the record. refreshData
 * replaces the backing list, and addMoreData appends a page to it.
 */
package com.ms.smart.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.DetailVipActivity;
import com.ms.smart.bean.PMSTOCKHOLDERRECORDSBean;

import java.util.ArrayList;
import java.util.List;

public class VipHelperMoneyAdapter extends RecyclerView.Adapter<VipHelperMoneyAdapter.VipHelperHolder> {

    /**
     * Starts empty so the count works before data arrives; refreshData may later store null.
     */
    private List<PMSTOCKHOLDERRECORDSBean> mDataBeans = new ArrayList<>();

    /**
     * Keeps the caller's list object, so later pages from addMoreData are appended into that same
     * list.
     */
    public void refreshData(List<PMSTOCKHOLDERRECORDSBean> pmstockholderrecordsBeans) {
        mDataBeans = pmstockholderrecordsBeans;
        notifyDataSetChanged();
    }

    /**
     * With no current list, the page is adopted as it is; otherwise it is appended, and a null
     * page makes addAll throw.
     */
    public void addMoreData(List<PMSTOCKHOLDERRECORDSBean> pmstockholderrecordsBeans) {
        if (mDataBeans == null) {
            mDataBeans = pmstockholderrecordsBeans;
        } else {
            mDataBeans.addAll(pmstockholderrecordsBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<PMSTOCKHOLDERRECORDSBean> getData() {
        return mDataBeans;
    }

    @NonNull
    @Override
    public VipHelperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vip_helper, null, false);
        return new VipHelperHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipHelperHolder holder, int position) {
        PMSTOCKHOLDERRECORDSBean pMSTOCKHOLDERRECORDSBean = mDataBeans.get(position);
        // A RECEIPTTYPE of "stockholderProfit" is labelled shareholder earnings and any other
        // value invitation earnings; a null type throws here.
        if ((pMSTOCKHOLDERRECORDSBean.getRECEIPTTYPE()).equals("stockholderProfit")){
            holder.tvContent.setText("股东收益");
        }else{
            holder.tvContent.setText("邀请收益");
        }
        holder.tvTime.setText(pMSTOCKHOLDERRECORDSBean.getRECEIPTDATE());
        String inviterPhone = pMSTOCKHOLDERRECORDSBean.getINVITERPHONENUMBER();
        // Mask the middle digits of the phone number
       StringBuilder tempStr =new StringBuilder();
        try {
            // Characters at indexes 3 to 6 become asterisks. For example, "13812345678" gives
            // "138****5678". An empty number or the text "null" is turned into "null", so the
            // phone is cleared.
            if(!TextUtils.isEmpty(inviterPhone) && !inviterPhone.equals("null")){
                for (int i = 0; i < inviterPhone.length(); i++) {
                    if(i > 2 && i < 7){
                        tempStr.append("*");
                    }else{
                        tempStr.append(inviterPhone.charAt(i));
                    }
                }
            }else{
                inviterPhone = "null";
                tempStr.append(inviterPhone);
            }
        }catch (Exception e){
            e.printStackTrace();
            tempStr.append(inviterPhone);
        }
      String userPhone = tempStr.toString();
       if(! TextUtils.isEmpty(userPhone) && !userPhone.equals("null")){
           holder.tvPhone.setText(userPhone);
       }else{
           holder.tvPhone.setText("");
       }
        // The status view, which shows the status text in the invite list, shows the amount here.
        holder.tvStatus.setText(pMSTOCKHOLDERRECORDSBean.getRECEIPTAMT());
        // isOrder true is what sets this record apart from an invite row on the shared detail
        // screen.
        holder.itemView.setOnClickListener(v -> holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), DetailVipActivity.class).putExtra("isOrder", true).putExtra("data", pMSTOCKHOLDERRECORDSBean)));
    }

    @Override
    public int getItemCount() {
        // Covers a null list stored by refreshData.
        if (mDataBeans == null) {
            return 0;
        }
        return mDataBeans.size();
    }

    static class VipHelperHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvPhone;
        private final TextView tvStatus;

        public VipHelperHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
