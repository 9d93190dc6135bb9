/*
 * Mode 0 goes back, and any other mode shares the bundled wallpaper image through a chooser, with
 * the app's share message and its Play Store link as text.
 */
package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class WallpaperDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final WallpaperDetailActivity activity;

    public WallpaperDetailClickListener(WallpaperDetailActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("image/png");
                // The android.resource URI is built from the package name and the drawable's
                // resource id, so receiving apps resolve the image from this package's resources.
                Uri uri = Uri.parse("android.resource://" + activity.activity.getPackageName() + "/" + R.drawable.wallpaper);
                i.putExtra(Intent.EXTRA_STREAM, uri);
                // The store link is built from the runtime package name, so it always matches the
                // installed application id.
                i.putExtra(Intent.EXTRA_TEXT, (activity.getString(R.string.share_msg)) + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.activity.getPackageName());
                activity.startActivity(Intent.createChooser(i, "Send your image"));
                break;
        }
    }
}
