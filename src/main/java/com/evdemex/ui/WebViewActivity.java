/*
 * Loads a single page in a WebView with JavaScript enabled and takes the toolbar title from the
 * "title" extra. The progress dialog shown before loading is dismissed in onPageFinished. The up
 * arrow finishes the activity.
 */
package com.evdemex.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evdemex.R;
import com.evdemex.utils.SharedPref;

/**
 * Shows another department's web page (EOD add/view, remarks). The url extra ends in "?" and the
 * user's query string from SharedPref.getUrlData() is appended.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showDialogBox();
        WebView webView = findViewById(R.id.wvPage);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideDialogBox();
            }
        });
        // The two strings are joined by plain concatenation, with no encoding and no separator
        // added, so the url extra must already end where the query string begins.
        webView.loadUrl(getIntent().getStringExtra("url") + SharedPref.getInstance(this).getUrlData());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
