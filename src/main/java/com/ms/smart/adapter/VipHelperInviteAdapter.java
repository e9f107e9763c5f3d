/*
 * Lists invited members. Each row shows the member's name, a phone number with its middle digits
 * masked, and a status of invitation succeeded or pending upgrade. Tapping a row opens
 * DetailVipActivity with the bean and isOrder false. refreshData replaces the backing list,
 * addMoreData appends a page to it, and both redraw every row.
 */
package com.ms.smart.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.DetailVipActivity;
import com.ms.smart.bean.INVITERINFOSBean;

import java.util.ArrayList;
import java.util.List;

public class VipHelperInviteAdapter extends RecyclerView.Adapter<VipHelperInviteAdapter.VipHelperHolder> {

    /**
     * Starts empty so the count works before data arrives; refreshData may later store null, which
     * getItemCount and addMoreData both handle.
     */
    private List<INVITERINFOSBean> mDataBeans = new ArrayList<>();

    /**
     * Keeps the caller's list object, so a later addMoreData appends into it; an unmodifiable list
     * there would make addAll throw UnsupportedOperationException.
     */
    public void refreshData(List<INVITERINFOSBean> inviterinfosBeans) {
        mDataBeans = inviterinfosBeans;
        notifyDataSetChanged();
    }


    /**
     * With no current list, the page is adopted as it is; otherwise it is appended. A null page
     * makes addAll throw NullPointerException.
     */
    public void addMoreData(List<INVITERINFOSBean> inviterinfosBeans) {
        if (mDataBeans == null) {
            mDataBeans = inviterinfosBeans;
        } else {
            mDataBeans.addAll(inviterinfosBeans);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipHelperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vip_helper, null, false);
        return new VipHelperHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipHelperHolder holder, int position) {
        INVITERINFOSBean sTOCKHOLDERRECORDSBean = mDataBeans.get(position);
        // Hidden on every bind because this layout is shared with VipHelperMoneyAdapter, which
        // fills the time view.
        holder.tvTime.setVisibility(View.GONE);

        String actnam = sTOCKHOLDERRECORDSBean.getACTNAM();
        // An empty name or the literal text "null" clears tvContent.
        if (!TextUtils.isEmpty(actnam) && !actnam.equals("null")) {
            holder.tvContent.setText(actnam);
        } else {
            holder.tvContent.setText("");
        }

        // Mask the middle digits of the phone number
        StringBuilder tempStr = new StringBuilder();
        String inviterPhone = sTOCKHOLDERRECORDSBean.getMERPHONENUMBER();
        try {
            if (!TextUtils.isEmpty(inviterPhone) && !inviterPhone.equals("null")) {
                // Indexes 3 to 6 become asterisks, so "13812345678" gives "138****5678" and a
                // five-character "12345" gives "123**".
                for (int i = 0; i < inviterPhone.length(); i++) {
                    if (i > 2 && i < 7) {
                        tempStr.append("*");
                    } else {
                        tempStr.append(inviterPhone.charAt(i));
                    }
                }
            } else {
                // A missing number becomes "null", so the check below clears the phone.
                inviterPhone = "null";
                tempStr.append(inviterPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tempStr.append(inviterPhone);
        }
        String userPhone = tempStr.toString();
        if (!TextUtils.isEmpty(userPhone) && !userPhone.equals("null")) {
            holder.tvPhone.setText(userPhone);
        } else {
            holder.tvPhone.setText("");
        }

        String statusStr = sTOCKHOLDERRECORDSBean.getMERSTAR();
        // Called directly on getMERSTAR, so a null status throws. Only "8" shows as succeeded in
        // blue; any other value shows as pending in red.
        if (statusStr.equals("8")) {
            holder.tvStatus.setText("邀请成功");
            holder.tvStatus.setTextColor(Color.parseColor("#0c57d1"));
        } else {
            holder.tvStatus.setText("待升级");
            holder.tvStatus.setTextColor(Color.parseColor("#FF0000"));
        }
        // The same detail screen is opened by VipHelperMoneyAdapter with isOrder true, so this
        // flag is the only thing that sets the two row types apart.
        holder.itemView.setOnClickListener(v -> holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), DetailVipActivity.class).putExtra("isOrder", false).putExtra("data", sTOCKHOLDERRECORDSBean)));
    }

    @Override
    public int getItemCount() {
        // Covers a null list stored by refreshData.
        if (mDataBeans == null) {
            return 0;
        }
        return mDataBeans.size();
    }

   /**
    * Returns the live list, not a copy, so callers see and change the adapter's data directly.
    */
   public List<INVITERINFOSBean> getData(){
       return mDataBeans;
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
