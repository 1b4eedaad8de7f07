/*
 * Bridges a WebView file chooser to an activity round trip. onShowFileChooser keeps the page's
 * callback and starts a system picker for images. The activity must forward its onActivityResult
 * here, so the callback receives the chosen Uri or null. Only one callback is pending at a time.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

/**
 * Lets web pages' &lt;input type=file&gt; pick a picture: the chooser opens from the activity, and the
 * activity hands its results to {@link #onActivityResult}.
 */
public class MyWebChromeClientUtil extends WebChromeClient {

    private static final int REQUEST_FILE_CHOOSER = 0x5C1;

    private final Activity mActivity;
    /**
     * Cleared after each answer so a callback is never answered twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public MyWebChromeClientUtil(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A request still open is answered with null first, so the older page request is not left
        // waiting.
        if (mFilePathCallback != null) mFilePathCallback.onReceiveValue(null);
        mFilePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            mFilePathCallback = null;
            // With no app able to pick, false tells WebView that this client showed no chooser.
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || mFilePathCallback == null) return;
        // A cancel, or a result without data, resolves to null, which the page sees as no file
        // chosen.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        mFilePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        mFilePathCallback = null;
    }
}
