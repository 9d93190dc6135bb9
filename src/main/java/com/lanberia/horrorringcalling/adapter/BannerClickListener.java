/*
 * Opens a banner's link when its slide is tapped. Each bound slide gets its own instance, which
 * holds the banner item and the slide's view holder; the holder's root view supplies the Context
 * used to start the activity.
 */
package com.lanberia.horrorringcalling.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanberia.horrorringcalling.modal.BannerResponse;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerResponse.DataItem item;
    public final SliderAdapterExample.SliderAdapterVH viewHolder;

    public BannerClickListener(BannerResponse.DataItem item, SliderAdapterExample.SliderAdapterVH viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        try {
            String url = item.getLink();
            // ACTION_VIEW lets the system choose an app for the link's scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            viewHolder.rootView.getContext().startActivity(intent);
        }
        catch(Exception e){
        }
    }
}
