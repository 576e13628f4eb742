/*
 * Shows an HTML page bundled in the app's assets inside a WebView, under a toolbar with an up
 * button. A Loading dialog opens before the page loads, and the nested client closes it when a
 * page finishes. The up button finishes the activity.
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

public class VersionInformationActivity extends BaseActivity {
	ProgressDialog pd;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_pdf);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("Version Information");
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The dialog is created before loadUrl, so onPageFinished always finds pd set.
		pd = ProgressDialog.show(this, "", "Loading...", true);
		WebView wvPDF= (WebView) findViewById(R.id.wvPDF);
		wvPDF.setVisibility(View.VISIBLE);
		wvPDF.getSettings().setJavaScriptEnabled(true);
		wvPDF.getSettings().setAllowFileAccess(true);
		wvPDF.getSettings().setPluginState(WebSettings.PluginState.ON);
		wvPDF.setWebViewClient(new HelloWebViewClient());
		wvPDF.loadUrl("file:///android_asset/version_info.htm");
	}
	/**
	 * Returning true after loading the URL itself keeps clicked links inside this WebView instead
	 * of handing them to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// onPageFinished fires again for every link that is followed, and the isShowing check
			// keeps those later calls from dismissing a dialog that is already closed.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId()==android.R.id.home)
			finish();
		return super.onOptionsItemSelected(menuItem);
	}
}
