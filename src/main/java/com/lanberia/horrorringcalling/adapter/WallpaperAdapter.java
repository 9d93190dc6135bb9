/*
 * getItemCount always throws a NullPointerException, because throw null throws one, and
 * onBindViewHolder always throws as well. getItemViewType returns 0 every time, and for that type
 * onCreateViewHolder throws too.
 */
package com.lanberia.horrorringcalling.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0, the only type ever reported, throws; any other type returns null.
        if (viewType == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        throw null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder() {
            // requireNonNull(null) throws a NullPointerException, so building a holder fails
            // before the superclass constructor runs.
            super(Objects.<View>requireNonNull(null));
        }
    }
}
