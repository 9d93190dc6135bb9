/*
 * Lists past redemptions in a RecyclerView. Each RedeemHistoryResp fills a row's three text views
 * with its detail, date and amount, using one row layout cached in MyViewHolder.
 */
package com.lanberia.horrorringcalling.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.modal.RedeemHistoryResp;

import java.util.ArrayList;
import java.util.List;

public class RedeemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Holds only the latest holder created; binding does not read it.
     */
    public RecyclerView.ViewHolder viewHolder;
    public final List<RedeemHistoryResp> items;

    /**
     * Uses the caller's list directly; its size is the row count.
     */
    public RedeemHistoryAdapter(Activity activity, ArrayList<RedeemHistoryResp> items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Always 0, which matches the only branch in onCreateViewHolder that builds a holder.
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = null;
        // Any type other than 0 would return null.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.redeem_history_item, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder) holder);
        // Marks the holder as not reusable, so RecyclerView creates fresh rows instead of
        // recycling them.
        viewHolder.setIsRecyclable(false);

        String title = items.get(position).getDetail();
        viewHolder.titleText.setText(title);

        String subtitle = items.get(position).getDate();
        viewHolder.subtitleText.setText(subtitle);

        // The amount is shown as given, with no sign or colour, unlike the coin history rows.
        String price = items.get(position).getAmount();
        viewHolder.amountText.setText(price);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText, subtitleText, amountText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textview1);
            subtitleText = itemView.findViewById(R.id.textview2);
            amountText = itemView.findViewById(R.id.amount);
        }
    }
}
