/*
 * Shows a user guide PDF in a WebView by loading a small HTML page whose iframe points an embedded
 * online document viewer at the PDF address. A loading dialog appears before the load starts, and
 * the custom WebViewClient closes it when the page finishes. Up navigation simply closes the
 * screen.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evdemex.R;
import com.evdemex.ui.BaseActivity;

public class PDFViewerActivity extends BaseActivity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_pdf);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("User Guide");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Indeterminate dialog shown before loading; only onPageFinished closes it.
        progressDialog = ProgressDialog.show(PDFViewerActivity.this, "", "Loading...", true);

        WebView webView = (WebView) findViewById(R.id.wvPDF);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new HelloWebViewClient());

        String pdf = "<iframe src='https://docs.google.com/viewer?url=https://apps.publisher.example/mobile_apps/User-Guide.pdf&embedded=true' width='100%' height='100%'  style='border: none;'></iframe>";

        // loadData renders the HTML string directly, so the WebView itself fetches the viewer page
        // and the PDF.
        webView.loadData(pdf, "text/html", "UTF-8");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                PDFViewerActivity.this.finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Checking for null and for showing makes later onPageFinished calls, such as after a
            // link loads, do nothing.
            if(progressDialog!=null) {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link loads in this same WebView, and returning true keeps it from being handed
            // to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
