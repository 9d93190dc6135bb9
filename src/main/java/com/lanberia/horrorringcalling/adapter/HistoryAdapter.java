/*
 * Shows coin transactions in a RecyclerView, one row per HistoryResp. The list passed in is kept
 * as is. onCreateViewHolder inflates a row and caches its three text views in MyViewHolder.
 * onBindViewHolder fills them from the item at that position, signing and colouring the amount by
 * transaction type.
 */
package com.lanberia.horrorringcalling.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.modal.HistoryResp;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Holds only the most recent holder made by onCreateViewHolder; binding uses its own local
     * instead.
     */
    public RecyclerView.ViewHolder viewHolder;
    public final List<HistoryResp> items;


    /**
     * Keeps the caller's list reference, so the row count follows that list's size.
     */
    public HistoryAdapter(Activity activity, ArrayList<HistoryResp> items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = null;

        // getItemViewType is not overridden, so RecyclerView passes 0 and this branch always runs;
        // any other type would return null.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.coin_history_item, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder) holder);
        // Stops RecyclerView from returning this holder to its pool, so rows are not reused.
        viewHolder.setIsRecyclable(false);

        String title = items.get(position).getTitle();
        viewHolder.titleText.setText(title);

        String subtitle = items.get(position).getSubtitle();
        viewHolder.subtitleText.setText(subtitle);

        int colorGreen = Color.parseColor("#2ABF88");
        int colorRed = Color.parseColor("#ff0000");

        // Only a type of exactly "credit" gives a green amount with "+": amount 50 shows "+50".
        // Every other type, including a different letter case, shows a red "-50". A null type
        // throws here.
        if (items.get(position).getType().equals("credit")) {
            viewHolder.amountText.setText("+" + items.get(position).getAmount());
            viewHolder.amountText.setTextColor(colorGreen);
        } else {
            viewHolder.amountText.setText("-" + items.get(position).getAmount());
            viewHolder.amountText.setTextColor(colorRed);
        }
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
