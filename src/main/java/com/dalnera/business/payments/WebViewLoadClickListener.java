/*
 * Click handler that loads the URL captured at construction into the captured WebView through
 * PaymentsWebViewActivity.loadUrl, so every click loads the same address. The int returned by the
 * Logger call before the load is passed into the Logger call after it.
 */
package com.dalnera.business.payments;

import android.view.View;
import android.webkit.WebView;

import com.facebook.profilo.logger.Logger;

final class WebViewLoadClickListener implements View.OnClickListener {
   final PaymentsWebViewActivity activity;
   final WebView webView;
   final String url;

   WebViewLoadClickListener(PaymentsWebViewActivity activity, WebView webView, String url) {
      this.activity = activity;
      this.webView = webView;
      this.url = url;
   }

   @Override
   public final void onClick(View view) {
      int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1239227425);
      com.dalnera.business.payments.PaymentsWebViewActivity.loadUrl(this.webView, this.url);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1259343837, traceCookie);
   }
}
