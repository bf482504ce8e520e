/*
 * Shows a web page under a title, both read from the launching intent under the TITLE and URL
 * keys. The WebView is built in code and added to the fl_container frame during initView, so
 * initData can load into it. onDestroy detaches and destroys it.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.renvinix.znlib.widget.TitleView;

public class ProtocolActivity extends BaseEuActivity {

    private TitleView titleView;
    private WebView webView;
    /**
     * Intent extra keys; a missing or empty value keeps the default title or loads nothing.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    @Override
    public void initView() {
        setContentView(R.layout.activity_protocol);
        titleView = findViewById(R.id.title);
        initWebView();
    }

    @Override
    public void initData() {

        Intent intent = getIntent();

        if (intent != null) {
            String title = intent.getStringExtra(TITLE);
            String url = intent.getStringExtra(URL);

            if (!TextUtils.isEmpty(title)) {
                titleView.setTitle(title);
            }
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    /**
     * Created with the activity as context and configured before it is attached to the container.
     */
    private void initWebView() {
        webView = new WebView(this);
        configWebView(webView.getSettings());

        // configWebView turns built-in zoom on, so pinch zoom works while the on-screen zoom
        // buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        FrameLayout flContainer = findViewById(R.id.fl_container);
        flContainer.addView(webView);

    }

    private void configWebView(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * The view is removed from its parent before destroy, and the field is nulled, so a repeat
     * call does nothing.
     */
    private void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
