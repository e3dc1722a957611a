/*
 * Runs a no-argument page function by posting a javascript: URL load to the given view, so loadUrl
 * runs on its UI thread.
 */
package webplayer;

import android.webkit.WebView;

import player.VideoPlayer;

/** Video player in a web view, commanded by calling its page's script functions. */
public class WebVideoPlayer implements VideoPlayer {
    public WebView webView;

    public void callFunction(WebView view, String function) {
        view.post(() -> view.loadUrl("javascript:" + function + "()"));
    }
}
