/*
 * Builds a WebView with JavaScript enabled in code and returns it as the fragment's whole view.
 * clearWeb lets the host wipe the page and its history when the user leaves.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 网页fragment
 */
public class WebViewFragment extends Fragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    /**
     * 离开时清空页面与历史
     */
    public void clearWeb() {
        // webView is set only once onCreateView has run, so calling clearWeb before then does
        // nothing.
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
    }
}
