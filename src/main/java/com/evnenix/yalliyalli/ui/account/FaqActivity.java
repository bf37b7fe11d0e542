/*
 * Shows a FAQ page in a WebView under a toolbar with an up arrow. onCreate sets up the toolbar and
 * the WebView, then calls loadFaq. loadFaq's Retrofit request returns a string, and on a
 * successful reply that string is passed to loadUrl, so the server's reply names the page that is
 * shown. Failures and unsuccessful replies are only logged and leave the WebView empty.
 */
package com.evnenix.yalliyalli.ui.account;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FaqActivity extends AppCompatActivity {
    private final String tag;
    public WebSettings webSettings;
    public WebView webView;

    public FaqActivity() {
        tag = "FaqActivity";
    }

    /**
     * enqueue returns at once and the callback runs later. The callback reads the webView field,
     * so that field must be assigned before this call, as onCreate does.
     */
    private final void loadFaq() {
        ApiClient.INSTANCE.etcService().getFaq().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i(getTag(FaqActivity.this), "onResponse: " + response.toString());
                if (response.isSuccessful()) {
                    WebView webView = getWebView();
                    String body = response.body();
                    // A successful reply with no body has no page to load.
                    if (body != null) {
                        webView.loadUrl(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                Log.i(getTag(FaqActivity.this), "onFailure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Static accessor that lets the anonymous callback log under this activity's tag.
     */
    public static final String getTag(FaqActivity activity) {
        return activity.tag;
    }

    public final WebView getWebView() {
        return this.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_faq);
        // This must run before getSupportActionBar, which returns null until a toolbar is
        // installed as the action bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The default title is hidden because the custom toolbar_title TextView shows the
            // title instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.setting_text2));
        View view = findViewById(R.id.webViewFaq);
        WebView webView = (WebView) view;
        this.webView = webView;
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = this.webView.getSettings();
        this.webSettings = settings;
        // The FAQ page runs without JavaScript, though DOM storage is still enabled below.
        settings.setJavaScriptEnabled(false);
        this.webSettings.setLoadWithOverviewMode(true);
        // With the wide viewport off and the single-column layout, the page is laid out at the
        // WebView's own width.
        this.webSettings.setUseWideViewPort(false);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The page is always fetched from the network.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webSettings.setDomStorageEnabled(true);
        loadFaq();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow (android.R.id.home) closes the screen, and returning true marks it
        // handled; any other item falls through to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
