/*
 * Feeds banner items to the image slider. Each slide loads its banner image with Glide into the
 * cached ImageView and gets a BannerClickListener that opens the item's link. The slide's root
 * view provides both the Context and the tap target.
 */
package com.lanberia.horrorringcalling.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.modal.BannerResponse;
import com.lanberia.horrorringcalling.services.WebApi;
import com.lanberia.horrorringcalling.util.imageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter {

    public final List<BannerResponse.DataItem> items;

    public SliderAdapterExample(List<BannerResponse.DataItem> items) {
        this.items = items;
        // Signals a full refresh as soon as the list is set.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null root means the layout root's own layout params are not applied.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout_item, null);
        return new SliderAdapterVH(row);
    }

    @Override
    public final void onBindViewHolder(SliderViewAdapter.ViewHolder holder, final int position) {
        SliderAdapterVH viewHolder = (SliderAdapterVH) holder;
        final BannerResponse.DataItem item = items.get(position);
        Context context = viewHolder.rootView.getContext();
        RequestManager glideRequestManager = Glide.with(context);
        // The banner field is appended straight to BANNER_URL: "b1.jpg" loads BANNER_URL followed
        // by "b1.jpg".
        String url = WebApi.Api.BANNER_URL + item.getBanner();
        glideRequestManager
                .load(url)
                .fitCenter()
                .into(viewHolder.imageView);
        // A new listener on each bind replaces the previous one, so a reused slide opens its
        // current item's link.
        viewHolder.rootView.setOnClickListener(new BannerClickListener(item, viewHolder));
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        public final View rootView;
        public final ImageView imageView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.bannerImage);
            ImageView imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            TextView textViewDescription = itemView.findViewById(R.id.tv_title);
            this.rootView = itemView;
        }
    }
}
