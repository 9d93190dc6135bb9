package com.lanberia.horrorringcalling.adapter;

import android.view.View;

import com.lanberia.horrorringcalling.util.OnItemClickListener;

public final class RedeemItemClickListener implements View.OnClickListener {


    public final RedeemAdapter.MyViewHolder holder;

    public RedeemItemClickListener(RedeemAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RedeemAdapter adapter = holder.getOwnerAdapter();
        // The adapter's listener must already be set; it is called without a null check.
        OnItemClickListener listener = adapter.listener;
        // A holder no longer in the list has position -1, so onItemClick must accept -1 as well
        // as real indices.
        int position = holder.getAbsoluteAdapterPosition();
        listener.onItemClick(view, position);
    }
}
