package com.lanberia.horrorringcalling.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanberia.horrorringcalling.modal.BannerResponse;

public final class BannerClickListener implements View.OnClickListener {


    /**
     * Held as Object and cast back in onClick, so only a DataItem and a SliderAdapterVH may be
     * passed in.
     */
    public final Object item, viewHolder;

    public BannerClickListener(BannerResponse.DataItem item, Object viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BannerResponse.DataItem item = (BannerResponse.DataItem) this.item;
        SliderAdapterExample.SliderAdapterVH viewHolder = (SliderAdapterExample.SliderAdapterVH) this.viewHolder;
        // Any failure, such as a null link or no app able to open the URI, is caught and dropped,
        // so the tap simply does nothing.
        try {
            String url = item.getLink();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            viewHolder.rootView.getContext().startActivity(intent);
        }
        catch(Exception e){
        }
    }
}
