package com.cyvolio.lib_chat.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.library.utils.StringUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drives a WebView whose loaded page defines renderMarkdown, changebgColor and changeWidth. Text
 * is escaped into JavaScript string literals and run with evaluateJavascript. setSceneDesc
 * produces a typewriter effect: each prefix goes to a single-thread executor, where the task
 * sleeps 50 ms and then posts a render to the WebView's UI thread. Prefixes therefore render in
 * order, about 50 ms apart. A later call's prefixes render after all those already queued.
 */
public class ChatWebViewManager {
    private WebView mWebView;
    /**
     * Position of the last '<' seen by setSceneDesc, or -1 if none has been seen.
     */
    private int startIndex = -1;
    /**
     * True while prefixes are inside an unfinished tag and must not be rendered.
     */
    private boolean isHold = false;
    /**
     * Text of the last completed tag, from '<' to '>' inclusive.
     */
    String temp;
    /**
     * A single thread serialises the delayed updates.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface DescShowCallback {
        void onDescShowCallback(boolean isLast, String updateContent, String finalDescString);
    }

    public ChatWebViewManager(WebView webView) {
        this.mWebView = webView;
    }

    /**
     * JavaScript must be on for the page functions called later to run.
     */
    public void init(WebView webView, String url) {
        this.mWebView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.loadUrl(url);
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // Backslashes are escaped first so that the backslashes added later are not doubled.
        // Example: it's becomes it\'s, and a line break becomes \n, keeping the literal on one
        // line.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    public void postText(String text) {
        mWebView.evaluateJavascript("window.renderMarkdown('" + escapeJs(text) + "')", null);
    }

    public void changebgColor(String text) {
        mWebView.evaluateJavascript("window.changebgColor('" + escapeJs(text) + "')", null);

    }

    public void changeWidth(int progress) {
        // The number is quoted, so the page receives it as a string.
        mWebView.evaluateJavascript("window.changeWidth('" + progress + "')", null);

    }
    /**
     * Queues every prefix of sceneDesc, one character longer each time, for rendering 50 ms apart.
     * From a '<' up to its '>' prefixes are held back, so a partial tag is never rendered. Once a
     * font tag has closed, each later Chinese character gets "</font>" appended. A '<' that never
     * closes holds back no further than the last character, which is always queued. startIndex,
     * temp and isHold start afresh on each call.
     */
    public void setSceneDesc(String sceneDesc) {
        startIndex = -1;
        temp = null;
        isHold = false;
        // Example "a<b>c": "a" is queued. At '<' the hold starts, so "a<b" is skipped. At '>' temp
        // becomes "<b>" and nothing is queued. "a<b>c" is queued as the last prefix.
        for (int i = 0; i < sceneDesc.length(); i++) {
            String subStr = sceneDesc.substring(0, i + 1);
            String flag = subStr.substring(subStr.length() - 1);
            if (flag.equals("<")) {
                startIndex = subStr.length() - 1;
                temp = "";
                isHold = true;
                continue;
            }
            // A '>' with no '<' before it is treated as an ordinary character.
            if (flag.equals(">") && startIndex >= 0) {
                temp = subStr.substring(startIndex);
                isHold = false;
                continue;
            }
            // getHtml adds text only for font tags. With temp "<font color=red>" and a character
            // StringUtil.isChinese accepts, such as 中, the prefix becomes "<font
            // color=red>中</font>".
            if (!TextUtils.isEmpty(temp) && StringUtil.isChinese(flag.charAt(0))) {
                isHold = false;
                subStr = subStr + getHtml(temp);
            }
            // The last prefix is always queued, so the full text appears even inside an unclosed
            // tag.
            if (!isHold || i == sceneDesc.length() - 1) {
                boolean isLast = i == sceneDesc.length() - 1;
                String finalDescString = sceneDesc;
                startUpdate(isLast, subStr, finalDescString, new DescShowCallback() {
                    @Override
                    public void onDescShowCallback(boolean isLast, String updateContent, String finalDescString) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                postText(updateContent);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Returns a closing font tag only when the saved tag opens a font element. In every other
     * case, including null or empty, it returns an empty string.
     */
    private String getHtml(String temp) {
        if (temp != null && temp.length() > 0) {
            if (temp.startsWith("<font")) {
                return "</font>";
            }
            return "";
        } else {
            return "";
        }
    }

    private void startUpdate(final boolean isLast, final String updateContent, final String finalDescString, final DescShowCallback descShowCallback) {
        // Submitting to a shut-down executor is rejected, so a fresh one is made first.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on the executor thread, so each queued update waits for the
                    // previous one to finish first.
                    Thread.sleep(50);
                    if (descShowCallback != null) {
                        descShowCallback.onDescShowCallback(isLast, updateContent, finalDescString);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
