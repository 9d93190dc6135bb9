/*
 * Lists redeemable rewards in a RecyclerView. Each row shows a RedeemResp's title and description
 * plus an image loaded with Glide. A tap goes through RedeemItemClickListener to this adapter's
 * listener field, along with the row's position. The listener is assigned after construction and
 * must be set before any row is tapped, because the click handler calls it directly.
 */
package com.lanberia.horrorringcalling.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanberia.horrorringcalling.modal.RedeemResp;
import com.lanberia.horrorringcalling.services.WebApi;
import com.lanberia.horrorringcalling.util.OnItemClickListener;
import com.lanberia.horrorringcalling.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    public final List<RedeemResp> items;
    /**
     * This field is read at tap time, not at bind time, so replacing it affects rows already
     * shown.
     */
    public OnItemClickListener listener;

    public RedeemAdapter(Activity activity, List<RedeemResp> items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        // Kept for Glide.with, which ties image loads to this Activity's lifecycle.
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * There is a single row type, so onCreateViewHolder ignores viewType.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies layout params but RecyclerView attaches the
        // row itself.
        View v = inflater.inflate(com.lanberia.horrorringcalling.R.layout.redeem_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder) holder);

        String title = items.get(position).getTitle();
        viewHolder.titleText.setText(title);

        String subtitle = items.get(position).getDescription();
        viewHolder.subtitleText.setText(subtitle);

        RequestManager glideRequestManager = Glide.with(context);
        // An image named "a.png" loads from BASE_URL followed by "images/a.png".
        String url = WebApi.Api.BASE_URL + "images/" + items.get(position).getImage();
        // Loading into the same view cancels any earlier request for it, so a reused row does not
        // show a previous item's image.
        glideRequestManager.asDrawable()
                .load(url)
                .into(viewHolder.imageView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, subtitleText;
        public final RoundedImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(com.lanberia.horrorringcalling.R.id.description);
            imageView = itemView.findViewById(com.lanberia.horrorringcalling.R.id.imgredeem);
            // The listener is set once per holder and looks up the position when tapped, so it
            // stays correct after the holder is rebound.
            itemView.setOnClickListener(new RedeemItemClickListener(this));
        }

        /**
         * Lets the click listener reach the outer adapter's listener field.
         */
        RedeemAdapter getOwnerAdapter() {
            return RedeemAdapter.this;
        }
    }
}
