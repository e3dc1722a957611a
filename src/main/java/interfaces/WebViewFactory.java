/*
 * Three forwarded factory calls: the feature names, the statics boundary, and one provider created
 * for each WebView.
 */
package interfaces;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

// The part of the WebView support-library factory that the app's glue forwards.
public interface WebViewFactory {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
