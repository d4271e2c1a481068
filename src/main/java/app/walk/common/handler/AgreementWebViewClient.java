/*
 * Keeps navigation inside an agreement page's own WebView by loading each requested link there.
 */
package app.walk.common.handler;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the links of an agreement page inside the page's WebView. */
public final class AgreementWebViewClient extends WebViewClient {
  public final Activity activity;

  public AgreementWebViewClient(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    view.loadUrl(request.getUrl().toString());
    // True marks the request as handled, so WebView does not also load the URL itself after the
    // loadUrl above.
    return true;
  }
}
