/*
 * Checks WallpaperDetailActivity with an IronSource config: its toolbar title, image and banner,
 * sharing through a chooser, and leaving with back. The first test reads the text share right
 * after setup. The second waits for the image drawable to load, then checks that the shared stream
 * decodes as a bitmap.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    @Test
    public void showsTheAppNameAndBannerSharesTheStoreLinkAndBackLeaves() {
        JobTests.config("{\"adType\":\"ironsource\"}");
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.app_name), activity.binding.toolbar.getText().toString());
        assertTrue(activity.binding.image.isShown());
        assertTrue(activity.binding.banner.getChildAt(0) instanceof IronSourceBannerLayout);

        activity.binding.actionButton.performClick();
        // The share goes out as a chooser whose EXTRA_INTENT holds the real send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.share_msg)));
        // The store link is built from the running package name, so the message ends with that
        // app's Play page.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        activity.binding.back.performClick();
        // Back finishes the activity rather than navigating inside it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheWallpaperImageAndSharesIt() throws Exception {
        JobTests.config("{\"adType\":\"ironsource\"}");
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class).setup().get();
        // Polls the looper until the image has a drawable, so the share has a loaded picture to
        // send.
        JobTests.idleUntil(() -> activity.binding.image.getDrawable() != null);

        activity.binding.actionButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must open through the content resolver and yield a decodable bitmap, not
        // just exist.
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)));
    }
}
