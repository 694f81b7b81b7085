/*
 * Sets up a JavaScript-enabled WebView and forwards page start, finish, error, non-web link and
 * download events to the one Listener given in setListener. File picks run through the host
 * Activity: onShowFileChooser starts the picker and keeps the page's callback, and the host must
 * forward onActivityResult so the callback gets the chosen files. The host calls onBackPressed for
 * history and onDestroy to detach and free the view.
 */
package com.ixralix.javacode.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebView that reports page events to one Listener, lets the page pick a file through its
 * Activity, and goes back in its history on back.
 */
public class AdvancedWebView extends WebView
{
    /**
     * Marks the picker launch so onActivityResult can tell its result from the host's other
     * requests.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Weak, so holding this view does not keep the host Activity alive; once the Activity is
     * collected, file picks are refused.
     */
    private WeakReference<Activity> activityRef;
    private Listener listener;
    /**
     * The page's pending file callback, set only after the picker starts and cleared once
     * answered.
     */
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context)
    {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init()
    {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Events before setListener are dropped, since listener is still null.
                if (listener != null)
                {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                if (listener != null)
                {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                if (listener != null)
                {
                    listener.onPageError(errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Web pages load here; any other scheme (tel:, mailto:...) goes to the listener.
                if (URLUtil.isNetworkUrl(url))
                {
                    // false lets the WebView load http and https pages itself.
                    return false;
                }
                if (listener != null)
                {
                    listener.onExternalPageRequest(url);
                }
                // true stops the WebView from loading the URL even when no listener is set, so
                // such links then do nothing.
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams)
            {
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity == null)
                {
                    // Without a live Activity the picker is not started, and false tells the
                    // WebView the request was not taken.
                    return false;
                }
                try
                {
                    activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                } catch (ActivityNotFoundException e)
                {
                    // No app handles the intent, so the callback is not kept and the page gets no
                    // files.
                    return false;
                }
                // Stored only once the picker has started, so a failed start never leaves a stale
                // callback.
                fileCallback = filePathCallback;
                return true;
            }
        });

        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
        {
            if (listener != null)
            {
                // The file name is guessed from the URL, Content-Disposition and MIME type;
                // nothing is downloaded here, the listener decides.
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType,
                        contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * @param activity hosts the file picker and must pass its onActivityResult on to this view
     */
    public void setListener(Activity activity, Listener listener)
    {
        // Only the Activity is held weakly; the listener is held strongly for the view's life.
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public void setMixedContentAllowed(boolean allowed)
    {
        // Chooses between always and never allowing http content inside https pages.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results for other request codes, or with no pick pending, are ignored.
        if (requestCode == REQUEST_CODE_FILE_PICKER && fileCallback != null)
        {
            // parseResult yields null for a cancelled pick, which tells the page nothing was
            // chosen.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so a later result with the same code is not delivered again.
            fileCallback = null;
        }
    }

    /**
     * Goes one page back when it can.
     *
     * @return true when there was no page to go back to, so the host may close
     */
    public boolean onBackPressed()
    {
        if (canGoBack())
        {
            goBack();
            // false tells the host the back press was used.
            return false;
        }
        return true;
    }

    public void onDestroy()
    {
        // Removed from its parent before destroy so no layout still holds a destroyed WebView.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
        {
            parent.removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /**
     * Page events of this view, reported to the host.
     */
    public interface Listener
    {
        void onPageError(int errorCode, String description, String failingUrl);

        void onPageStarted(String url, Bitmap favicon);

        void onExternalPageRequest(String url);

        void onPageFinished(String url);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
               String contentDisposition, String userAgent);
    }
}
