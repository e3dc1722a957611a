/*
 * Opens the URL from the web_url extra in a WebView titled by page_title, with a spinner shown
 * until the first page finishes. backKind and load are public methods that a subclass may override
 * to change the back action or what gets loaded.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;

import net.tivoraplayer.app.R;

/** In-app web page. Extras: web_url, page_title. */
public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("page_title"));
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, backKind()));
        webView = findViewById(R.id.wv);
        View progress = findViewById(R.id.pb);
        progress.setVisibility(View.VISIBLE);
        // The client is set before load runs, so the first page reports onPageFinished. The
        // spinner is not shown again for later pages.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        load();
    }

    /** ActionClickListener kind that closes this screen. */
    public int backKind() {
        return 23;
    }

    public void load() {
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
