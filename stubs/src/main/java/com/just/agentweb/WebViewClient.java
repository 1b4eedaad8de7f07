// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): a framework WebViewClient that shows AgentWeb's error page on a failed main page and handles links to other apps.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

public class WebViewClient extends android.webkit.WebViewClient {
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "about", "data", "file", "javascript");
    AgentWeb agentWeb;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    private boolean failed;

    /** Links to other apps (non-web schemes) never load in the WebView: ASK offers to open the other app, DISALLOW drops them. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || WEB_SCHEMES.contains(uri.getScheme().toLowerCase())) return false;
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            final Context context = view.getContext();
            new AlertDialog.Builder(context).setMessage("Open another app for this page?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            // no app handles it: nothing to open
                        }
                    }).show();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    /** Called for main-frame errors only (the framework forwards those). */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        if (agentWeb != null) agentWeb.showErrorView(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (agentWeb != null && !failed) agentWeb.showErrorView(false);
    }
}
