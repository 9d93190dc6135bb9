/*
 * Checks that BrowseActivity, started with url and title extras, shows the title in its action bar
 * and loads that url in a WebView with JavaScript on. The loaded url is read from Robolectric's
 * WebView shadow, which records the request rather than fetching the page.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Test
    public void showsTheTitleLoadsTheUrlWithJavaScript() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/privacy").putExtra("title", "Privacy Policy");
        // setup() runs the lifecycle through resume, so the title is set and the page requested
        // before the checks.
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();

        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.binding.webview;
        assertEquals("http://127.0.0.1:8080/privacy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
