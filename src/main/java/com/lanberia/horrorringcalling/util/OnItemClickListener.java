package com.lanberia.horrorringcalling.util;

import android.view.View;

/**
 * Item tap callback of the redeem list. The position may be -1 when the holder has no adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
