/*
 * Page hosting a WebView through WebViewBinding. setupViews fixes the WebSettings: JavaScript, DOM
 * storage and content/file access are on, while file-URL cross access is off. The
 * configureSettings hook runs next, and then the single-column layout is applied. It also installs
 * clients that mostly delegate and hide the loading view when a page finishes. onViewReady loads
 * the "url" argument. Back walks the web history before finishing the activity, and onDestroy
 * tears the WebView down.
 */
package com.gallavex.surface;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFragment extends BasePage<WebViewBinding> {

    /**
     * Captured in setupViews, so it is null until the view has been created.
     */
    public WebSettings settings;

    @Override
    public void onViewReady() {
        // Nothing loads unless the binding has been inflated and the arguments carry a non-empty
        // "url". Otherwise the page stays blank and the loading view stays visible.
        if (binding == null || binding.container == null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String url = args.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public void setupViews(LayoutInflater inflater) {
        // Renders the container in a software layer instead of a hardware one.
        binding.container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings = binding.webView.getSettings();
        //允许访问文件
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Both file-URL flags exist from API 16. Setting them false stops pages opened from file
        // URLs from reading other file URLs or any other origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAppCacheEnabled(true);//启用应用缓存
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);//设置适应Html5
        settings.setJavaScriptEnabled(true); //启动Js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Runs after the defaults, so a subclass can override them. The layout algorithm is forced
        // to SINGLE_COLUMN afterwards, so that setting cannot be changed here.
        configureSettings(settings);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden on every finished page, including error pages. Nothing here shows it
                // again for later navigations.
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });
    }

    public void configureSettings(WebSettings settings) {

    }

    @Override
    public boolean onBackPressed() {
        // When the WebView has history, one back press goes back one page. Only when there is none
        // does BasePage finish the activity.
        if (binding != null && binding.container != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public WebViewBinding createBinding() {
        return new WebViewBinding();
    }

    public void loadUrl(String url) {
        // Valid only between onCreateView and onDestroy, because it needs a live binding.
        binding.webView.loadUrl(url);
    }

    public void evaluateScript(final String script, ValueCallback valueCallback) {
        try {
            // From API 19, evaluateJavascript hands the script's result to valueCallback. Older
            // devices load the script as a URL, so it must be a "javascript:" URL, and
            // valueCallback is never called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.webView.evaluateJavascript(script, valueCallback);
            } else {
                binding.webView.loadUrl(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.container != null) {
            // After destroy, the WebView must not be used again. loadUrl and evaluateScript are
            // not valid after this point.
            binding.webView.loadUrl("");
            binding.webView.removeAllViews();
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
    }
}
