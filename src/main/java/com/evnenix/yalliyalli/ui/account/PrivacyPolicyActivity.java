/*
 * Shows the privacy policy in a WebView under a toolbar with an up arrow. onCreate sets up the
 * toolbar and a WebView with JavaScript enabled, then calls loadPrivacyPolicy. Its Retrofit
 * request returns a string, and a successful, non-null reply is passed straight to loadUrl, so the
 * server decides which page opens. Failed requests and unsuccessful replies are logged only, and
 * the WebView stays empty.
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

public final class PrivacyPolicyActivity extends AppCompatActivity {
    private final String tag;
    public WebSettings webSettings;
    public WebView webView;

    public PrivacyPolicyActivity() {
        tag = "PrivacyPolicyActivity";
    }

    /**
     * The request is asynchronous. The callback uses getWebView, so the webView field has to be
     * set before this runs, which onCreate ensures by calling it last.
     */
    private final void loadPrivacyPolicy() {
        ApiClient.INSTANCE.etcService().getPrivacyPolicy().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i(getTag(PrivacyPolicyActivity.this), "onResponse: " + response.toString());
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
                Log.i(getTag(PrivacyPolicyActivity.this), "onFailure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Static accessor so the anonymous callback can log under this activity's tag.
     */
    public static final String getTag(PrivacyPolicyActivity activity) {
        return activity.tag;
    }

    public final WebView getWebView() {
        return this.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_pp);
        // Installing the toolbar first is what makes the following getSupportActionBar calls
        // return a non-null bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The default title is hidden because the toolbar's own toolbar_title TextView carries
            // the title text.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.setting_text7));
        View view = findViewById(R.id.webViewPravacyPolicy);
        WebView webView = (WebView) view;
        this.webView = webView;
        // Without a WebViewClient, navigation inside the page would be handed to another app
        // instead of staying in this WebView.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = this.webView.getSettings();
        this.webSettings = settings;
        // JavaScript is enabled for this page, along with DOM storage below.
        settings.setJavaScriptEnabled(true);
        this.webSettings.setLoadWithOverviewMode(true);
        // The wide viewport is off and the layout is single-column, so the content is laid out to
        // the WebView's width.
        this.webSettings.setUseWideViewPort(false);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every visit fetches the page from the network.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webSettings.setDomStorageEnabled(true);
        loadPrivacyPolicy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow (android.R.id.home) finishes the activity and consumes the event with
        // true; any other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
