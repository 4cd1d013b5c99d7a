/*
 * Binds a web view screen: a root frame holding a WebView and a loading spinner, each looked up by
 * id in bind. The inflate chain defaults to the webview layout, no parent and attaching, then
 * inflateAttach inflates through BaseBinding.inflateInto and calls bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.solrovex.subway.widget.CustomLoading;

public final class WebViewBinding extends BaseBinding {
    public FrameLayout container;
    public WebView webView;
    public CustomLoading loadingView;

    @Override
    public View getRootView() {
        return container;
    }

    @Override
    public WebViewBinding bind(View view, View parent, int attachToParent) {
        // Either the view or, if it is null, the parent must be a FrameLayout or the cast throws.
        if(view == null)
            container = (FrameLayout) parent;
        else
            container = (FrameLayout) view;

        webView = container.findViewById(R.id.layout_webview_content);
        // A missing id leaves the field null rather than failing here.
        loadingView = container.findViewById(R.id.layout_webview_loading);

        return this;
    }

    @Override
    public WebViewBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.layout_webview);
    }

    @Override
    public WebViewBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public WebViewBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public WebViewBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflateInto(inflater, layout, parent, attachToParent);
        return bind(view, parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
