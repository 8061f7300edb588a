/*
 * Shows either a web page or an HTML string in a WebView under a title bar, picked by the intent
 * extras. loadViewLayout reads the isText flag and binds the views. bindViews then either renders
 * the content extra directly, or configures the WebView, loads the url extra and attaches clients
 * that drive the progress bar and route links. The back key walks the WebView history before
 * closing the screen, while the title bar's left area closes it at once.
 */
package com.cs.zhongxun.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 通用的WebViewAtivity
 */
public class CommonWebViewActivity extends BaseMvpActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.common_text)
    TextView common_text;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.titleBar)
    EasyTitleBar titleBar;

    /**
     * Extra keys callers use for the title, the address and the HTML body; the flag that chooses
     * HTML mode is read under the literal key isText instead.
     */
    public static final String COMMON_WEB_TITLE = "title";
    public static final String COMMON_WEB_URL = "url";
    public static final String COMMON_WEB_CONTENT = "content";

    private String url=null;
    private String content=null;
    private boolean isText=false;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Read here because bindViews branches on it; a missing extra means URL mode.
        isText=getIntent().getBooleanExtra("isText",false);
        setContentView(R.layout.activity_common_webview);
        ButterKnife.bind(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void bindViews() {
        // Clearing history before any load means canGoBack in onKeyDown only sees pages opened in
        // this screen.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        url= getIntent().getStringExtra(COMMON_WEB_URL);
        if(getIntent().getStringExtra(COMMON_WEB_TITLE)!=null){
            titleBar.setTitle(getIntent().getStringExtra(COMMON_WEB_TITLE));
        }
        if(isText){
            content=getIntent().getStringExtra(COMMON_WEB_CONTENT);
            // HTML mode renders the string with a null base URL and utf-8 encoding, without the
            // settings or clients set in the other branch, so JavaScript stays at the WebView
            // default.
            mWebView.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
        }else {

            // URL mode turns on JavaScript, DOM storage, zoom controls and wide-viewport overview
            // fit, so pages scale to the screen width.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setLoadsImagesAutomatically(true);

            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    System.out.println("onTouch============");
                    // Returning false leaves the touch unconsumed, so scrolling and zoom in the
                    // WebView keep working.
                    return false;
                }
            });
            mWebView.loadUrl(url);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // At 100 the bar is hidden; any lower value shows a hidden bar again and sets
                    // its level, so a link opened after a finished page shows progress again.
                    if (newProgress == 100) {
                        // The binding's unbind sets this field to null, so this check keeps a late
                        // callback from failing.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (mProgressBar != null) {
                            if (View.GONE == mProgressBar.getVisibility()) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                            mProgressBar.setProgress(newProgress);
                        }
                    }
                    super.onProgressChanged(webView, newProgress);
                }

            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.d("WebLoadTrace", "开始加载");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d("WebLoadTrace", "加载结束");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("WebLoadTrace", "Url：" + url);
                    // Schemes other than http and https, such as tel:, go to whatever app handles
                    // ACTION_VIEW; if none exists the exception is logged and true is still
                    // returned, so the WebView never tries to load it itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        // 电话、应用等其他协议交给系统打开
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Web links load in this same WebView and return true, which keeps navigation
                    // inside the screen and in the history the back key walks.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // Closes the screen directly, without walking WebView history as the back key does.
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back goes one page back and consumes the key; with none, finish is called
        // and the event still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
