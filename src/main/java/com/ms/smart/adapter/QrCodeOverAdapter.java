/*
 * Package-private adapter that inflates adapter_qrcode_over rows but reports no items and binds
 * nothing, so any RecyclerView using it stays empty.
 */
package com.ms.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;

class QrCodeOverAdapter extends RecyclerView.Adapter<QrCodeOverAdapter.VipHelperHolder> {

    @NonNull
    @Override
    public VipHelperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_qrcode_over, null, false);
        return new VipHelperHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipHelperHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count fixed at 0, RecyclerView never asks for holders or binds, so the two
        // methods above are not reached.
        return 0;
    }

    static class VipHelperHolder extends RecyclerView.ViewHolder {
        public VipHelperHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
