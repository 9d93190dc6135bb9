package com.lanberia.horrorringcalling.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.horrorringcalling.util.OnItemClickListener;

public final class RedeemItemClickListener implements View.OnClickListener {


    public final RecyclerView.ViewHolder holder;

    public RedeemItemClickListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only RedeemAdapter holders may be passed in; any other holder fails this cast.
        RedeemAdapter.MyViewHolder viewHolder = (RedeemAdapter.MyViewHolder) holder;
        RedeemAdapter adapter = viewHolder.getOwnerAdapter();
        // The adapter's listener must already be set; it is called without a null check.
        OnItemClickListener listener = adapter.listener;
        // A holder no longer in the list has position -1, so onItemClick must accept -1 as well
        // as real indices.
        int position = viewHolder.getAbsoluteAdapterPosition();
        listener.onItemClick(view, position);
    }
}
