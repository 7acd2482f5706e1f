/*
 * Behaves like WebViewLoadClickListener: each click loads the URL captured at construction into
 * the captured WebView through PaymentsWebViewActivity.loadUrl, between two Logger calls where the
 * first call's int result feeds the second. Apart from the class name, the code differs only in
 * the numbers passed to Logger.
 */
package com.dalnera.business.payments;

import android.view.View;
import android.webkit.WebView;

import com.facebook.profilo.logger.Logger;

final class WebViewReloadClickListener implements View.OnClickListener {
   final PaymentsWebViewActivity activity;
   final WebView webView;
   final String url;

   WebViewReloadClickListener(PaymentsWebViewActivity activity, WebView webView, String url) {
      this.activity = activity;
      this.webView = webView;
      this.url = url;
   }

   @Override
   public final void onClick(View view) {
      int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1363465264);
      com.dalnera.business.payments.PaymentsWebViewActivity.loadUrl(this.webView, this.url);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1333735160, traceCookie);
   }
}
