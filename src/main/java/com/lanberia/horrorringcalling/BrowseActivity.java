/*
 * Shows a web page in a WebView under a toolbar, taking the page address and the toolbar title
 * from the "url" and "title" extras of the launching intent. onCreate builds the view binding and
 * sets everything up in one pass. The pause and resume handlers then pass those lifecycle events
 * on to the WebView, so its page work stops and restarts with the activity.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanberia.horrorringcalling.databinding.ActivityBrowseBinding;

public class BrowseActivity extends AppCompatActivity {

    public ActivityBrowseBinding binding;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the views by hand, failing with the ID of the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_browse, null, false);
        // missingId always holds the ID being checked, so when a lookup fails the thrown message
        // names exactly that view.
        int missingId = R.id.appbar;
        if (ViewBindings.findChildViewById(view, R.id.appbar) != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.webview;
                WebView webView = ViewBindings.findChildViewById(view, R.id.webview);
                if (webView != null) {
                    // The layout's root must be a RelativeLayout; any other root type throws a
                    // ClassCastException here.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new ActivityBrowseBinding(root, toolbar, webView);
                    setContentView(root);

                    url = getIntent().getStringExtra("url");
                    String title = getIntent().getStringExtra("title");

                    binding.toolbar.setTitle(title);

                    setSupportActionBar(binding.toolbar);
                    // getSupportActionBar returns the toolbar installed just above, which makes
                    // the up arrow appear on it.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    binding.webview.loadUrl(url);
                    binding.webview.getSettings().setJavaScriptEnabled(true);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        // The WebView pauses before the activity's own pause work and resumes after
        // super.onResume, so it is active only while the activity is.
        binding.webview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webview.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
