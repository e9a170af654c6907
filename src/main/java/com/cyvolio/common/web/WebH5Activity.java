package com.cyvolio.common.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvolio.common.R;

/**
 * Shows a web page (privacy policy, terms, pay agreement) under a title bar with a back button.
 * Back goes back in the page history first, then closes the screen.
 */
public class WebH5Activity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_HIDE_TITLE = "hideTitle";

    private WebView mWebView;

    /**
     * @param from      where the page was opened from, kept with the intent
     * @param hideTitle true hides the title bar
     */
    public static Intent getIntents(Context context, String url, String title, String from, boolean hideTitle) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_HIDE_TITLE, hideTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_activity);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);

        TextView titleView = findViewById(R.id.topTitle);
        titleView.setText(title);
        findViewById(R.id.toolbar).setVisibility(intent.getBooleanExtra(EXTRA_HIDE_TITLE, false) ? View.GONE : View.VISIBLE);
        findViewById(R.id.topBack).setOnClickListener(v -> onBackPressed());

        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's own title is used only when the caller gave none.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
