/*
 * Shows one of two fixed web pages: an intent "type" of 2 selects the user agreement, and any
 * other value selects the privacy policy, each with its own title. The settings below enable wide
 * viewport, zoom and DOM storage, turn off caching, and keep link navigation inside the WebView.
 * Without a presenter, the base class skips attach, argument parsing, start and detach. onDestroy
 * frees the WebView before the base teardown runs.
 */
package com.seltavik.bbmachine.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;
import com.daltelor.widget.material.MaterialCircleProgressBar;

/**
 * web界面
 */
public class DealWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    MaterialCircleProgressBar progress;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_dealweb;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // A missing extra reads as -1, which falls to the privacy-policy branch.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 2) {
            setPageTitle("用户协议");
            mWebView.loadUrl("http://app.example/agreement.html");
        } else {
            setPageTitle("用户隐私政策");
            mWebView.loadUrl("http://app.example/userPrivacy.html");
        }
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);//支持缩放，默认为true
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // Returning the default result keeps link clicks inside this WebView instead of an outside
        // app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy; the later unbind in the base class sets the field
            // to null again, which is harmless.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
