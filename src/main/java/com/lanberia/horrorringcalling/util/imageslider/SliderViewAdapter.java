/*
 * Maps a holder-based API onto PagerAdapter: subclasses give the count, create a holder for the
 * container and bind it, and the final overrides do the ViewPager bookkeeping. instantiateItem
 * returns the holder itself as the page key, so destroyItem and isViewFromObject cast that key
 * back to ViewHolder to reach its itemView. A new holder is created on each instantiation; holders
 * are not reused.
 */
package com.lanberia.horrorringcalling.util.imageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a SliderView: one view holder per item, created and bound when its page is shown.
 */
public abstract class SliderViewAdapter extends PagerAdapter {

    public abstract int getItemCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder viewHolder, int position);

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder viewHolder = onCreateViewHolder(container);
        // The view is attached before binding, so onBindViewHolder sees it already inside the
        // container.
        container.addView(viewHolder.itemView);
        onBindViewHolder(viewHolder, position);
        return viewHolder;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((ViewHolder) object).itemView);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // ViewPager pairs each child view with its page key through this identity check.
        return ((ViewHolder) object).itemView == view;
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
